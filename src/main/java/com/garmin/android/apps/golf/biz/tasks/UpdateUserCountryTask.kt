/*
 * Posts the given user location, serialized to JSON by Gson when the task is constructed, to the
 * Connect consent endpoint and tells an optional callback when the call succeeds.
 */
package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectrestapi.ConnectAPIRequest
import com.garmin.android.library.connectrestapi.ConnectAPIResponse
import com.garmin.android.library.connectrestapi.ConnectEndpoint
import com.garmin.android.library.connectrestapi.ConnectHttpRequest
import com.google.gson.Gson

class UpdateUserCountryTask(context: Context, operation: BizOperation<Any>, location: UserLocationDTO) :
    ConnectAPICallTask(
        context, operation, ConnectHttpRequest.Builder()
            .request(
                ConnectAPIRequest.Builder()
                .body(Gson().toJson(location))
                .endpoint(ConnectEndpoint.consent_updateUserLocation)
                .build()
        )
    ) {
    /**
     * Settable after construction; it has to be assigned before the response arrives, or the
     * success goes unreported.
     */
    var callback: TaskCallback? = null

    override fun onSucceed(connectAPIResponse: ConnectAPIResponse) {
        // The response data is ignored; only the fact of success is passed on.
        callback?.onSuccess()
    }

    interface TaskCallback {
        fun onSuccess()
    }
}
