/*
 * Saves a 3D hole download tracking entity using one BizOperationTask. The task copies the cached
 * signed-in profile id onto the entity, inserts it through the tracking DAO and reports a status
 * from its finally block. The status is SUCCESS only when the insert returns without an exception.
 * Cancelling the task deletes the row for the course global id and profile id captured at
 * construction.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.Hole3dDownloadTrackingEntity
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

/**
 * Operation for updating hole 3d course layout tracking table
 *
 * This operation saves a row in the hole 3d download tracking table for the signed-in user
 * and the course global id of the given tracking entity.
 */
class Hole3dSaveOperation(context: Context, private val trackingEntity: Hole3dDownloadTrackingEntity, priority: BizOperation.Priority,
                          listener: BizOperation.BizOperationListener?) :
        BizOperation<Any>(priority, listener) {
    /**
     * Joins the tag, this instance's hash code and the layout id, so log lines from several of
     * these operations can be told apart.
     */
    private val logTag: String
        get() = TAG + "_" + hashCode() + " (" + mGlobalLayoutId + ")"

    /**
     * This object is created before the fields below it are initialized, but its methods read
     * those fields only when they run, after construction has finished.
     */
    private val task = object: BizOperationTask(this, true) {

        override fun executeTask() {

            // Starts as UNRECOVERABLE, so an exception anywhere in the try block leaves that value
            // for the finally block to report.
            var status: OperationStatus = OperationStatus.UNRECOVERABLE
            try {
                trackingEntity.userProfileId = mUserProfileId
                mGolfDatabase.getHole3dDownloadTrackingDAO()
                        .insertTrackings(trackingEntity)
                debug(logTag, "[executeTask] persisted $trackingEntity to DB")
                status = OperationStatus.SUCCESS
            } catch (e: Exception) {
                error(logTag, "executeTask(): exception in call = $e")
            } finally {
                ScorecardShotsMapCallbacks.logOperationStatus("executeTask(): status = ", status, logTag)
                // Sits in finally, so the operation learns the task is complete on both the
                // success path and the exception path.
                mOperation.taskComplete(this, status)
            }
        }

        override fun cancelTask() {
            mGolfDatabase.getHole3dDownloadTrackingDAO().deleteByUserProfileAndCourse(mGlobalLayoutId, mUserProfileId)
        }
    }

    private val mUserProfileId = UserBizMgr.getSignedInUserProfileIDFromCache()

    private val mGlobalLayoutId = trackingEntity.courseGlobalId

    private val mGolfDatabase: GolfDatabase = GolfDatabase.getInstance(context.applicationContext)

    init {
        addTask(task)
    }

    companion object {
        private val TAG = "Hole3dSaveOp"
    }
}
