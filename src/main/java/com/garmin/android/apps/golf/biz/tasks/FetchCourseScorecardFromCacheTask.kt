package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

/**
 * Reads one cached scorecard summary (its ScorecardSummaryEntity) by scorecard id, synchronously
 * on the calling thread, and reports it through taskCallback. A missing row is reported as a null
 * result.
 */
class FetchCourseScorecardFromCacheTask(
    val context: Context,
    val scorecardID: Long,
    operation: BizOperation<*>,
    val taskCallback: TaskCallback
) : BizOperationTask(operation) {

    companion object {
        const val TAG = "FetchCrseScrcrdCacheTsk"
    }

    interface TaskCallback {
        fun onTaskSucceed(results: Any?)
        fun onTaskFailure()
    }

    /**
     * Nothing to cancel: the read finishes before executeTask returns.
     */
    override fun cancelTask() {
    }

    override fun executeTask() {
        debug(TAG, "executeTask")
        try {
            val entity = GolfDatabase.getInstance(context).getScorecardListDAO().findById(scorecardID.toString())
            taskCallback.onTaskSucceed(entity)
        } catch (exception: Exception) {
            a_2.v(exception, "executeTask: exception: ", TAG)
            taskCallback.onTaskFailure()
        }
    }
}
