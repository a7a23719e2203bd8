/*
 * Starts the FIT scorecard sync once a BizOperation finishes, acting as the result listener that
 * PrivacyScreenViewModel passes to the library refresh. The sync intent goes to WorkManager on
 * Android 12 and later, and otherwise goes straight to ScorecardService as a foreground service.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.privacy

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.service.ScorecardServiceWorker
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class UploadPendingScorecardsListener(
    private val context: Context
) : BizOperation.BizOperationResultListener<Any> {

    /**
     * The status is not checked, so the sync also starts after a failed operation.
     */
    override fun onComplete(operationID: Long, status: BizOperation.OperationStatus) {
        val scorecardSyncIntent = Intent(context, ScorecardService::class.java)
        scorecardSyncIntent.action = "action.sync.fit.scorecards"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Under this unique name, APPEND_OR_REPLACE queues the new sync after one that is
            // already pending, or replaces the chain if the earlier work failed or was cancelled.
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    "PrivacyScreenViewModel",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    ScorecardServiceWorker.scheduleJob(scorecardSyncIntent)
                )
                .enqueue()
        } else {
            ContextCompat.startForegroundService(context, scorecardSyncIntent)
        }
    }

    override fun onResults(operationID: Long, source: BizOperation.ResultSource, data: Any) {
        /* intentionally empty */
    }

}
