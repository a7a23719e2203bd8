package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the stat tracking modal, rooted at a RelativeLayout and built only through the
 * constructor.
 */
public final class ClubtrackStatTrackingModalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * closeButton comes before contentLayout here, the reverse of the field order.
   */
  public ClubtrackStatTrackingModalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
