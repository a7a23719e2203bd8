/*
 * ButterKnife binding for HolesGridAdapter.ViewHolder. The constructor finds the hole image and
 * the par and number text views under the row view and stores them in the holder. unbind nulls
 * them and may be called only once.
 */
package com.garmin.android.apps.golf.ui.adapters.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class HolesGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HolesGridAdapter.ViewHolder target;

  @UiThread
  public HolesGridAdapter$ViewHolder_ViewBinding(HolesGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if hole_button is missing or is not an ImageView, with a message naming the imageView
    // field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.hole_button, "field 'imageView'", ImageView.class);
    target.holePar = Utils.castView(Utils.findRequiredView(source, R.id.hole_par, "field 'holePar'"), R.id.hole_par, "field 'holePar'", TextView.class);
    target.holeNumber = Utils.castView(Utils.findRequiredView(source, R.id.hole_number, "field 'holeNumber'"), R.id.hole_number, "field 'holeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolesGridAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.holePar = null;
    target.holeNumber = null;
  }
}
