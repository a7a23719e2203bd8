/*
 * Builds and caches scorecard data from a LongSparseArray of FitScorecard in three chained tasks:
 * details creation, then summary creation, then the cache write. Each later task is created and
 * added only in the previous task's success callback, and that previous task is then completed
 * with SUCCESS. The DTOs from the first two tasks are kept in fields so the third task can receive
 * both. Any failure completes its task as UNRECOVERABLE and creates no later task, so nothing is
 * cached unless both DTOs were built.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.util.LongSparseArray
import com.garmin.android.apps.golf.biz.tasks.CacheScorecardSummaryAndDetailsTask
import com.garmin.android.apps.golf.biz.tasks.CreateScorecardDetailsTask
import com.garmin.android.apps.golf.biz.tasks.CreateScorecardSummaryTask
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class CacheScorecardSummaryAndDetailsOperation(val context: Context, val scorecards: LongSparseArray<FitScorecard>,
                                               val priority: BizOperation.Priority, val listener: BizOperation.BizOperationListener?) : BizOperation<Any>(priority, listener) {

//region Inner & Anonymous Classes, Enums, & Interfaces
    companion object {
        const val TAG = "CacheScrcrdSummryDetOp"
    }
//endregion

//region Member Variables
    private lateinit var mTask1: CreateScorecardDetailsTask
    /**
     * Assigned only in the previous task's success callback; after an earlier failure they stay
     * uninitialized, and no other code in this class reads them.
     */
    private lateinit var mTask2: CreateScorecardSummaryTask
    private lateinit var mTask3: CacheScorecardSummaryAndDetailsTask

    /**
     * By the time task3 is built, both DTO fields are set: task3 is created only after task2
     * succeeds, and task2 only exists after task1 succeeded.
     */
    private lateinit var scorecardDetailsJsonDTO: ScorecardDetailsJsonDTO
    private lateinit var scorecardSummaryDTO: ScorecardSummaryDTO
//endregion

//region Inner Class Instances
    private val mTask1Callback: CreateScorecardDetailsTask.TaskCallback = object : CreateScorecardDetailsTask.TaskCallback {
        override fun onTaskFailure() {
            debug(TAG, "CreateScorecardDetailsTask: onTaskFailure")
            taskComplete(mTask1, OperationStatus.UNRECOVERABLE)
        }

        override fun onTaskSucceed(result: ScorecardDetailsJsonDTO) {
            debug(TAG, "CreateScorecardDetailsTask: onTaskSucceed")
            scorecardDetailsJsonDTO = result
            // The summary task gets the same scorecards, not the details result. It depends on
            // task1 only for ordering and for the stored details DTO that task3 needs later.
            mTask2 = CreateScorecardSummaryTask(context, scorecards, this@CacheScorecardSummaryAndDetailsOperation, mTask2Callback)
            addTask(mTask2)
            // The next task is added before the current one is completed, the same order used in
            // the other success callback.
            taskComplete(mTask1, OperationStatus.SUCCESS)
        }
    }

    private val mTask2Callback: CreateScorecardSummaryTask.TaskCallback = object : CreateScorecardSummaryTask.TaskCallback {
        override fun onTaskFailure() {
            debug(TAG, "CreateScorecardSummaryTask: onTaskFailure")
            taskComplete(mTask2, OperationStatus.UNRECOVERABLE)
        }

        override fun onTaskSucceed(result: ScorecardSummaryDTO) {
            debug(TAG, "CreateScorecardSummaryTask: onTaskSucceed")
            scorecardSummaryDTO = result
            mTask3 = CacheScorecardSummaryAndDetailsTask(context, scorecardSummaryDTO, scorecardDetailsJsonDTO, this@CacheScorecardSummaryAndDetailsOperation, mTask3Callback)
            addTask(mTask3)
            taskComplete(mTask2, OperationStatus.SUCCESS)
        }
    }

    private val mTask3Callback: CacheScorecardSummaryAndDetailsTask.TaskCallback = object : CacheScorecardSummaryAndDetailsTask.TaskCallback {
        override fun onTaskFailure() {
            debug(TAG, "CacheScorecardSummaryAndDetailsTask: onTaskFailure")
            // A failed cache write is also UNRECOVERABLE, and both built DTOs are then left
            // unused.
            taskComplete(mTask3, OperationStatus.UNRECOVERABLE)
        }

        override fun onTaskSucceed() {
            debug(TAG, "CacheScorecardSummaryAndDetailsTask: onTaskSucceed")
            taskComplete(mTask3, OperationStatus.SUCCESS)
        }
    }
//endregion

//region Constructor(s) & Initialization
    // Declared after the callbacks so they are initialized before the first task is created.
    init {
        // Only the details task is scheduled at construction; the summary and cache tasks are
        // created later from callbacks.
        mTask1 = CreateScorecardDetailsTask(context, scorecards, this@CacheScorecardSummaryAndDetailsOperation, mTask1Callback)
        addTask(mTask1)
    }
//endregion

}
