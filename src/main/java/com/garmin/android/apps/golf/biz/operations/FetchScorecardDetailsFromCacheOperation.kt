/*
 * Loads scorecard details from cache with a single task at UI priority, using the nullable start
 * time and id as given. On success the DTO is set as a CACHED result and the task is marked
 * SUCCESS. On failure the operation ends as UNRECOVERABLE with no result.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.FetchScorecardDetailsFromCacheTask
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchScorecardDetailsFromCacheOperation(val context: Context,
                                              val startTime: Long?, val id: Long?,
                                              val listener: BizOperation.BizOperationListener) :
    BizOperation<ScorecardDetailsJsonDTO>(Priority.UI_PRIORITY, listener) {

    private lateinit var mTask1 : FetchScorecardDetailsFromCacheTask

    private val mTask1Callback: FetchScorecardDetailsFromCacheTask.TaskCallback =
        object : FetchScorecardDetailsFromCacheTask.TaskCallback {
            override fun onTaskFailure() {
                debug("FetchCrseScrcrdCacheOp", "FetchScorecardDetailsFromCacheTask:onTaskFailure")
                taskComplete(mTask1, OperationStatus.UNRECOVERABLE)
            }

            override fun onTaskSucceed(result: ScorecardDetailsJsonDTO) {
                debug("FetchCrseScrcrdCacheOp", "FetchScorecardDetailsFromCacheTask:onTaskSucceed result="+result)
                // The result is stored before the task is reported complete, so it is already in
                // place when completion is signalled.
                setResultData(ResultSource.CACHED, result)
                taskComplete(mTask1, OperationStatus.SUCCESS)
            }
        }

    init {
        // mTask1Callback is declared above this block, so it is already non-null when passed here.
        mTask1 = FetchScorecardDetailsFromCacheTask(context, startTime, id, this, mTask1Callback)
        addTask(mTask1)
    }

    companion object
    {
        const val TAG = "FetchScrcrdDtailCacheOp"
    }
}
