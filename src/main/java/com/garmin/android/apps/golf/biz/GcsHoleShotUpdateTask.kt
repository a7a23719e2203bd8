/*
 * Sends a hole's new shots, given as a JSON string, to the hole-shot update endpoint and passes
 * any non-null response to the caller's callback. The header map and request are built once, at
 * construction, from the constructor values. executeTask then wraps that request in an HTTP
 * operation and runs it with the stored context.
 */
package com.garmin.android.apps.golf.biz

import android.content.Context
import com.garmin.android.apps.golf.biz.operations.GcsHoleShotUpdateTaskOperation
import com.garmin.android.apps.golf.util.HeaderFactory
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponseListener
import com.garmin.android.library.gcsgolfrestapi.GCSGolfHttpRequest

class GcsHoleShotUpdateTask(
        val context: Context,
        val scorecardId: String,
        val holeNumber: String,
        val operation: GcsHoleShotUpdateTaskOperation,
        val newShotsJsonString: String,
        val callback: Callback,
        val imageSize: String?
) : BizOperationTask(operation) {
    interface Callback {
        fun onApiResponse(apiResponse: GCSGolfAPIResponse)
    }

    /**
     * Null when no image size is given. Otherwise it is the factory's header map with an
     * image-size entry added, and the cast requires the factory to return a HashMap.
     */
    val header: Map<String, String>? =
            if (imageSize == null) {
                null
            } else {
                (HeaderFactory.getHeaderMap() as HashMap<String, String>).apply {
                    this["image-size"] = imageSize
                }
            }

    val request: GCSGolfAPIRequest = GCSGolfAPIRequest.Builder().apply {
        endpoint = GCSGolfAPIEndpoint.UPDATE_HOLE_SHOTS
        // The scorecard id comes first and the hole number second in the path.
        pathSegments = arrayOf(scorecardId, holeNumber)
        // The header map goes in queryParams, whose entries the request adds as headers; it is null
        // when imageSize is null.
        queryParams = header as HashMap<String, String>?
        body = newShotsJsonString
        requiresAuth = true
    }.build()

    override fun cancelTask() {
    }

    override fun executeTask() {
        val operation = GCSGolfHttpRequest.Builder().apply {
            request = this@GcsHoleShotUpdateTask.request
            // A null response is dropped, so the callback is never called for it.
            listener = GCSGolfAPIResponseListener { response: GCSGolfAPIResponse? ->
                if (response != null) {
                    callback.onApiResponse(response)
                }
            }
        }.build()
        operation.execute(context)
    }
}
