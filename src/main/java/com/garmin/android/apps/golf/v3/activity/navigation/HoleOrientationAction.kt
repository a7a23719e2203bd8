/*
 * Wraps map-orientation work during a live round as a no-argument callback whose branch number,
 * fixed at construction, picks the action. Branches 0, 2 and 3 all make the same call: they apply
 * the given hole orientation to the map through the round view model right away. Branch 1 and any
 * other value instead queue a MapDefaultsRunnable on the main looper, so the reset runs on the
 * main thread. Branch 1 also logs the reset-orientation button event right after queueing.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import android.os.Handler
import android.os.Looper
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.MapDefaultsRunnable
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation

class HoleOrientationAction(
    private val viewModel: ActivityRoundViewModel,
    private val mapViewModel: MapViewModel,
    private val holeOrientation: HoleOrientation,
    private val branch: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (branch) {
            0 -> {
                updateOrientation()
            }
            1 -> {
                resetOrientationAndLog()
            }
            2 -> {
                applyOrientation()
            }
            3 -> {
                updateOrientation()
            }
            else -> {
                resetOrientation()
            }
        }
    }

    // Resets the map orientation on the main thread and logs the reset-orientation button.
    private fun resetOrientationAndLog() {
        // A new main-looper Handler is made on each call. Posting only queues the runnable, so
        // when this is called on the main thread the reset runs after this method returns and
        // after the event below is logged.
        Handler(Looper.getMainLooper())
            .post(
                MapDefaultsRunnable(
                    roundViewModel = viewModel,
                    mapViewModel = mapViewModel,
                    orientation = holeOrientation,
                ),
            )
        ButtonAnalytics.logEvent(
            ButtonAnalytics.LiveRoundResetOrientation,
            "ActivityRoundNavigation",
            null,
        )
    }

    // Resets the map orientation on the main thread.
    private fun resetOrientation() {
        Handler(Looper.getMainLooper())
            .post(
                MapDefaultsRunnable(
                    roundViewModel = viewModel,
                    mapViewModel = mapViewModel,
                    orientation = holeOrientation,
                ),
            )
    }

    private fun applyOrientation() {
        viewModel.applyMapOrientation(
            mapViewModel = mapViewModel,
            holeOrientation = holeOrientation,
        )
    }

    private fun updateOrientation() {
        viewModel.applyMapOrientation(
            mapViewModel = mapViewModel,
            holeOrientation = holeOrientation,
        )
    }

}
