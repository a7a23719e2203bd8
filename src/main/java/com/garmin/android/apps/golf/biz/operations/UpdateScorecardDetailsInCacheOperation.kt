/*
 * Writes the given scorecard details into the local database under a scorecard id, as a
 * BizOperation with a single task. The init block builds an UpdateScorecardDetailsDBTask from the
 * context, DTO and id, keeps it in mTask1 and adds it. The task's callback receives the stored
 * entity and turns it into the task's final status.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context

import com.garmin.android.apps.golf.biz.tasks.UpdateScorecardDetailsDBTask
import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * Operation for updating scorecard in cache.
 */
class UpdateScorecardDetailsInCacheOperation(
        context: Context,
        scorecardId: String,
        scorecardDetailsJsonDTO: ScorecardDetailsJsonDTO,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationListener) : BizOperation<Any>(priority, listener, false) {
    /**
     * Callback of the task that writes the scorecard details to the db.
     */
    private val mTask1Callback = UpdateScorecardDetailsDBTask.TaskCallback { entity: ScorecardDetailsEntity? ->
        debug(TAG, "mTask1Callback: onSucceed: results=[$entity]")
        // A non-null entity counts as a successful write; a null entity falls to the run block and
        // ends the task as UNRECOVERABLE.
        entity?.let { taskComplete(mTask1, BizOperation.OperationStatus.SUCCESS) }
                ?: kotlin.run {
                    debug(TAG, "mTask1Callback: onSucceed: Failed to update scorecard to db.")
                    taskComplete(mTask1, BizOperation.OperationStatus.UNRECOVERABLE)
                }
    }
    /**
     * The callback above is built before this is assigned but only reads it when the task calls
     * back, by which time init has set it.
     */
    private lateinit var mTask1: UpdateScorecardDetailsDBTask

    init {
        debug(TAG, "Starting operation...")
        // The let block adds the task and returns it, so the same instance is both queued and
        // stored for the callback's taskComplete.
        mTask1 = UpdateScorecardDetailsDBTask(context, scorecardDetailsJsonDTO, scorecardId, this, mTask1Callback).let {
            addTask(it)
            it
        }
    }

    companion object {
        private const val TAG = "UpdateCacheCardDetailOp"
    }
}
