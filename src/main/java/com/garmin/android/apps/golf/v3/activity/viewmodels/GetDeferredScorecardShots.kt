package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.retrofit.ShotRetrofitManager

/**
 * Any failure yields null after logging; the shots are asked for with updateHoleDetails = false.
 */
internal suspend fun GolfActivityDetailsViewModel.getDeferredScorecardShots(): HoleShotsSetDTO? {
    return try {
        ShotRetrofitManager.getInstance().getScorecardShots(
            launchData.scorecardId,
            "IMG_730X730",
            updateHoleDetails = false
        )
    } catch (e: Exception) {
        warn("GolfActivityDetailsViewModel", "Fails to getScorecardShots. $e")
        null
    }
}
