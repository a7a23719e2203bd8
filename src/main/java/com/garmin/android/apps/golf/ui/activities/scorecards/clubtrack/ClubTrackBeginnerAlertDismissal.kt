package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import org.joda.time.DateTime

/**
 * Stores the current time as the last dismissal of the beginner alert.
 */
internal suspend fun ClubTrackPerformanceStatsActivity.recordBeginnerAlertDismissal() {
    // Uses the current time in the device's default zone.
    lazyFeature.value.setLastBeginnerAlertDismissalDate(DateTime.now())
}
