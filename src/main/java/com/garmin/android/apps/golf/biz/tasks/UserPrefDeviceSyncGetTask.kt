/*
 * Requests the user's device sync preferences from Connect with a bodiless request and hands the
 * raw response data to an optional callback fixed at construction.
 */
package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectrestapi.ConnectAPIRequest
import com.garmin.android.library.connectrestapi.ConnectAPIResponse
import com.garmin.android.library.connectrestapi.ConnectEndpoint
import com.garmin.android.library.connectrestapi.ConnectHttpRequest

/**
 * This gets all device sync prefs (as a json object)
 */
class UserPrefDeviceSyncGetTask(context: Context, operation: BizOperation<out Any>, val callback: TaskCallback? = null) :
    ConnectAPICallTask(
        context, operation, ConnectHttpRequest.Builder()
            .request(ConnectAPIRequest.Builder()
                .endpoint(ConnectEndpoint.user_getDeviceSyncPref)
                .build()
            )
    ) {

    interface TaskCallback {
        /**
         * json is the response data passed through unconverted, so it may be null and its type is
         * whatever the response layer produced.
         */
        fun onSuccess(json: Any?)
    }

    override fun onSucceed(connectAPIResponse: ConnectAPIResponse) {
        callback?.onSuccess(connectAPIResponse.data)
    }
}
