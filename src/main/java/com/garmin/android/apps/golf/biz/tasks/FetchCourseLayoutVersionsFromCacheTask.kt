/*
 * Reads the stored layout versions for one course from the local database and hands the result to
 * the callback, without any network access. Success and failure go to separate callback methods.
 */
package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

class FetchCourseLayoutVersionsFromCacheTask(
    val context: Context,
    val courseGlobalId: Int?,
    val operation: BizOperation<*>,
    val taskCallback: TaskCallback
) : BizOperationTask(operation) {

    override fun executeTask() {
        try {
            val db: GolfDatabase = GolfDatabase.getInstance(context)
            // The DAO takes a string id, so a null courseGlobalId is looked up as the text "null".
            val courseLayoutVersions = db.getCourseLayoutVersionDAO().getByCourseGlobalId(courseGlobalId.toString())

            debug("FetchScorecardCacheTsk", "Task courseGlobalId: $courseGlobalId")
            debug("FetchScorecardCacheTsk", "Task courseLayoutVersions: $courseLayoutVersions")
            // The DAO result is passed on unchanged as Any?. Any exception from opening the
            // database or from the query ends in onTaskFailure, which carries no detail.
            taskCallback.onTaskSucceed(courseLayoutVersions)
        } catch (e: Exception) {
            taskCallback.onTaskFailure()
        }
    }

    override fun cancelTask() {

    }

    interface TaskCallback {
        fun onTaskSucceed(results: Any?)
        fun onTaskFailure()
    }
}
