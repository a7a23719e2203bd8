/*
 * Fetches an image key for imageUrl in two chained tasks: first an OAuth access token, then the
 * key request that uses that token and the cached signed-in user id. The init block queues only
 * the token task. Its success callback creates and queues the key task, and its failure callback
 * ends the operation as UNRECOVERABLE without ever creating that task. The returned Secret becomes
 * the operation's result.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.tasks.FetchImageKeyTask
import com.garmin.android.apps.golf.biz.tasks.GetOAuthTokenTask
import com.garmin.android.apps.golf.golfsimulator.model.Secret
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchOMTIMageKeyOperation(val context: Context, val imageUrl: String,
                                val priority: BizOperation.Priority, val bizOperationListener: BizOperation.BizOperationListener) :
    BizOperation<Any>(priority, bizOperationListener) {

    private lateinit var mTask1: GetOAuthTokenTask
    /**
     * Stays null until the token task succeeds, so the !! uses below depend on that order.
     */
    private var mTask2: FetchImageKeyTask? = null

    private val mTask1Callback: GetOAuthTokenTask.TaskCallback =
        object : GetOAuthTokenTask.TaskCallback {
            override fun onTaskFailure() {
                debug("GetWindOperation", "GetOAuthTokenTask.onTaskFailure")
                taskComplete(mTask1, OperationStatus.UNRECOVERABLE)
            }

            override fun onTaskSucceed(accessToken: String, refreshToken: String) {
                val ggUserId = UserBizMgr.getSignedInUserProfileIDFromCache()
                // -1 means no cached profile id, so null is passed instead; an id of 12345 is
                // passed as "12345".
                val gggg = if (ggUserId != -1L) ggUserId.toString() else null

                mTask2 = FetchImageKeyTask(
                    context, imageUrl, gggg, accessToken,
                    mTask2Callback, this@FetchOMTIMageKeyOperation
                )
                // The key task is queued before the token task is reported complete, so the
                // operation still has work registered at that point.
                addTask(mTask2!!)
                taskComplete(mTask1, OperationStatus.SUCCESS)
            }
        }

    private val mTask2Callback: FetchImageKeyTask.TaskCallback =
        object : FetchImageKeyTask.TaskCallback {
            override fun onSuccess(data: Secret) {
                setResultData(ResultSource.SOURCE, data)
                taskComplete(mTask2!!, OperationStatus.SUCCESS)
            }
        }

    init {
        // mTask1Callback is declared above this block, and Kotlin initializes properties in
        // declaration order, so the callback is already non-null here.
        mTask1 = GetOAuthTokenTask(context, this, mTask1Callback)
        addTask(mTask1)
    }

    companion object {
        private const val TAG = "OmtImgKeyOp"
    }
}
