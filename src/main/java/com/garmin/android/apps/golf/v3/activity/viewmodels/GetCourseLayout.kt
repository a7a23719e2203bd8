/*
 * Loads layout versions for the current scorecard's course and passes them to the callback on the
 * main thread. The share-in-progress flag stays set for the whole fetch.
 */
package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.navigation.DetailsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GolfActivityDetailsViewModel.getCourseLayout(callback: DetailsCallback) {
    setShareInProgress(true)
    val courseId: Int? = getScorecardDetail()?.courseGlobalId?.toInt()
    if (courseId != null) {
        courseLayoutManager.fetchCourseLayoutVersion(courseGlobalId = courseId)?.let { layoutVersions ->
            withContext(Dispatchers.Main) {
                callback(layoutVersions)
            }
        } ?: error("GolfActivityDetailsViewModel", "Get null course layout versions.")
    } else {
        error("GolfActivityDetailsViewModel", "Course ID is null.")
    }
    // Reached after both the missing-id and null-versions branches, so the flag is cleared even
    // when the callback never runs.
    setShareInProgress(false)
}
