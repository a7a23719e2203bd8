/*
 * Fetches weather conditions for a location with two chained tasks: an OAuth token task, then a
 * weather task built from the returned tokens. Only the token task is queued in the constructor.
 * The weather task is created and queued inside the token success callback. The operation's result
 * is set only when the weather task returns a ConditionsDTO; a token failure, a weather failure or
 * any other result type ends with UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.location.Location
import com.garmin.android.apps.golf.biz.tasks.GetOAuthTokenTask
import com.garmin.android.apps.golf.biz.tasks.GetWeatherTask
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.net.weather.model.dto.ConditionsDTO

/**
 * Fetches an OAuth token, then the weather conditions for the current location.
 */
class GetWeatherOperation(val context: Context, val mCurrentLocation: Location, listener: BizOperation.BizOperationListener) :
        BizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {

    companion object {
        const val TAG = "GetWeatherOperation"
    }

    private lateinit var mTask1: GetOAuthTokenTask

    /**
     * Assigned only when the token task succeeds, so after a token failure it stays uninitialized
     * and nothing may read it.
     */
    private lateinit var mTask2: GetWeatherTask


    private val mTask1Callback = object : GetOAuthTokenTask.TaskCallback {
        override fun onTaskSucceed(accessToken: String, refreshToken: String) {
            debug(TAG, "GetOAuthTokenTask.onTaskSucceed")

            // Both tokens from the first task are handed to the weather task, and the weather task
            // is queued before the token task is reported complete.
            mTask2 = GetWeatherTask(context, mCurrentLocation, accessToken, refreshToken, this@GetWeatherOperation, mTask2Callback)
            addTask(mTask2)

            taskComplete(mTask1, BizOperation.OperationStatus.SUCCESS)
        }

        override fun onTaskFailure() {
            debug(TAG, "GetOAuthTokenTask.onTaskFailure")

            // A token failure ends the chain here; no weather task is created.
            taskComplete(mTask1, BizOperation.OperationStatus.UNRECOVERABLE)
        }
    }

    private val mTask2Callback = object : GetWeatherTask.TaskCallback {
        override fun onTaskFailure() {
            debug(TAG, "GetWeatherTask.onTaskFailure")

            taskComplete(mTask2, BizOperation.OperationStatus.UNRECOVERABLE)
        }

        override fun onTaskSucceed(results: Any?) {
            debug(TAG, "GetWeatherTask.onTaskSucceed")

            // A null result or any type other than ConditionsDTO fails this check, completes with
            // UNRECOVERABLE and leaves no result data.
            val isConditionsDTO = results is ConditionsDTO
            if(isConditionsDTO) {
                setResultData(BizOperation.ResultSource.SOURCE, results)
                taskComplete(mTask2, BizOperation.OperationStatus.SUCCESS)
            }
            else {
                taskComplete(mTask2, BizOperation.OperationStatus.UNRECOVERABLE)
            }

        }
    }


    init {
        // create tasks here in the constructor
        mTask1 = GetOAuthTokenTask(context, this, mTask1Callback)
        addTask(mTask1)
    }
}
