/*
 * Reads the round's chosen contour option from the round state and passes it, with the map view
 * model, to the companion-level applyBriviVan on ActivityRoundViewModel.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.State

import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel

/**
 * Applies the round's green contour option to the map view.
 */
fun syncBriviVan(
    roundViewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    golfRoundData: State<GolfRoundData>,
) {
    // Read once per call, so later changes to golfRoundData are not applied until this runs again.
    val contours = golfRoundData.value.chosenBriviVan
    ActivityRoundViewModel.applyBriviVan(mapViewModel, contours)
}
