/*
 * Moves either the dropped pin or the selected shot by a screen-space offset, then pans the map to
 * the result. The current position is projected to screen pixels, shifted by the offsets, and
 * deprojected back to a map position. That position is written to the shot map view model and used
 * as the pan target.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.graphics.PointF
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.shotMap.data.findStartPosition
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel

class MoveAndCenterSelectedShotEffect(private val offsetX : Float?, private val offsetY : Float?, private val shotId : Long, private val shotMapViewModel : ShotMapViewModel, private val selectedShotState :
State<ShotDTO?>, private val mapViewModel: MapViewModel,private val shotIndex : Int, private val roundViewModel : ActivityRoundViewModel) {
    suspend operator fun invoke() {
        // If either offset is missing, nothing is moved or panned.
        if (offsetX == null || offsetY == null) return

        // A shotId of -1 selects the pin; otherwise the selected shot's start position is used,
        // and a null shot leaves currentPos null after logging a warning, so the block below is
        // skipped.
        val currentPos: Position? = if (shotId == -1L) shotMapViewModel.getCurrentPinPosition() else { // drop pin case
            val dto = selectedShotState.value
            if (dto == null) {
                warn("ActivityShotMapScreen", "Selected shot DTO is null for shotId: $shotId")
            }
            dto?.findStartPosition()
        }

        currentPos?.let {
            val projected = mapViewModel.map.viewControl.project(it)
            // Example: a point projected at (200, 300) with offsets (10, -20) becomes (210, 280)
            // before deprojection.
            val targetX = projected.x + offsetX
            val targetY = projected.y + offsetY
            // Deproject the offset screen point to get the new position
            val newPos = mapViewModel.map.viewControl.deproject(PointF(targetX, targetY))

            // now update the position in viewmodel state, using either the edit pin function or the edit shot location function as appropriate
            if (shotId == -1L)
                shotMapViewModel.updatePinPosition(shotIndex, newPos)
            else
                shotMapViewModel.editShotLocation(shotId, newPos)

            panToPositionWithOffset(roundViewModel, mapViewModel, newPos)
        }
    }
}
