/*
 * Requests the next page when the list index has passed every loaded entry.
 */
package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgress
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.activity.enums.PageLoadingState

// Asks for the next page once the index reaches the end of all listed activities.
suspend fun checkEndReached(
    index: Int,
    activities: List<ActivityData>,
    activitiesInProgress: List<ActivityDataInProgress>,
    pendingActivities: List<ActivityData>,
    screenData: ActivityScreenData,
    onEndReached: () -> Unit
) {
    // Example: 10 activities, 2 in progress and 3 pending give 15, so an index of 15 or more
    // counts as the end.
    val total = activities.size + activitiesInProgress.size + pendingActivities.size
    if (index >= total) {
        // Skipped while a page is loading or when no further page exists.
        if (screenData.hasNextPageData && screenData.pageLoadingState == PageLoadingState.None) {
            onEndReached()
        }
    }
}
