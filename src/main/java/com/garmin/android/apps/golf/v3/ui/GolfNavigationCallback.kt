package com.garmin.android.apps.golf.v3.ui

import androidx.activity.result.ActivityResult

/** Opens the child profile once the launched activity has returned. */
class GolfNavigationCallback(
    private val state: GolfAppState,
) : Function1<ActivityResult, Unit> {

    /**
     * The result code is ignored, so this navigates even if the activity was cancelled.
     */
    override fun invoke(result: ActivityResult) {
        state.navController.navigate("viewChildProfile")
    }
}
