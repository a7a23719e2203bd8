package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Golf simulator screen: a content frame plus splashLayout, a nested binding whose views are
 * reached through it.
 */
public final class ActivityGolfSimulatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final GolfSimSplashLayoutBinding splashLayout;

  public ActivityGolfSimulatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull GolfSimSplashLayoutBinding splashLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
