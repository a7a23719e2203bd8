package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one course-version list row. getRoot() is the only way to reach its views, because
 * the child views are not stored.
 */
public final class CourseStatsCourseVersionListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    // Only the root view is kept; the child views are accepted but not stored.
    public CourseStatsCourseVersionListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView courseVersionIcon, @NonNull TextView courseVersionStats,
            @NonNull TextView courseVersionTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
