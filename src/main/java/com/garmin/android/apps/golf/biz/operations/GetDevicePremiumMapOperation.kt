/*
 * Obtains a premium map record for one course and build from the device given by deviceId and
 * hands it back as the operation result. The init block creates a GetDevicePremiumMapTask from all
 * constructor values, including a possibly null isNonEnglishMap, together with an inline callback,
 * and then queues it. Success stores the GolfPremiumMapEntity and ends with SUCCESS; failure ends
 * with UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.GetDevicePremiumMapTask
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity
import com.garmin.android.apps.golf.enums.PremiumMapType
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.SUCCESS
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority.BACKGROUND_PRIORITY
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.SOURCE

/** The purpose of this [BizOperation] is to get a premium map from the device.
 */

class GetDevicePremiumMapOperation(
    val context: Context,
    val deviceId: Long,
    val courseId: Int,
    val buildId: Int,
    val mapType: PremiumMapType,
    val isNonEnglishMap: Boolean? = null,
    val listener: BizOperationListener
): BizOperation<Any>(
    BACKGROUND_PRIORITY,
    listener,
    false
) {

    /**
     * lateinit because the inline callback refers to task; it is assigned before addTask, so
     * completions can be reported against it.
     */
    private lateinit var task: GetDevicePremiumMapTask
    init {
        task = GetDevicePremiumMapTask(context, deviceId, courseId, buildId, mapType, isNonEnglishMap, object : GetDevicePremiumMapTask.TaskCallback {
            override fun onTaskSuccess(record: GolfPremiumMapEntity) {
                setResultData(SOURCE, record)
                taskComplete(task, SUCCESS)
            }

            override fun onTaskFailure() {
                taskComplete(task, UNRECOVERABLE)
            }
        }, this)
        // Queued only after the assignment, so task is set before any callback can run.
        addTask(task)
    }
}
