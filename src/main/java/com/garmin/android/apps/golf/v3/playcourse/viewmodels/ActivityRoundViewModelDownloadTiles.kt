package com.garmin.android.apps.golf.v3.playcourse.viewmodels

/**
 * Downloads the satellite imagery for [courseId], passing [ActivityRoundViewModel.satelliteImageryReady] along.
 */
internal suspend fun ActivityRoundViewModel.downloadSatelliteTiles(courseId: Int) {
    downloadSatelliteImageryForCourse(courseId, satelliteImageryReady)
}
