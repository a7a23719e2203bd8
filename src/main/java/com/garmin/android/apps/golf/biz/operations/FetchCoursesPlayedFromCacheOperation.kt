/*
 * Loads the stored list of played courses through a single cache-reading task and publishes it
 * unchanged as a CACHED result. The task is created and added in the init block, and its callback
 * reports a failure as UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.FetchCoursesPlayedFromCacheTask
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseSnapshotPlayerDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchCoursesPlayedFromCacheOperation (val mContext: Context,
                          listener: BizOperation.BizOperationListener
) : BizOperation<ArrayList<CourseSnapshotPlayerDTO>>(BizOperation.Priority.UI_PRIORITY, listener) {

    lateinit private var mFetchCoursesPlayedFromCacheTask: FetchCoursesPlayedFromCacheTask

    private val mFetchCoursesPlayedFromCacheTaskCallback = object :
            FetchCoursesPlayedFromCacheTask.TaskCallback {
        override fun onTaskFailure() {
            debug(TAG, "mFetchCoursesPlayedFromCacheTask.onTaskFailure")
            taskComplete(mFetchCoursesPlayedFromCacheTask, OperationStatus.UNRECOVERABLE)
        }

        // The list is set as the result before the task is reported complete. An empty list still
        // counts as SUCCESS.
        override fun onTaskSucceed(results: ArrayList<CourseSnapshotPlayerDTO>) {
            debug(TAG, "mFetchCoursesPlayedFromCacheTask.onTaskSucceed:results=${results}")
            setResultData(ResultSource.CACHED, results)
            taskComplete(mFetchCoursesPlayedFromCacheTask, OperationStatus.SUCCESS)
        }
    }

    /**
     * The callback property is declared above this block, and Kotlin runs initializers in order,
     * so it is set when passed here.
     */
    init {
        mFetchCoursesPlayedFromCacheTask = FetchCoursesPlayedFromCacheTask(mContext, this,
                mFetchCoursesPlayedFromCacheTaskCallback)
        addTask(mFetchCoursesPlayedFromCacheTask)
    }
    companion object {
        const val TAG ="FetchCoursePlayCacheOp"
    }
}
