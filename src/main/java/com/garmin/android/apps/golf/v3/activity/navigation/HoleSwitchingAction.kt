/*
 * Forwards a hole-switch request from the map to the round view model as a three-argument
 * callback, adding the map view model and hole orientation fixed at construction. The branch
 * number picks one of two private methods. Both pass the switch option, view mode and animation
 * type through unchanged, with a null hole-number filter, so every branch value makes the same
 * switchHole call.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import com.garmin.camat.map.interact.AnimationType

class HoleSwitchingAction(
    private val viewModel: ActivityRoundViewModel,
    private val mapViewModel: MapViewModel,
    private val holeOrientation: HoleOrientation,
    private val branch: Int,
) : ((HoleSwitchingOptions, HoleViewMode, AnimationType) -> Unit) {
    override fun invoke(options: HoleSwitchingOptions, viewMode: HoleViewMode, animationType: AnimationType) {
        // Any branch other than 0, negative values included, takes the second method.
        when (branch) {
            0 -> {
                switchHoleInCurrentMode(
                    options,
                    viewMode,
                    animationType,
                )
            }
            else -> {
                switchHoleToNewMode(
                    options,
                    viewMode,
                    animationType,
                )
            }
        }
    }

    private fun switchHoleInCurrentMode(
        options: HoleSwitchingOptions,
        viewMode: HoleViewMode,
        animationType: AnimationType,
    ) {
        // The map view model and orientation come from construction, so one action instance always
        // switches holes on the same map with the same orientation.
        viewModel.switchHole(
            switchOption = options,
            mapViewModel = mapViewModel,
            currentViewMode = viewMode,
            animationType = animationType,
            holeOrientation = holeOrientation,
            holeNumberFilter = null,
        )
    }

    private fun switchHoleToNewMode(
        options: HoleSwitchingOptions,
        viewMode: HoleViewMode,
        animationType: AnimationType,
    ) {
        viewModel.switchHole(
            switchOption = options,
            mapViewModel = mapViewModel,
            currentViewMode = viewMode,
            animationType = animationType,
            holeOrientation = holeOrientation,
            holeNumberFilter = null,
        )
    }

}
