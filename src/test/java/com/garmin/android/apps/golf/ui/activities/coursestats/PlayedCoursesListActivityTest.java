package com.garmin.android.apps.golf.ui.activities.coursestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class PlayedCoursesListActivityTest extends StartedAppScreens {

    /** Played-courses stats: with no round played the list shows its empty state, whose Get started opens course search. */
    @Test
    public void noPlayedCourseLeadsToCourseSearch() throws Exception {
        PlayedCoursesListActivity activity = launch(new Intent(app, PlayedCoursesListActivity.class));
        for (int i = 0; i < 50 && activity.playedCourses == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View emptyState = activity.binding.scorecardList.v3EmptyStateView;
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        assertEquals(View.GONE, activity.binding.scorecardList.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.no_course_stats_available),
                activity.binding.scorecardList.v3EmptyStateView.getTitle());

        ShadowActivity shadow = Shadows.shadowOf(activity);
        shadow.clearNextStartedActivities();
        ComposeNodes.click(activity, activity.getString(R.string.golf_lbl_get_started));
        ShadowLooper.idleMainLooper();
        assertEquals(SearchForCourseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
