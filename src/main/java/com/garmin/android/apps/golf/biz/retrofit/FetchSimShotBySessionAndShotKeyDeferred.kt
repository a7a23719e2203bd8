/*
 * Fetches one simulator shot, identified by a session client key and a shot client key, through
 * the manager's Retrofit service and returns the outcome as a RetrofitResult.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.SimShotApiModelDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import kotlinx.coroutines.CoroutineScope
import com.garmin.android.apps.golf.network.common.safeApiResult

class FetchSimShotBySessionAndShotKeyDeferred(private val manager: SolriNoRetrofitManager, private val clientKey: String, private val shotKey: String) {
    suspend operator fun invoke(scope: CoroutineScope): RetrofitResult<SimShotApiModelDTO> {
        // The service call runs inside manager.safeApiResult, which produces the RetrofitResult
        // returned here.
        return manager.safeApiResult {
            manager.retroFitService.getSimShotBySessionClientKeyAndShotClientKey(clientKey, shotKey)
        }
    }
}
