/*
 * Clears tracked location data for the activity: it first shows the loading indicator, then asks
 * the view model to clear the data, passing an ActionThunk bound to the activity.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear

import app.compose.screens.ActionThunk

class ClearLocationDataAction(
    private val activity: FindMyGearActivity,
) : ClearLocationDataCallback {
    override fun clearLocationData() {
        activity.showLoadingIndicator(0)
        activity.viewModel.clearTrackedLocationData(ActionThunk(activity, 24))
    }
}
