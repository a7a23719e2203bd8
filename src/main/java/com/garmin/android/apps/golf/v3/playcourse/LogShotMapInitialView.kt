/*
 * Logs an analytics screen view for the shot map's first display, using the ShotMapInitialView
 * screen and a fixed name string.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics

private fun logShotMapInitialView() {
    ScreenViewAnalytics.logScreenView(
        ScreenViewAnalytics.ShotMapInitialView,
        "ActivityShotMapScreen"
    )
}
