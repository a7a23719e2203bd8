package com.garmin.android.apps.golf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Played courses list. As in the club selection screen, the list sits in the nested
 * recyclerViewLayout binding.
 */
public final class ActivityPlayedCoursesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GenericRecyclerViewLayoutBinding recyclerViewLayout;

  public ActivityPlayedCoursesListBinding(@NonNull ConstraintLayout rootView,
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
