package com.garmin.android.apps.golf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the list layout as a nested GenericRecyclerViewLayoutBinding, so its views are reached
 * through recyclerViewLayout.
 */
public final class CourseStatsScorecardsListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GenericRecyclerViewLayoutBinding recyclerViewLayout;

    public CourseStatsScorecardsListBinding(@NonNull ConstraintLayout rootView,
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
