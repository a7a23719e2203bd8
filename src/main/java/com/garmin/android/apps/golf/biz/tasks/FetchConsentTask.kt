/*
 * Fetches the consent status for one consent type on an IO coroutine and passes it to an optional
 * callback. Failures and cancellation both end in cancelTask, which cancels the scope and hands
 * the callback null.
 */
package com.garmin.android.apps.golf.biz.tasks

import com.garmin.android.apps.golf.util.error
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FetchConsentTask (
    operation: BizOperation<out Any>,
    private val consentTypeId: ConsentTypeId,
    private val callback: TaskCallback? = null) : BizOperationTask(operation) {

    companion object {
        const val TAG = "FetchConsentTask"
    }

    /**
     * Each task has its own scope. Once cancelTask cancels it, any later launch from executeTask
     * is cancelled before its body runs.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    interface TaskCallback {
        fun onComplete(consentStatus: ConsentStatus?)
    }

    override fun cancelTask() {
        scope.cancel()
        callback?.onComplete(null)
    }

    override fun executeTask() {
        scope.launch {
            try {
                val consentStatus = GarminConsent.fetchConsent(consentTypeId, true)
                callback?.onComplete(consentStatus)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error(TAG, "Exception thrown while fetching consent; exception = ${e.stackTrace}")
                cancelTask()
            }
        }
    }
}
