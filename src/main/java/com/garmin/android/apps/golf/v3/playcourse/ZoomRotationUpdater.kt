/*
 * Reads zoom, rotation and centre from the map's view control and publishes the rotation, rounded
 * to a whole degree value, to state on every run. It calls onMapViewChanged only when at least one
 * of the three differs from the round view model's stored last values.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.MutableFloatState
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel
import kotlin.math.roundToInt

class ZoomRotationUpdater(
    val mapViewModel: MapViewModel,
    val roundViewModel: ActivityRoundViewModel,
    val rotationState: MutableFloatState
) : Runnable {
    override fun run() {
        val zoom = mapViewModel.map.viewControl.zoom
        val rotation = mapViewModel.map.viewControl.rotation
        val center: Position = mapViewModel.map.viewControl.center
        // 44.6 becomes 45.0; this runs even when the view has not changed.
        rotationState.floatValue = rotation.roundToInt().toFloat()
        // Exact equality, so any float change in zoom or rotation counts as a change.
        if (roundViewModel.lastZoom == zoom && roundViewModel.lastRotation == rotation && roundViewModel.lastCenter == center) {
            return
        }
        roundViewModel.onMapViewChanged()
    }
}
