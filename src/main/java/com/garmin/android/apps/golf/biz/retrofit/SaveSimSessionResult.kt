package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionApiModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummaryAPIModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimShotApiModelDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult

/**
 * Saves the simulator shots with an optional summary. A null summary is forwarded unchanged. The
 * caller receives a RetrofitResult of the saved session.
 */
internal suspend fun SolriNoRetrofitManager.saveSimSessionResult(
    shots: List<SimShotApiModelDTO>,
    summary: SimSessionSummaryAPIModelDTO?,
): RetrofitResult<SimSessionApiModelDTO> = safeApiResult {
    saveSimSessionRequest(this, shots, summary)
}
