/*
 * Fetches the user's settings as a JSON string, parses them into a UserSettingsDTO, caches the
 * golf speed unit as a preference and returns the DTO as the operation's result. Construction
 * queues FetchGolfUnitsTask, whose callback checks the string and, if it is usable, queues a
 * GsonParserTask. The parser's callback then writes the preference and sets the result data. Each
 * task is closed with taskComplete and a status: NO_DATA for a null or empty string, UNRECOVERABLE
 * for a wrong type and SUCCESS otherwise.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.tasks.FetchGolfUnitsTask
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchGolfSpeedUnitOperation(context: Context, priority: BizOperation.Priority, listener: BizOperation.BizOperationListener?)
 : BizOperation<UserSettingsDTO>(priority, listener) {

    companion object {
        private const val TAG = "FetchGolfSpeedUnitOp"
    }

    /**
     * Both tasks are lateinit: the parser task is assigned only inside the fetch callback, before
     * its own callback can run and read it.
     */
    private lateinit var mFetchGolfUnitsTask: FetchGolfUnitsTask
    private lateinit var mGsonParserTask: GsonParserTask

    /**
     * Kotlin runs property initializers and init blocks in source order, so both callbacks must
     * stay declared above the init block or they would still be null when the first task is built.
     */
    private val mFetchGolfUnitsTaskCallback =
        FetchGolfUnitsTask.TaskCallback { obj ->
            val status: OperationStatus
            if (obj == null) {
                status = OperationStatus.NO_DATA
                warn(TAG, "mFetchGolfUnitsTaskCallback:onSucceed: Object is null. Returning operation status $status")
                taskComplete(mFetchGolfUnitsTask, status)
                return@TaskCallback
            }
            if (obj !is String) {
                status = OperationStatus.UNRECOVERABLE
                error(TAG, "mFetchGolfUnitsTaskCallback:onSucceed: Object is not a String. Returning operation status $status")
                taskComplete(mFetchGolfUnitsTask, status)
                return@TaskCallback
            }
            val jsonString = obj
            if (TextUtils.isEmpty(jsonString)) {
                status = OperationStatus.NO_DATA
                warn(TAG,
                    "mFetchGolfUnitsTaskCallback:onSucceed: JSON string is empty. Returning operation status $status")
                taskComplete(mFetchGolfUnitsTask, status)
                return@TaskCallback
            }
            // The finally block completes the fetch task with SUCCESS whether or not building or
            // adding the parser task throws; any exception still propagates after that call.
            try {
                debug(TAG, "mFetchGolfUnitsTaskCallback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'")
                mGsonParserTask = GsonParserTask(this@FetchGolfSpeedUnitOperation, jsonString, UserSettingsDTO::class.java, mGsonParserTaskCallback)
                addTask(mGsonParserTask)
            }finally {
                status = OperationStatus.SUCCESS
                taskComplete(mFetchGolfUnitsTask, status)
            }
        }

    private val mGsonParserTaskCallback = object : GsonParserTask.TaskCallback{
        override fun onFail(status: OperationStatus, failureMessage: String?) {
            // The finally block makes sure the parser task is completed with the failure status it
            // reported, even if logging throws.
            try {
                error(TAG,
                    "mGsonParserTaskCallback:onFail: Returning operation status ${status.name}. ${failureMessage?:""}")
            }finally {
                taskComplete(mGsonParserTask, status)
            }
        }

        override fun onSucceed(obj: Any) {
            // Starts as UNRECOVERABLE so the wrong-type branch below can report it; it is changed
            // to SUCCESS only once the result has been stored.
            var status = OperationStatus.UNRECOVERABLE
            if (obj !is UserSettingsDTO){
                error(TAG, "mGsonParserTaskCallback:onSucceed: obj is not instanceof " +
                        "'UserSettingsDTO'. Returning operation status $status")
                taskComplete(mGsonParserTask,status)
                return
            }
            val userSettingsDTO: UserSettingsDTO = obj
            // The preference is written only when both userData and golfSpeedUnit are non-null; in
            // every other case the DTO is still returned as the result.
            userSettingsDTO.userData?.let {
                it.golfSpeedUnit?.let { string ->
                    PreferencesCacheHelper.setPreferenceStringByKey(
                        R.string.setting_pref_key_golf_speed_units, "user", string)
                }
            }
            // The result data is set before taskComplete so it is already in place when the task
            // finishes.
            setResultData(ResultSource.SOURCE, userSettingsDTO)
            debug(
                TAG,
                "mGsonParserTaskCallback:onSucceed: 'UserSettingsDTO' created dto = $userSettingsDTO"
            )
            status = OperationStatus.SUCCESS
            taskComplete(mGsonParserTask, status)
        }

    }

    init {
        mFetchGolfUnitsTask = FetchGolfUnitsTask(context, this, mFetchGolfUnitsTaskCallback)
        addTask(mFetchGolfUnitsTask)
    }
}
