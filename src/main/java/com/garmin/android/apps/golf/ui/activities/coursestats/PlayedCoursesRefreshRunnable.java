/*
 * Refreshes the played-courses screen. It hides the loading indicator, and if playedCourses is
 * present, it redraws the list from it and fetches the played courses again.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import java.util.ArrayList;

public final class PlayedCoursesRefreshRunnable implements Runnable {
    public final PlayedCoursesListActivity activity;

    public PlayedCoursesRefreshRunnable(PlayedCoursesListActivity playedCoursesListActivity) {
        this.activity = playedCoursesListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayedCoursesListActivity playedCoursesListActivity = this.activity;
        playedCoursesListActivity.hideLoadingIndicator(0);
        ArrayList arrayList = playedCoursesListActivity.playedCourses;
        // When playedCourses is null, only the indicator is hidden and no fetch starts.
        if (arrayList != null) {
            PlayedCoursesListActivity.Companion.updateCourseList(playedCoursesListActivity, arrayList, false);
            PlayedCoursesListActivity.Companion.fetchCoursesPlayed(playedCoursesListActivity);
        }
    }
}
