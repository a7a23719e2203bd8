/*
 * Positions the shot map on a starting hole once the map is ready, then marks the shots as loaded
 * so that later calls do nothing. The starting hole is the round's current hole, unless that hole
 * is missing or is 1. In that case the first scorecard hole with strokes is used, falling back to
 * 1. The round view model jumps to that hole without animation, and the shot map view model is
 * then told both the resolved and the requested hole numbers.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import com.garmin.camat.map.interact.AnimationType

internal fun loadShotsForHole(
    shotMapViewModel: ShotMapViewModel,
    golfRoundState: State<GolfRoundData?>,
    activityRoundViewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    holeViewMode: HoleViewMode,
    holeOrientation: HoleOrientation,
    mapReadyState: State<Boolean>,
    shotsLoadedState: MutableState<Boolean>,
) {
    // Returns without work until the map is ready, and after the first completed run.
    if (!mapReadyState.value || shotsLoadedState.value) return

    val firstHoleWithShots = shotMapViewModel.scorecardHoles.firstOrNull { it.strokes != null }
    val currentHoleNumber = golfRoundState.value?.currentHoleNumber
    // Example: current hole 7 starts at 7. Current hole 1 with strokes first found on hole 3
    // starts at 3. No hole with strokes starts at 1.
    val startHoleNumber = when {
        currentHoleNumber != null && currentHoleNumber != 1 -> currentHoleNumber
        else -> {
            val hole = firstHoleWithShots?.number?.toInt() ?: 1
            // Only move the round to another hole when a hole with shots was found
            if (firstHoleWithShots != null) activityRoundViewModel.setZoomLevel(hole)
            hole
        }
    }

    debug("GolfActivityDetailsNav", "Shot map loading: starting hole number: $startHoleNumber")
    activityRoundViewModel.switchHole(
        HoleSwitchingOptions.Jump(startHoleNumber),
        mapViewModel,
        holeViewMode,
        AnimationType.NONE,
        holeOrientation,
        shotMapViewModel::resolveBoundaryValue,
    )
    shotMapViewModel.onHoleChanged(
        activityRoundViewModel.getResolvedHoleNumber(startHoleNumber),
        startHoleNumber,
    )
    // This flag is set only after switching, so a call made before the map is ready can still
    // succeed later.
    shotsLoadedState.value = true
}
