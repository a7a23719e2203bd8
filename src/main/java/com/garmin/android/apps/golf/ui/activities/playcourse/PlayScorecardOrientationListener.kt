package com.garmin.android.apps.golf.ui.activities.playcourse

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.View

/**
 * Listener for scorecard orientation changes.
 */
internal class PlayScorecardOrientationListener(
    /**
     * The activity assigned to be notified of changes.
     */
    private val activity: PlayScorecardActivity,
    context: Context
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    /**
     * Angles 0..40 and 330..359 count as upright; 50..130 and 230..310 count as sideways. Angles
     * in the gaps between these, and -1 when the device lies flat, change nothing, so small tilts
     * near a boundary do not flip the layout.
     */
    override fun onOrientationChanged(i: Int) {
        if ((i in 0..40) || (i >= 330)) {
            // Returning upright ends any landscape suppression, so the next sideways tilt may
            // enter landscape again.
            if (activity.landscapeSuppressed) {
                activity.landscapeSuppressed = false
            }
            // Make sure we are in portrait mode
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            // Only bottomSheetMode 1 shows the buttons again here. The landscape branch hides them
            // in every mode.
            if (activity.bottomSheetMode == 1) {
                // Show the bottom sheet controller
                activity.mGreenContourBottomSheetControllerButtons.setVisibility(View.VISIBLE)
            }
        } else if (i in 50..130 || i in 230..310) {
            // Make sure we are in landscape mode
            if (activity.landscapeSuppressed) {
                // Do not enter landscape
            } else {
                // Until the activity reports landscape ready, a sideways tilt leaves the
                // orientation as it is.
                if (activity.isLandscapeReady) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    activity.enterLandscape()
                    // Hide the bottom sheet controller
                    activity.mGreenContourBottomSheetControllerButtons.setVisibility(
                        View.INVISIBLE
                    )
                }
            }
        }
    }
}
