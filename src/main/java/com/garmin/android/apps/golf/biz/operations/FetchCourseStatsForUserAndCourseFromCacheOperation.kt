/*
 * Loads cached course stats for one course and parses the stored JSON into a CourseStatsDTO, which
 * becomes the operation's result. The init block builds and queues one cache task. That task's
 * callback reports SUCCESS with the DTO, or UNRECOVERABLE when the cache task fails or its result
 * cannot be cast or parsed.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.tasks.FetchCourseStatsFromCacheTask
import com.garmin.android.apps.golf.db.entity.CourseStatsEntity
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.MIXED

/**
 * Operation to fetch course stats for the specified course from the cache.
 *
 * If the cached data can be loaded, this operation will return that data with a SUCCESS status.
 * Otherwise it completes with an UNRECOVERABLE status.
 */
class FetchCourseStatsForUserAndCourseFromCacheOperation
(context: Context, courseGlobalId: Int?, courseVersionFromDate: String?, listener: BizOperation.BizOperationListener) :
        BizOperation<Any>(Priority.UI_PRIORITY, listener) {
    // Assigned in init and read by both callback methods to report completion.
    private lateinit var mFetchCourseStatsFromCacheTask: FetchCourseStatsFromCacheTask

    // Declared above init so it is already initialized when init hands it to the task.
    private val mFetchCourseStatsFromCacheTaskCallback: FetchCourseStatsFromCacheTask.TaskCallback = object : FetchCourseStatsFromCacheTask.TaskCallback {

        override
        fun onTaskSucceed(result: Any?) {
            try {
                // The cast throws for a null or non-CourseStatsEntity result, and the catch turns
                // that into UNRECOVERABLE.
                debug(TAG, "mFetchCourseStatsFromCacheTask:courseStatsEntity=" + (result as CourseStatsEntity).jsonString)
                // A Gson parse failure of the stored JSON string is also caught below and reported
                // as UNRECOVERABLE.
                val courseStatsDTO = GolfGson.getDefaultInstance().fromJson((result as CourseStatsEntity).jsonString, CourseStatsDTO::class.java)
                setResultData(MIXED, courseStatsDTO)
                taskComplete(mFetchCourseStatsFromCacheTask, OperationStatus.SUCCESS)
            } catch (ex: Exception) {
                // Covers cast failures, parse failures and any exception from setting the result.
                debug(TAG, "mFetchCourseStatsFromCacheTask:onTaskSucceed status=UNRECOVERABLE")
                taskComplete(mFetchCourseStatsFromCacheTask, UNRECOVERABLE)
            }
        }

        override fun onTaskFailure() {
            debug(TAG, "mFetchCourseStatsFromCacheTask:onTaskFailure status=UNRECOVERABLE")
            taskComplete(mFetchCourseStatsFromCacheTask, UNRECOVERABLE)
        }
    }

    init {

        // Pass along data to the task
        mFetchCourseStatsFromCacheTask = FetchCourseStatsFromCacheTask(context, courseGlobalId.toString(), courseVersionFromDate, this, mFetchCourseStatsFromCacheTaskCallback)

        // Add the task to the operation
        addTask(mFetchCourseStatsFromCacheTask)
    }

    companion object {
        const val TAG = "FetchCourseStatsCacheOp"
    }
}
