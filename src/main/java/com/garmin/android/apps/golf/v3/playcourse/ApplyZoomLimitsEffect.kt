/*
 * Applies zoom limits to the map as a callable effect; only the view mode changes between calls,
 * read from the round state each time, while the other arguments stay fixed.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.State
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.camat.map.draw.MapViewModel

class ApplyZoomLimitsEffect(
    private val mapViewModel: MapViewModel,
    private val golfRoundState: State<GolfRoundData>
) {

    operator fun invoke() {
        applyZoomLimits(mapViewModel, false, MapSettingGreenContourOption.DEFAULT, golfRoundState.value.currentViewMode, true)
    }

}
