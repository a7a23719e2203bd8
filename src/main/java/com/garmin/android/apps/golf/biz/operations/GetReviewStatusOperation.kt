/*
 * Asks a remote review-status endpoint whether review feedback is enabled for the signed-in user
 * and delivers that boolean as the operation's result. The constructor picks the endpoint by
 * environment, appends the cached profile ID, and builds a single task. If a developer preference
 * is set, it reports true at once and never queues the task. Otherwise the callback is attached
 * and the task queued, and the callback turns the response into a status: NO_DATA for null or
 * empty, SUCCESS with the parsed flag for valid JSON, UNRECOVERABLE for anything else.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.tasks.GetReviewStatusTask
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.connectenvironment.ConnectEnvironment
import org.json.JSONException
import org.json.JSONObject

/**
 * GetReviewStatus operation
 */
class GetReviewStatusOperation(context: Context, currentEnvironment: ConnectEnvironment,
                               listener: BizOperationListener?) : BizOperation<Boolean>(
        Priority.DEFAULT_PRIORITY, listener) {

    companion object {
        private const val TAG = "GetReviewStatusOperation"

        const val GARMIN_CONNECT_STATUS_PROD_URL =
                "https://appreview.example/mobile-config/reviews/golf/status/"

        const val GARMIN_CONNECT_STATUS_CHINA_URL =
                "https://appreview-cn.example/mobile-config/reviews/golf/status/"

    }

    /**
     * Assigned in the init block; the callback methods read it only when the task calls back,
     * which happens after the task has been created.
     */
    private lateinit var mTask1: GetReviewStatusTask

    private val mTask1Callback = object : GetReviewStatusTask.TaskCallback {
        override fun onSuccess(responseObject: Any?) {
            // Starts as UNRECOVERABLE so that a non-String response and a JSON parse failure both
            // end with that status without setting it themselves.
            var status: OperationStatus = OperationStatus.UNRECOVERABLE

            if (responseObject == null) {
                warn(TAG, "GetReviewStatusTask.onSucceed : Object is null. Returning operation status NO_DATA")
                status = OperationStatus.NO_DATA
            } else {
                if (responseObject is String) {
                    if (TextUtils.isEmpty(responseObject)) {
                        warn(TAG, "GetReviewStatusTask.onSucceed : JSON string is empty. Returning operation status NO_DATA")
                        status = OperationStatus.NO_DATA
                    } else {
                        debug(TAG, "GetReviewStatusTask.onSucceed : JSON string NOT empty.")
                        try {
                            val jsonObject = JSONObject(responseObject)
                            // optBoolean yields false when the key is missing or not a boolean, so
                            // a valid object such as "{}" still completes with SUCCESS and a
                            // result of false.
                            val isEnable = jsonObject.optBoolean("isEnableReview")
                            setResultData(ResultSource.SOURCE, isEnable)
                            status = OperationStatus.SUCCESS
                        } catch (e: JSONException) {
                            error(TAG,
                                    "GetReviewStatusTask:onSucceed: Object is not a JSON object. Returning operation status UNRECOVERABLE")
                        }
                    }
                } else {
                    error(TAG,
                            "GetReviewStatusTask:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE")
                }
            }
            // Every branch above reaches this single call, so each response completes the task
            // exactly once with whatever status was chosen.
            taskComplete(mTask1, status)
        }

        // A failure status from the task is passed through unchanged, and no result data is set.
        override fun onFailure(status: OperationStatus) {
            taskComplete(mTask1, status)
        }
    }

    init {
        // create tasks here in the constructor
        // the review status endpoint depends on the environment
        val baseUrl = when (currentEnvironment) {
            // Both China environments share the China endpoint; every other environment uses the
            // production one.
            ConnectEnvironment.CHINA,ConnectEnvironment.CHINA_TEST -> GARMIN_CONNECT_STATUS_CHINA_URL
            else -> GARMIN_CONNECT_STATUS_PROD_URL
        }
        // The profile ID is concatenated straight onto the base URL, which already ends with a
        // slash.
        mTask1 = GetReviewStatusTask(context,this,baseUrl+UserBizMgr.getSignedInUserProfileIDFromCache())
        val isIgnoreFBState = PreferencesCacheHelper.getPreferencesByName("developer").getBoolean(
                PreferencesCacheHelper.getStringResource(
                        R.string.pref_key_ignore_gcs_feedback_status),false)
        // On the developer path the callback is never attached and the task never added, so the
        // result is true whatever the remote state is.
        if (isIgnoreFBState){
            // For developer mode, ignore the feedback enable state from remote
            setResultData(ResultSource.SOURCE,true)
            taskComplete(mTask1,OperationStatus.SUCCESS)
            operationComplete()
        }else{
            // The callback is set before the task is queued, so the task has it when it runs.
            mTask1.callback = mTask1Callback
            addTask(mTask1)
        }

    }
}
