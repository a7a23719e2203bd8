/*
 * Runs a single background task that fetches one course's data from the OMT API by global layout
 * id and build id. The operation stores whatever course data comes back and passes the task's
 * status through unchanged.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.FetchCourseJsonDataFromOmtTask
import com.garmin.android.apps.golf.dto.omt.DeviceCourseInfo
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * Operation for fetching course data from the OMT API.
 * Task-1: FetchCourseJsonDataFromOmtTask
 */
class FetchCourseJsonDataFromOMTOperation(
    context: Context, courseGlobalLayoutId: Int, courseBuildId: Int?, listener: BizOperation.BizOperationListener?
) : BizOperation<Any>(BizOperation.Priority.BACKGROUND_PRIORITY, listener, false) {

    private lateinit var mFetchCourseJsonDataFromOmtTask: FetchCourseJsonDataFromOmtTask

    private val mFetchCourseJsonDataFromOmtTaskCallback: FetchCourseJsonDataFromOmtTask.TaskCallback =
        object : FetchCourseJsonDataFromOmtTask.TaskCallback {
            override fun onComplete(courseData: DeviceCourseInfo?, status: OperationStatus) {
                // Result data is set only when course data arrives. The task is still completed
                // with its reported status, so even a SUCCESS with no data ends with no result
                // stored.
                if (courseData != null) {
                    setResultData(ResultSource.SOURCE, courseData)
                }
                taskComplete(mFetchCourseJsonDataFromOmtTask, status)
            }
        }

    init {
        // A null build id is sent to the task as 0.
        mFetchCourseJsonDataFromOmtTask = FetchCourseJsonDataFromOmtTask(
            context, courseGlobalLayoutId, courseBuildId ?: 0, this, false, mFetchCourseJsonDataFromOmtTaskCallback
        )
        addTask(mFetchCourseJsonDataFromOmtTask)
    }
}
