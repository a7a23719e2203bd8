package com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel

import com.garmin.android.apps.golf.dto.gcs.LocationDTO

/**
 * Patches the pin position for the given hole via [ShotMapViewModel.patchPinPosition].
 */
internal suspend fun ShotMapViewModel.patchPinDeferred(
    gameHoleInt: Int,
    pinLocDTO: LocationDTO
) {
    // Any exception from patchPinPosition propagates to the caller.
    patchPinPosition(gameHoleInt, pinLocDTO)
}
