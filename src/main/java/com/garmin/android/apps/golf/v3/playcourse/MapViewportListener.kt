/*
 * Reacts to each map viewport event by reading zoom, rotation and center from the map's view
 * control and pushing them into Compose state and view models. The rounded rotation goes into
 * rotationState on every event. The round view model is notified when any of the three values
 * differs from its recorded last values. The shot map switches between green-only and full-hole
 * data when zoom crosses 15. The bearing flow receives a rotation shifted into the positive range.
 * zoomRef and rotationRef keep the last handled values across events, so those branches run only
 * on change.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.lib.base.event.EventHandler
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class MapViewportListener(
    val mapViewModel: MapViewModel,
    val roundViewModel: ActivityRoundViewModel,
    val zoomRef: Ref.DoubleRef,
    val shotMapViewModel: ShotMapViewModel,
    val rotationRef: Ref.DoubleRef,
    val rotationState: MutableFloatState,
    val golfRoundState: State<Any?>
) : EventHandler<Unit> {

    override fun onEvent(data: Unit) {
        val zoom = mapViewModel.map.viewControl.zoom
        val rotation = mapViewModel.map.viewControl.rotation
        val center: Position = mapViewModel.map.viewControl.center

        // Rounded to whole degrees, so 12.6 becomes 13.0 before it reaches the state.
        val floatRotation = rotation.roundToInt().toFloat()
        rotationState.floatValue = floatRotation

        // Doubles are compared exactly, so even a tiny pan, zoom or turn triggers
        // onMapViewChanged.
        if (roundViewModel.lastZoom != zoom || roundViewModel.lastRotation != rotation || roundViewModel.lastCenter != center) {
            roundViewModel.onMapViewChanged()
        }

        val lastZoom = zoomRef.element
        if (zoom != lastZoom) {
            // Assumes the state holds GolfRoundData whenever zoom changes; a null or other value
            // makes the cast throw.
            val round = golfRoundState.value as GolfRoundData
            val currentHole = round.currentHoleNumber
            // Zoom 15.0 or more selects green-only data, while 14.9 selects the full hole.
            val shouldZoomToGreen = zoom >= 15.0

            // Hole data is re-prepared only when the mode flips, not on every zoom step within the
            // same side of 15.
            if (shotMapViewModel.isGreenOnly != shouldZoomToGreen) {
                debug("ShotMapViewModel", "Zoom level changed to $zoom, zoomedToGreen: $shouldZoomToGreen")
                shotMapViewModel.isGreenOnly = shouldZoomToGreen
                shotMapViewModel.prepareHoleData(currentHole)
            }
            zoomRef.element = zoom
        }

        val lastRotation = rotationRef.element
        if (rotation != lastRotation) {
            val rot = rotation.toFloat()
            // Keep the rotation in the positive range
            val normalizedRotation = (if (rot > 0.0f) rot else rot + 360)
            shotMapViewModel.mapBearingFlow.value = normalizedRotation
            rotationRef.element = rotation
        }
    }
}
