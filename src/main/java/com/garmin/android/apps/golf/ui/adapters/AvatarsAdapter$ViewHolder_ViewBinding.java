/*
 * ButterKnife binding for an avatar row: the constructor finds the avatar ImageView in the row and
 * stores it in the holder, and unbind clears it.
 */
package com.garmin.android.apps.golf.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class AvatarsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvatarsAdapter.ViewHolder target;

  @UiThread
  public AvatarsAdapter$ViewHolder_ViewBinding(AvatarsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not an ImageView.
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.item_avatar_image, "field 'mAvatarImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarsAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImage = null;
  }
}
