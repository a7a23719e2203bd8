package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.golf.R;

/**
 * Binds activity_played_course_stats_details: the course version header and the stats summary.
 */
public final class ActivityPlayedCourseStatsDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CourseStatsCourseVersionButtonBinding statsHeader;

    @NonNull
    public final TextView courseStatsSummary;

    public ActivityPlayedCourseStatsDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull CourseStatsCourseVersionButtonBinding statsHeader, @NonNull TextView courseStatsSummary) {
        this.rootView = rootView;
        this.statsHeader = statsHeader;
        this.courseStatsSummary = courseStatsSummary;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayedCourseStatsDetailsBinding bind(@NonNull View rootView) {
        View statsHeader = ViewBindings.findChildViewById(rootView, R.id.stats_header);
        TextView courseStatsSummary = ViewBindings.findChildViewById(rootView, R.id.course_stats_summary);
        if (statsHeader == null || courseStatsSummary == null) {
            String missingId = rootView.getResources().getResourceName(statsHeader == null ? R.id.stats_header : R.id.course_stats_summary);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityPlayedCourseStatsDetailsBinding((LinearLayout) rootView,
                CourseStatsCourseVersionButtonBinding.bind(statsHeader), courseStatsSummary);
    }
}
