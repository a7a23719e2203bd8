package com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel

import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.v3.retrofit.ShotRetrofitManager

/**
 * Saves shot data for the specified hole via [ShotRetrofitManager.saveHoleShots].
 */
internal suspend fun ShotMapViewModel.saveShotsDeferred(
    gameHoleInt: Int,
    shots: List<ShotDTO>
) = ShotRetrofitManager.getInstance().saveHoleShots(scorecardId, gameHoleInt, shots, null)
