/*
 * Fetches the user's consent state for one golf feature by running a single ConsentByFeatureTask,
 * which is built and queued in init. The task's callback takes the raw response and accepts only a
 * String. It parses that string with the shared GolfGson instance into a ConsentDTO, caches it in
 * the feature's consent manager and sets it as the result. Null bodies end as NO_DATA, while
 * non-string bodies and parse exceptions end as UNRECOVERABLE. Every path calls taskComplete once
 * for the task.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.biz.tasks.ConsentByFeatureTask
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * An Operation to get user consent state for the [GolfConsentFeature].
 *
 * @param context Application context.
 * @param consentFeature One of the [GolfConsentFeature] values.
 * @param listener Callback listener for BG Task manager.
 */
class GetConsentByFeatureOperation(context: Context,
                                   consentFeature: GolfConsentFeature,
                                   listener: BizOperation.BizOperationListener):
        BizOperation<ConsentDTO>(BizOperation.Priority.UI_PRIORITY, listener) {

    /** The only task in this operation. */
    private lateinit var task: ConsentByFeatureTask

    /** The callback listener for the operation */
    private val callback = object : ConsentByFeatureTask.TaskCallback {
        override fun onSuccess(json: Any?) {
            // Only a String body reaches parsing, because both other branches complete the task
            // and return, so jsonStr is always a String.
            val jsonStr = if(json == null) {
                debug(TAG, "Response body is null; Returning NO_DATA.")
                taskComplete(task, BizOperation.OperationStatus.NO_DATA)
                return
            } else if(json is String) {
                json
            } else {
                debug(TAG, "Response body is not String; Returning UNRECOVERABLE.")
                taskComplete(task, BizOperation.OperationStatus.UNRECOVERABLE)
                return
            }
            /* Convert the JSON string into ConsentDto. */
            val consent = try {
                // Any exception from Gson, such as one for malformed JSON, is caught so that the
                // operation ends as UNRECOVERABLE instead of throwing inside the callback.
                GolfGson.getDefaultInstance().fromJson(jsonStr, ConsentDTO::class.java)
            } catch (e: Exception) {
                error(TAG, "Response body: $jsonStr. Returning UNRECOVERABLE: $e")
                taskComplete(task, BizOperation.OperationStatus.UNRECOVERABLE)
                return
            }

            /* Cache the consent. Get the associated consent manager for the feature. */
            if (consent != null) {
                // The manager is looked up by the same feature whose featureType built the
                // request, so the cached consent belongs to the feature that was queried.
                ConsentBizMgrFactory().getConsentBizMgrBy(consentFeature).setCachedConsent(consent)
                setResultData(BizOperation.ResultSource.SOURCE, consent)
                ScorecardShotsMapCallbacks.appendAndLog(StringBuilder("Response body: ").append(jsonStr), ".", TAG)
                taskComplete(task, BizOperation.OperationStatus.SUCCESS)
            } else {
                // Gson returns null for an empty body, so that case is reported as NO_DATA, the
                // same as a null body.
                debug(TAG, "Response body is null; returning NO_DATA.")
                taskComplete(task, BizOperation.OperationStatus.NO_DATA)
            }
        }
    }

    /** Sole constructor. */
    init {
        // Kotlin runs property initializers and init blocks in declaration order, so callback is
        // already set when it is passed here.
        task = ConsentByFeatureTask(context,
                this,
                consentFeature.featureType,
                callback)
        addTask(task)
    }

    companion object {
        private const val TAG = "GetConsentByFeatureOp"
    }
}
