/*
 * Focuses the map on the selected shot. A putt switches to the Green view, and any other shot
 * switches to the Map view only when its start lies outside the visible region. The map then pans
 * to the matching shot-map point's capsule position. Unlike the pin pan, it does not wait for map
 * movement after the view change.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.State
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPoint
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.shotMap.data.findStartPosition
import com.garmin.android.lib.base.location.Region
import com.garmin.camat.map.draw.MapViewModel

internal suspend fun selectShotOnMap(
    selectedShot: State<ShotDTO?>,
    mapRegion: State<Region?>,
    onViewModeChange: (HoleViewMode) -> Unit,
    shotMap: ShotMapViewModel,
    roundViewModel: ActivityRoundViewModel,
    map: MapViewModel,
) {
    selectedShot.value?.let { shot ->
        val holeShots: List<ShotMapPoint> = shotMap.shotMapPointsState.value
        if (shot.isShotTypePutt()) {
            onViewModeChange(HoleViewMode.Green)
        } else {
            // Check if the shot's start is in view first
            val isStartShotInView = shot.findStartPosition()?.let { mapRegion.value?.contains(it) } == true
            if (!isStartShotInView) onViewModeChange(HoleViewMode.Map)
        }
        // Points are matched by capsule id. If none matches or the match has no position, no pan
        // occurs, though the view change still stands.
        holeShots.firstOrNull { shot1 ->
            shot1.capsule?.id == shot.id
        }?.capsule?.position?.let {
            panToPositionWithOffset(roundViewModel, map, it)
        }
    }
}
