/*
 * Builds a simulator session DTO from a shot list and its summary, then saves it through the
 * Retrofit service, returning the raw Retrofit Response.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionApiModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummaryAPIModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimShotApiModelDTO
import retrofit2.Response

class SaveSimSessionDeferred(private val manager: SolriNoRetrofitManager, private val shots: List<SimShotApiModelDTO>, private val summary: SimSessionSummaryAPIModelDTO) {

    /**
     * This call does not go through safeApiResult, so the caller must inspect the Response itself.
     */
    suspend operator fun invoke(): Response<SimSessionApiModelDTO> {
        // The session type is copied from summary.type.
        val dto = SimSessionApiModelDTO(shots, summary.type, summary)
        return manager.retroFitService.saveSimSession(dto)
    }

}
