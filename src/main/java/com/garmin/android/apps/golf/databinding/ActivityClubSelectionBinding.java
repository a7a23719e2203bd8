package com.garmin.android.apps.golf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Club selection screen. The list comes through recyclerViewLayout, a nested binding rather than a
 * view, so its views are reached through it.
 */
public final class ActivityClubSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GenericRecyclerViewLayoutBinding recyclerViewLayout;

  public ActivityClubSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericRecyclerViewLayoutBinding recyclerViewLayout) {
    this.rootView = rootView;
    this.recyclerViewLayout = recyclerViewLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
