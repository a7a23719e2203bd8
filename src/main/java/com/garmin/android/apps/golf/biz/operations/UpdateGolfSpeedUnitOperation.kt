/*
 * Caches the user's golf speed unit, then hands the full settings DTO on for JSON conversion and a
 * units update, all as steps of one BizOperation. The init block queues only the store task. That
 * task checks the DTO, writes the speed unit under its preference key, and adds a GsonParserTask
 * whose callback is mGsonParserTaskCallback. On a String result the callback queues an
 * UpdateGolfUnitsTask with that JSON. Every callback path, on success or failure, reports the
 * parser task's status through taskComplete.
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
 *  Operation for updating golf speed unit.
 */
internal class UpdateGolfSpeedUnitOperation(mContext: Context,
                                            userSettingsDTO: UserSettingsDTO,
                                            priority: BizOperation.Priority,
                                            listener: BizOperation.BizOperationListener?) : BizOperation<UserPreferenceDTO>(priority, listener) {
    /**
     * Set in the store task's executeTask before the parser can call back; the callbacks pass it
     * to taskComplete, so reading it before that assignment would throw.
     */
    private lateinit var mGsonParserTask: GsonParserTask

    /**
     * Subtask for storing GolfSpeedUnit preference in cache.
     */
    private val mStorePreferenceTask = object: BizOperationTask(this@UpdateGolfSpeedUnitOperation, true) {
        override fun executeTask() {
            // Either a null userData or a null golfSpeedUnit fails the entrance check and stops
            // the chain before anything is written.
            if (userSettingsDTO.userData == null || userSettingsDTO.userData.golfSpeedUnit == null) {
                error(TAG, "Invalid entrance criteria. Please provide valid UserSettingsData dto!")
                taskComplete(OperationStatus.UNRECOVERABLE)
                return
            }

            debug(TAG, "Storing golf speed unit in preferences")

            PreferencesCacheHelper.setPreferenceStringByKey(
                    R.string.setting_pref_key_golf_speed_units,
                    "user",
                    userSettingsDTO.userData.golfSpeedUnit
            )

            // Queued before the SUCCESS report below, so the operation still has the parser step
            // pending when the store step completes.
            mGsonParserTask = GsonParserTask(this@UpdateGolfSpeedUnitOperation, userSettingsDTO, mGsonParserTaskCallback)
            addTask(mGsonParserTask)

            taskComplete(OperationStatus.SUCCESS)
        }

        override fun cancelTask() {}
    }
    val mGsonParserTaskCallback = object : GsonParserTask.TaskCallback {
        override fun onFail(status: OperationStatus, failureMessage: String?) {
            error(TAG, "mGsonParserTaskCallback:onFail: Returning operation status ${status.name}. ${failureMessage ?: ""}")
            // The parser's own status is forwarded unchanged rather than being mapped to another
            // value.
            taskComplete(mGsonParserTask, status)
        }

        override fun onSucceed(obj: Any) {
            var status = OperationStatus.SUCCESS
            // Only a String is taken as the JSON for UpdateGolfUnitsTask; anything else ends the
            // parser step as UNRECOVERABLE.
            if (obj !is String) {
                error(TAG, "mGsonParserTaskCallback:onSucceed: obj is not instanceof 'String'. Returning operation status UNRECOVERABLE")
                taskComplete(mGsonParserTask, OperationStatus.UNRECOVERABLE)
                return
            }
            try {
                debug(TAG, "mGsonParserTaskCallback:onSucceed: json = $obj")
                val updateUnitsTask = UpdateGolfUnitsTask(mContext, obj, this@UpdateGolfSpeedUnitOperation)
                addTask(updateUnitsTask)
            } finally {
                taskComplete(mGsonParserTask, status)
            }
        }
    }

    init {
        // This is the operation's only initial task; the parser and units tasks are added later,
        // from inside running tasks.
        addTask(mStorePreferenceTask)
    }

    companion object {
        const val TAG = "UpdateGolfSpeedUnitOp"
    }
}
