/*
 * Asks the Retrofit service for a simulator video upload URL for a file of the given size and
 * content type, wrapped in a RetrofitResult.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotVideoUploadUrlDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import kotlinx.coroutines.CoroutineScope
import com.garmin.android.apps.golf.network.common.safeApiResult

class GetSimSessionVideoUploadUrlDeferred(private val manager: SolriNoRetrofitManager, private val fileSize: Long, private val contentType: String) {
    suspend operator fun invoke(scope: CoroutineScope): RetrofitResult<ShotVideoUploadUrlDTO> {
        return manager.safeApiResult {
            // Both values are passed to getSimVideoUploadUrl as given, and safeApiResult wraps the
            // ShotVideoUploadUrlDTO it yields.
            manager.retroFitService.getSimVideoUploadUrl(fileSize, contentType)
        }
    }
}
