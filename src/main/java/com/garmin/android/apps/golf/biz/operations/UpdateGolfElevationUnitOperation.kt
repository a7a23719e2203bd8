/*
 * Saves the user's golf elevation unit in the preferences cache, then chains more background work
 * inside one BizOperation. The init block queues a store task. When that task runs, it writes the
 * unit under the elevation preference key, then builds a GsonParserTask over the same settings DTO
 * and adds it. The parser's callback either passes a failure status through, or takes a String
 * result and adds an UpdateGolfUnitsTask carrying that JSON before it marks the parser task
 * complete.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.biz.tasks.UpdateGolfUnitsTask
import com.garmin.android.apps.golf.dto.gc.UserPreferenceDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask

/**
 * Operation for updating golf elevation unit.
 */
internal class UpdateGolfElevationUnitOperation(
        mContext: Context,
        userSettingsDTO: UserSettingsDTO,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationListener?) : BizOperation<UserPreferenceDTO>(priority, listener) {

    /**
     * Assigned only inside the store task's executeTask, yet both callbacks read it, so they
     * depend on that task having run first; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGsonParserTask: GsonParserTask

    /**
     * Subtask for storing elevation unit preference in cache.
     */
    private val mStorePreferenceTask = object: BizOperationTask(this@UpdateGolfElevationUnitOperation, true) {
        override fun executeTask() {
            // The ?. chain turns a missing userData and a missing unit alike into null, so both
            // cases reach the same check below.
            val golfElevationUnit = userSettingsDTO.userData?.golfElevationUnit
            if (golfElevationUnit == null) {
                error(TAG, "Invalid entrance criteria. Please provide valid UserSettingsData dto!")
                // Returning here means nothing is cached and no parser task is ever queued.
                taskComplete(OperationStatus.UNRECOVERABLE)
                return
            }

            PreferencesCacheHelper.setPreferenceStringByKey(R.string.setting_pref_key_golf_elevation_units,
                    "user", golfElevationUnit)

            // The parser task is added before this task reports SUCCESS, so the operation already
            // holds its next step when this one finishes.
            mGsonParserTask = GsonParserTask(this@UpdateGolfElevationUnitOperation, userSettingsDTO, mGsonParserTaskCallback)
            addTask(mGsonParserTask)

            taskComplete(OperationStatus.SUCCESS)
        }

        override fun cancelTask() {

        }
    }
    val mGsonParserTaskCallback = object : GsonParserTask.TaskCallback {
        override fun onFail(status: OperationStatus, failureMessage: String?) {
            error(TAG, "mGsonParserTaskCallback:onFail: Returning operation status ${status.name}. ${failureMessage ?: ""}")
            taskComplete(mGsonParserTask, status)
        }

        override fun onSucceed(obj: Any) {
            var status = OperationStatus.SUCCESS
            // A result of any other type, such as an already parsed object, ends the parser step
            // as UNRECOVERABLE instead of being handed on.
            if (obj !is String) {
                error(TAG, "mGsonParserTaskCallback:onSucceed: obj is not instanceof 'String'. Returning operation status UNRECOVERABLE")
                taskComplete(mGsonParserTask, OperationStatus.UNRECOVERABLE)
                return
            }
            try {
                debug(TAG, "mGsonParserTaskCallback:onSucceed: json = $obj")
                val updateUnitsTask = UpdateGolfUnitsTask(mContext, obj, this@UpdateGolfElevationUnitOperation)
                addTask(updateUnitsTask)
            } finally {
                taskComplete(mGsonParserTask, status)
            }
        }
    }

    init {
        // Runs after the property initializers above it, so mStorePreferenceTask already exists
        // when it is queued.
        addTask(mStorePreferenceTask)
    }

    companion object {
        const val TAG = "UpdateGolfElevUnitOp"
    }
}
