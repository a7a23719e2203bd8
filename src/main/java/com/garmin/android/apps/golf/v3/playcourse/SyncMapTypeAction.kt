/*
 * Reads the chosen map type from the current round data once per call and applies it to the map
 * view model. It does this through applyMapType, which is called on the ActivityRoundViewModel
 * type rather than on an instance.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.State
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel

internal fun syncMapTypeAction(
    roundViewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    state: State<GolfRoundData>
) {
    ActivityRoundViewModel.applyMapType(
        mapViewModel,
        state.value.chosenMapType
    )
}
