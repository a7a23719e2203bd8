package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only child is closeButton under a RelativeLayout root. It is built only through
 * the constructor, which stores both references as given.
 */
public final class ClubtrackSubtitleAndLegendForShotOverviewAndRecoveriesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  public ClubtrackSubtitleAndLegendForShotOverviewAndRecoveriesBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
