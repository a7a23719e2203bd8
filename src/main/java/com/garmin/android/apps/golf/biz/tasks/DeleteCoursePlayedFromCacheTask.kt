package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

/**
 * This task class is to delete cached FIT data for latest played scorecard
 */
internal class DeleteCoursePlayedFromCacheTask(
    val mContext: Context,
    val mScorecardId: Int,
    val mCourseGlobalId: String,
    operation: BizOperation<Any>,
    val mTaskCallback: TaskCallback
) : BizOperationTask(operation) {

    companion object {
        const val TAG = "DelCoursePlayCacheTask"
    }

    interface TaskCallback {
        fun onSucceed(result: Int)

        fun onFail()
    }

    override fun cancelTask() {
        // nothing to cancel
    }

    override fun executeTask() {
        try {
            debug(TAG, "executeTask")

            //cleanup latest played scorecard for the course
            val db = GolfDatabase.getInstance(mContext)
            db.getScorecardListDAO().deleteById(mScorecardId)
            // The count is read after the delete, so it reflects only the scorecards that remain
            // for the course.
            val countByCourseGlobalId = db.getScorecardListDAO().countByCourseGlobalId(mCourseGlobalId)
            debug(TAG, "getCountByCourseGlobalId = $countByCourseGlobalId")

            //cleanup course snapshot data if this was the only scorecard for the course
            if (countByCourseGlobalId == 0) {
                debug(TAG, "Deleting course snapshot")
                db.getCourseSnapshotPlayerDAO().delete(mCourseGlobalId)
            }

            // A result of 0 tells the caller that the course snapshot was removed too.
            mTaskCallback.onSucceed(countByCourseGlobalId)
        } catch (e: Exception) {
            // The scorecard row may already be deleted when this fires.
            mTaskCallback.onFail()
        }
    }

}
