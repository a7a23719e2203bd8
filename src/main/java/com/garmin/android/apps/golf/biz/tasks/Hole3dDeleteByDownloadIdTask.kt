package com.garmin.android.apps.golf.biz.tasks

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

/**
 * Deletes one 3D hole download record of the signed-in profile. The callback, when not null, is
 * told the outcome first; then the task completes itself as SUCCESS or UNRECOVERABLE.
 */
class Hole3dDeleteByDownloadIdTask(
    operation: BizOperation<*>,
    private val context: Context,
    private val downloadId: Long,
    private val callback: TaskCallback?,
) : BizOperationTask(operation) {

    interface TaskCallback {
        fun onSucceed()
        fun onFail()
    }

    override fun cancelTask() {
    }

    override fun executeTask() {
        try {
            val db = GolfDatabase.getInstance(context.applicationContext)
            val profileId = UserBizMgr.getSignedInUserProfileIDFromCache()
            // Profile comes first here, unlike deleteByUserProfileAndCourse.
            db.getHole3dDownloadTrackingDAO()
                .deleteByUserProfileAndDownloadId(profileId, downloadId)
            callback?.onSucceed()
            taskComplete(BizOperation.OperationStatus.SUCCESS)
        } catch (e: Exception) {
            // Also reached when completing as SUCCESS throws; the task then completes as
            // UNRECOVERABLE.
            callback?.onFail()
            taskComplete(BizOperation.OperationStatus.UNRECOVERABLE)
        }
    }
}
