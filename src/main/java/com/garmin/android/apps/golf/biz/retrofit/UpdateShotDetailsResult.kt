/*
 * Passes a details payload for one simulator shot to the manager's retroFitService and returns the
 * outcome as a RetrofitResult.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.common.safeApiResult

internal suspend fun SolriNoRetrofitManager.updateShotDetailsResult(
    clientSessionKey: String,
    clientShotKey: String,
    payload: PatchApiDTO,
): RetrofitResult<Any> = safeApiResult {
    // The key order matters here: the session key comes first, then the shot key.
    retroFitService.patchSimShot(
        clientSessionKey,
        clientShotKey,
        payload,
    )
}
