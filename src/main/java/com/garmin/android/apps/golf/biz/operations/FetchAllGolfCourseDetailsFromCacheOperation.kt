/*
 * Loads every cached golf course details JSON string through a single cache task and parses the
 * non-empty ones into GolfCourseDetailsDTO objects. The init block queues the task. Its callback
 * either stores the parsed list as CACHED result data or finishes with no data, and in both cases
 * the task is reported complete with SUCCESS.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.tasks.FetchAllGolfCourseDetailsFromCacheTask
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * Retrieves all GolfCourseDetailsDTOs which are cached on the device as
 * GolfCourseDetail' JSON Strings.
 *
 * UIConstraints: None.
 *
 * If any non-empty cached JSON String is found, getResultData() will return the
 * list of parsed GolfCourseDetailsDTO objects wrapped with ResultSource.CACHED.
 * Otherwise the operation completes successfully without result data.
 */
class FetchAllGolfCourseDetailsFromCacheOperation(
    context: Context,
    priority: BizOperation.Priority,
    listener: BizOperation.BizOperationListener?
) : BizOperation<List<GolfCourseDetailsDTO>>(priority, listener) {
    // =================================================================================================================
    // constants
    companion object {
        private const val TAG = "FetchCourseDetailsOp"
    }

    // =================================================================================================================
    // class variables
    private val mTask1: FetchAllGolfCourseDetailsFromCacheTask

    // =================================================================================================================
    // Inner Classes - TaskCallbacks
    private val mTask1Callback: FetchAllGolfCourseDetailsFromCacheTask.TaskCallback =
        object : FetchAllGolfCourseDetailsFromCacheTask.TaskCallback {
            // An empty list and a list holding only empty strings both go to onNoCachedData, which
            // completes the task; the return after it keeps taskComplete from running twice.
            override fun onSucceed(jsonStrs: MutableList<String>) {
                if (jsonStrs.isEmpty()) {
                    info(
                        TAG,
                        "mTask1Callback:onSucceed: Object is null. Returning operation status SUCCESS. Then calling OMT."
                    )
                    onNoCachedData()
                    return
                } else if (jsonStrs.any { it.isNotEmpty() }) {
                    // Empty strings are dropped before parsing; for example, one empty and one
                    // non-empty string give a one-element result.
                    val fromJson = jsonStrs.filter { it.isNotEmpty() }.map {
                        GolfGson.defaultInstance.fromJson<GolfCourseDetailsDTO>(
                            it,
                            GolfCourseDetailsDTO::class.java
                        )
                    }
                    setResultData(ResultSource.CACHED, fromJson)
                } else {
                    onNoCachedData()
                    return
                }
                taskComplete(mTask1, OperationStatus.SUCCESS)
            }

            override fun onNoCachedData() {
                taskComplete(mTask1, OperationStatus.SUCCESS)
            }
        }

    /**
     * The init block comes after mTask1Callback, so the callback is already initialized when it is
     * passed to the task.
     */
    init {
        mTask1 = FetchAllGolfCourseDetailsFromCacheTask(context, mTask1Callback, this, true)
        debug(TAG, "FetchAllGolfCourseDetailsOperation")
        addTask(mTask1)
    }
}
