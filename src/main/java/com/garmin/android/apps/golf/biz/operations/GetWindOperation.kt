/*
 * Fetches wind data for a ScPoint in two chained tasks: first an OAuth token, then a wind request
 * that uses both returned tokens. The constructor queues only the token task. Its success callback
 * builds and queues the wind task before marking itself complete. The wind task's result becomes
 * the operation's result only if it is a WindDTO; a failure of either task, or any other result,
 * ends with UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.tasks.GetOAuthTokenTask
import com.garmin.android.apps.golf.biz.tasks.GetWindTask
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.net.weather.model.dto.WindDTO
import com.garmin.proto.generated.GDIDataTypes

/**
 * Fetches an OAuth token, then the wind data for the given point.
 */
class GetWindOperation(val context: Context, val mScPoint: GDIDataTypes.ScPoint, listener: BizOperation.BizOperationListener) :
        BizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {

    companion object {
        const val TAG = "GetWindOperation"
    }

    private lateinit var mTask1: GetOAuthTokenTask

    /**
     * Exists only after the token task succeeds; its callback is the only code that reads it.
     */
    private lateinit var mTask2: GetWindTask

    private val mTask1Callback = object : GetOAuthTokenTask.TaskCallback {
        override fun onTaskSucceed(accessToken: String, refreshToken: String) {
            debug(TAG, "GetOAuthTokenTask.onTaskSucceed")

            mTask2 = GetWindTask(context, mScPoint, accessToken, refreshToken, this@GetWindOperation, mTask2Callback)
            addTask(mTask2)

            taskComplete(mTask1, BizOperation.OperationStatus.SUCCESS)
        }

        override fun onTaskFailure() {
            debug(TAG, "GetOAuthTokenTask.onTaskFailure")

            // With no token there is no wind request; the operation ends on this status.
            taskComplete(mTask1, BizOperation.OperationStatus.UNRECOVERABLE)
        }
    }

    private val mTask2Callback = object : GetWindTask.TaskCallback {
        override fun onTaskFailure() {
            debug(TAG, "GetWindTask.onTaskFailure")

            taskComplete(mTask2, BizOperation.OperationStatus.UNRECOVERABLE)
        }

        override fun onTaskSucceed(results: Any?) {
            // The raw result is logged before its type is checked, so unexpected payloads appear
            // in the log too.
            ScorecardShotsMapCallbacks.logWithObject(results, "GetWindTask.onTaskSucceed: results=", TAG)

            // For example, a null result fails this check, which completes the task as
            // UNRECOVERABLE without setting any result.
            val isWindDTO = results is WindDTO
            if(isWindDTO) {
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
