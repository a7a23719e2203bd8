package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionApiModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummaryAPIModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimShotApiModelDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.common.safeApiResult

/**
 * Saves the simulator shots with their session summary. The caller receives a RetrofitResult of
 * the saved session.
 */
internal suspend fun SolriNoRetrofitManager.saveSimSessionResult(
    shots: List<SimShotApiModelDTO>,
    summary: SimSessionSummaryAPIModelDTO,
): RetrofitResult<SimSessionApiModelDTO> = safeApiResult {
    SaveSimSessionDeferred(this, shots, summary)()
}
