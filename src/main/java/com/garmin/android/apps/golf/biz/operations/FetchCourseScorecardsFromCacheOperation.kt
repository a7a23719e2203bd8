/*
 * Loads a course's cached scorecard summaries and converts them into DTOs as a two-stage
 * background operation. The init block queues the cache-fetch task. When that task succeeds with a
 * list made entirely of ScorecardSummaryEntity items, its callback queues the conversion task and
 * then completes itself. The conversion callback checks that every item is a ScorecardSummaryDTO,
 * stores the list as CACHED result data and completes the second task. Each task is closed through
 * taskComplete with SUCCESS, NO_DATA or UNRECOVERABLE, so the conversion runs only after the fetch
 * delivers a fully typed list.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.logOperationStatus
import com.garmin.android.apps.golf.biz.managers.logWithObject
import com.garmin.android.apps.golf.biz.tasks.ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask
import com.garmin.android.apps.golf.biz.tasks.FetchCourseScorecardsFromCacheTask
import com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchCourseScorecardsFromCacheOperation(
    val mContext: Context,
    val courseGlobalId: Int?,
    val roundType: String?,
    listener: BizOperation.BizOperationListener
) :
    BizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {
    companion object {
        const val TAG = "FetchCrseScrcrdCacheOp"
    }
    //  --------------------------------------------------------------------------------------------------------------
    // Variables
    private lateinit var mFetchCourseScorecardsFromCacheTask: FetchCourseScorecardsFromCacheTask
    /**
     * Assigned only inside the fetch callback, just before the task is queued. The conversion
     * callback reads it, and it is only invoked by the task built there.
     */
    private lateinit var mConvertScorecardSummaryEntitiesToDTOsTask: ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask

    /**
     * Declared above the init block, so it is initialized before init passes it to the fetch task.
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val mFetchCourseScorecardsFromCacheTaskCallback =
        object : FetchCourseScorecardsFromCacheTask.TaskCallback {
            override fun onTaskSucceed(results: Any?) {
                logWithObject(
                    results,
                    "mFetchCourseScorecardsFromCacheTask:onTaskSucceed ",
                    TAG
                )
                // Starts pessimistic and becomes SUCCESS only when the result is an ArrayList
                // whose every element is an entity. A null or non-list result therefore ends the
                // fetch as UNRECOVERABLE.
                var status = BizOperation.OperationStatus.UNRECOVERABLE
                if (results is ArrayList<*>) {
                    val convertedList =
                        arrayListOf<ScorecardSummaryEntity>()
                    for (item in results) {
                        if (item is ScorecardSummaryEntity) {
                            convertedList.add(item)
                        }
                    }
                    // A size mismatch means some element was not an entity. For example, three
                    // results with one foreign item give 2 != 3, so nothing is queued and the
                    // status stays UNRECOVERABLE. An empty list passes (0 == 0) and is still
                    // handed to the conversion task.
                    if (convertedList.size == results.size) {
                        mConvertScorecardSummaryEntitiesToDTOsTask =
                            ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask(
                                mContext,
                                convertedList,
                                this@FetchCourseScorecardsFromCacheOperation,
                                mConvertScorecardSummaryEntitiesToDTOsTaskCallback
                            )
                        // The conversion task is added before the fetch task is marked complete at
                        // 59, so the next stage is already registered when the first reports done.
                        addTask(mConvertScorecardSummaryEntitiesToDTOsTask)
                        status = BizOperation.OperationStatus.SUCCESS
                    }
                }
                taskComplete(mFetchCourseScorecardsFromCacheTask, status)
            }

            override fun onTaskFailure() {
                debug(
                    TAG,
                    "mFetchCourseScorecardsFromCacheTask:onTaskFailure"
                )
                taskComplete(mFetchCourseScorecardsFromCacheTask, BizOperation.OperationStatus.UNRECOVERABLE)
            }
        }


    private val mConvertScorecardSummaryEntitiesToDTOsTaskCallback =
        object : ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask.TaskCallback {
            override fun onSucceed(obj: Any) {
                debug(
                    "FetchCourseScorecardsOp",
                    "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onSucceed"
                )
                // As in the fetch callback, only a List whose every element is a DTO upgrades this
                // to SUCCESS. Any other object is logged and ends UNRECOVERABLE.
                var status = BizOperation.OperationStatus.UNRECOVERABLE
                try {
                    if (obj is List<*>) {
                        val convertedList = ArrayList<ScorecardSummaryDTO>()
                        for (item in obj) {
                            if (item is ScorecardSummaryDTO) {
                                convertedList.add(item)
                            }
                        }
                        if (convertedList.size == obj.size) {
                            // The DTO list is published as cached data only when no element was
                            // dropped by the type filter.
                            setResultData(BizOperation.ResultSource.CACHED, convertedList)
                            status = BizOperation.OperationStatus.SUCCESS
                        }

                    } else {
                        debug(
                            "FetchCourseScorecardsOp",
                            "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onSucceed: bad result: NO_DATA"
                        )
                    }
                } catch (e: Exception) {
                    error(
                        "FetchCourseScorecardsOp",
                        "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: Error: $e"
                    )
                } finally {
                    logOperationStatus(
                        "mConvertScorecardSummaryEntitiesToDTOsTaskCallback completing with status ",
                        status,
                        "FetchCourseScorecardsOp"
                    )
                    taskComplete(mConvertScorecardSummaryEntitiesToDTOsTask, status)
                }
            }

            override fun onNoCachedData() {
                debug(
                    "FetchCourseScorecardsOp",
                    "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onNoCachedData: NO_DATA"
                )
                // Reports NO_DATA rather than a failure, so the operation can tell an empty cache
                // apart from an error.
                taskComplete(
                    mConvertScorecardSummaryEntitiesToDTOsTask,
                    BizOperation.OperationStatus.NO_DATA
                )
            }

            override fun onFail(status: BizOperation.OperationStatus, failureMessage: String?) {
                debug(
                    "FetchCourseScorecardsOp",
                    "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onFail: UNRECOVERABLE"
                )
                // The status supplied by the task is ignored, and the failure is always reported
                // as UNRECOVERABLE.
                taskComplete(mConvertScorecardSummaryEntitiesToDTOsTask, BizOperation.OperationStatus.UNRECOVERABLE)
            }
        }

    //  --------------------------------------------------------------------------------------------------------------
    // Initialization
    init {
        // The course id is handed over as its string form. The fetch task receives this operation
        // together with the callback that drives the second stage.
        mFetchCourseScorecardsFromCacheTask = FetchCourseScorecardsFromCacheTask(
            mContext,
            courseGlobalId.toString(),
            roundType,
            this,
            mFetchCourseScorecardsFromCacheTaskCallback
        )
        addTask(mFetchCourseScorecardsFromCacheTask)
    }

}
