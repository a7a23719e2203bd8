/*
 * Fills the four view fields of a club selection row holder by resource id and clears them on
 * unbind. Each lookup is a required one and throws, naming the field, if the id is missing or the
 * view has another class. Construction is marked for the UI thread.
 */
package com.garmin.android.apps.golf.ui.adapters.scorecards.clubtrack;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.ClubImageMaterialButton;

public class ClubSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClubSelectionAdapter.ViewHolder target;

  @UiThread
  public ClubSelectionAdapter$ViewHolder_ViewBinding(ClubSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.clubImage = Utils.findRequiredViewAsType(source, R.id.clubImage, "field 'clubImage'", ClubImageMaterialButton.class);
    target.selection = Utils.castView(Utils.findRequiredView(source, R.id.selection, "field 'selection'"), R.id.selection, "field 'selection'", ToggleButton.class);
    target.clubName = Utils.castView(Utils.findRequiredView(source, R.id.clubName, "field 'clubName'"), R.id.clubName, "field 'clubName'", TextView.class);
    target.clubType = Utils.castView(Utils.findRequiredView(source, R.id.clubType, "field 'clubType'"), R.id.clubType, "field 'clubType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubSelectionAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clubImage = null;
    target.selection = null;
    target.clubName = null;
    target.clubType = null;

    // Releasing the holder reference marks this binding as spent.
    this.target = null;
  }
}
