/*
 * Fetches consent states at UI priority for a list of consent type ids, with one FetchConsentTask
 * per id, all queued from the constructor. Each task's callback sets its own result and completes
 * only its own task, so the tasks finish independently of one another.
 */
package com.garmin.android.apps.golf.biz.operations

import com.garmin.android.apps.golf.biz.tasks.FetchConsentTask
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * Encapsulation of consents fetching operation and its tasks.
 */
class FetchConsentsOperation(listener: BizOperation.BizOperationListener?, consentTypeIds: List<ConsentTypeId>) :
    BizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {

    companion object {
        private const val TAG: String = "FetchConsentsOp"
    }

    init {
        for (id: ConsentTypeId in consentTypeIds) {
            // Declared lateinit before it is assigned so that the callback below can refer to the
            // task it belongs to.
            lateinit var task: FetchConsentTask
            task = FetchConsentTask(this, id, object : FetchConsentTask.TaskCallback {
                override fun onComplete(consentStatus: ConsentStatus?) {
                    // A null status stores no result data and finishes the task as NO_DATA. Each
                    // non-null status is stored as a separate SOURCE result, so several ids can
                    // produce several results.
                    if (consentStatus == null) {
                        debug(TAG, "Getting null for [${id}]; Returning NO_DATA")
                        taskComplete(task, BizOperation.OperationStatus.NO_DATA)
                    } else {
                        debug(TAG, "Finish fetching consent [${consentStatus.consentTypeId}]")
                        setResultData(BizOperation.ResultSource.SOURCE, consentStatus)
                        taskComplete(task, BizOperation.OperationStatus.SUCCESS)
                    }
                }
            })
            addTask(task)
        }
    }
}
