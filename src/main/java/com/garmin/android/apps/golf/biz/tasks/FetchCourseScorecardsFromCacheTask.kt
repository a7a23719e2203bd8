package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

/**
 * Reads the cached scorecard summaries (ScorecardSummaryEntity rows) of one course and round type,
 * synchronously on the calling thread, and reports the list through taskCallback.
 */
class FetchCourseScorecardsFromCacheTask(
    val context: Context,
    val courseGlobalId: String,
    val roundType: String?,
    operation: BizOperation<*>,
    val taskCallback: TaskCallback
) : BizOperationTask(operation) {

    companion object {
        const val TAG = "FetchCrseScrcrdsCacheTsk"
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
            val entities = GolfDatabase.getInstance(context).getScorecardListDAO()
                .findByCourseAndRoundType(courseGlobalId, roundType)
            taskCallback.onTaskSucceed(entities)
        } catch (exception: Exception) {
            a_2.v(exception, "executeTask: exception: ", TAG)
            taskCallback.onTaskFailure()
        }
    }
}
