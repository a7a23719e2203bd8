/*
 * Loads the signed-in user's cached course list from the local Golf database and passes it to the
 * callback. executeTask runs the query, then reports a final status to the owning operation in its
 * finally block.
 */
package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.logOperationStatus
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.CourseEntity
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

class FetchAllGolfCoursesFromCacheTask(
    private var mContext: Context, operation: BizOperation<Any>, private var mTaskCallback: TaskCallback
) : BizOperationTask(operation) {

    companion object {
        private const val TAG = "FetchAllGolfCoursesTask"
    }

    override fun cancelTask() {
        mOperation.taskComplete(this, BizOperation.OperationStatus.UNRECOVERABLE)
    }

    override fun executeTask() {
        // Stays UNRECOVERABLE unless both the query and the callback finish without throwing.
        var status: BizOperation.OperationStatus = BizOperation.OperationStatus.UNRECOVERABLE

        val userProfile = UserBizMgr.getSignedInUserProfileIDFromCache().toString()
        try {
            val db = GolfDatabase.getInstance(mContext)
            val result = db.getCourseDAO().getCourses(userProfile)
            // The callback runs before status becomes SUCCESS, so an exception thrown inside it is
            // logged and reported as UNRECOVERABLE.
            mTaskCallback.onSucceed(result)
            status = BizOperation.OperationStatus.SUCCESS
        } catch (e: Exception) {
            error(TAG, "executeTask(): exception in call = $e")
        } finally {
            logOperationStatus("executeTask(): status = ", status, TAG)
            // This runs on both success and failure, so the operation is told once each time the
            // try block is entered.
            mOperation.taskComplete(this, status)
        }
    }

    interface TaskCallback {
        fun onSucceed(result: List<CourseEntity>)
    }
}
