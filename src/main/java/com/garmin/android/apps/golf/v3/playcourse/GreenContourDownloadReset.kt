package com.garmin.android.apps.golf.v3.playcourse

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel

// Clears the forced green contour download failure setting, then refreshes the view model.
private suspend fun resetGreenContourDownloadFailure(viewModel: ActivityRoundViewModel) {
    val context: Context = GarminGolfApplication.getAppContext()
    SettingsDataStore.setForceGreenContourDownloadFailure(
        context, false
    )
    // Refresh after the setting is written, so availability is recomputed without the forced
    // failure.
    viewModel.onGreenContourReset()
}
