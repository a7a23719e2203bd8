/*
 * Writes false to the stored setting that forces green contour downloads to fail, using the
 * application context. It then calls the round view model's onGreenContourReset.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel

internal suspend fun resetGreenContourFailure(roundViewModel: ActivityRoundViewModel) {
    SettingsDataStore.setForceGreenContourDownloadFailure(
        GarminGolfApplication.getAppContext(),
        false
    )
    // This call runs only after the suspending settings write has returned.
    roundViewModel.onGreenContourReset()
}
