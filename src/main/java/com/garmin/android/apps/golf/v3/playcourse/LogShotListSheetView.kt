/*
 * Logs an analytics screen view for the shot list bottom sheet, using the ShotMapShotList screen
 * and a fixed name string.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics

private fun logShotListSheetView() {
    ScreenViewAnalytics.logScreenView(
        ScreenViewAnalytics.ShotMapShotList,
        "ShotListBottomSheet"
    )
}
