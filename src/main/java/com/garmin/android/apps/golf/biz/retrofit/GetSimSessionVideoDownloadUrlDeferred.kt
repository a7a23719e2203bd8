/*
 * Requests a download URL for simulator videos identified by media UUIDs, returned as a
 * RetrofitResult of String.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.network.common.RetrofitResult
import kotlinx.coroutines.CoroutineScope
import com.garmin.android.apps.golf.network.common.safeApiResult

class GetSimSessionVideoDownloadUrlDeferred(private val manager: SolriNoRetrofitManager, private val mediaUUIDs: Array<String>) {
    suspend operator fun invoke(scope: CoroutineScope):
            RetrofitResult<String> {
        return manager.safeApiResult {
            // All UUIDs go to the service in a single call, and the reply is a single String.
            manager.retroFitService.getSimVideoDownloadUrl((mediaUUIDs))
        }
    }
}
