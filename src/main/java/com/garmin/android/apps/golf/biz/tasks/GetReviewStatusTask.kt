/*
 * Builds a background task that calls a Connect status-check endpoint at a caller-given path and
 * passes the response data to an optional callback. The request is assembled in the companion
 * before the superclass is constructed, and success is reported through the callback field, which
 * callers assign after construction.
 */
package com.garmin.android.apps.golf.biz.tasks

import android.content.Context

import com.garmin.android.apps.golf.biz.operations.GetReviewStatusOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectrestapi.ConnectAPIRequest
import com.garmin.android.library.connectrestapi.ConnectAPIResponse
import com.garmin.android.library.connectrestapi.ConnectEndpoint
import com.garmin.android.library.connectrestapi.ConnectHttpRequest

class GetReviewStatusTask(
    context: Context,
    operation: GetReviewStatusOperation,
    endPoint: String
) : ConnectAPICallTask(
    context,
    operation,
    buildRequest(endPoint)
) {
    /**
     * buildRequest sits here because it runs while the superclass constructor arguments are
     * evaluated, before any instance exists.
     */
    companion object {
        // Points the shared status-check endpoint at the given path and wraps it in a request builder.
        private fun buildRequest(endPoint: String): ConnectHttpRequest.Builder {
            val requestBuilder = ConnectHttpRequest.Builder()
            val apiRequestBuilder = ConnectAPIRequest.Builder()
            val path = ConnectEndpoint.gc_status_check_prod
            path.path = endPoint
            apiRequestBuilder.endpoint = path
            requestBuilder.request = apiRequestBuilder.build()

            return requestBuilder
        }
    }

    interface TaskCallback {
        fun onSuccess(response: Any?)
        fun onFailure(status: BizOperation.OperationStatus)
    }

    /**
     * Stays null until a caller assigns it; while null, a successful response is dropped without
     * notice.
     */
    var callback: TaskCallback? = null

    /**
     * Only the response's data value reaches the callback, not the rest of the response.
     */
    override fun onSucceed(connectAPIResponse: ConnectAPIResponse) {
        callback?.onSuccess(connectAPIResponse.data)
    }
}
