/*
 * Fetches the user settings in two chained tasks. FetchGolfUnitsTask returns raw data, and for a
 * non-empty string its callback queues a GsonParserTask that builds a UserSettingsDTO. When a DTO
 * is parsed, its golf elevation unit is saved to preferences if present, and the DTO becomes the
 * SOURCE result. Null, non-string or empty fetch results end the operation with NO_DATA or
 * UNRECOVERABLE, and no parse task is added. The parse task is queued before the fetch task is
 * completed.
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

class FetchGolfElevationUnitOperation(
    context: Context,
    priority: Priority,
    listener: BizOperationListener?,
) : BizOperation<UserSettingsDTO>(priority, listener) {

    private lateinit var mFetchGolfUnitsTask: FetchGolfUnitsTask
    /**
     * Assigned only when the fetched string is non-empty. Its callback is passed only to that
     * task, so the callback never runs while this field is unset.
     */
    private lateinit var mGsonParserTask: GsonParserTask

    /**
     * This lambda uses mGsonParserTaskCallback, which is declared further down. The property is
     * read when the callback runs, not when this object is initialized, so by then it is already
     * set.
     */
    private val mFetchGolfUnitsTaskCallback = FetchGolfUnitsTask.TaskCallback { fetchedData ->
        var returnStatus = OperationStatus.SUCCESS
        if (fetchedData == null) {
            warn(TAG, "mFetchGolfUnitsTaskCallback:onSucceed: Object is null. Returning operation status NO_DATA")
            returnStatus = OperationStatus.NO_DATA
            taskComplete(mFetchGolfUnitsTask, returnStatus)
        } else {
            if (fetchedData !is String) {
                // unrecoverable error
                error(TAG, "mFetchGolfUnitsTaskCallback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE")
                returnStatus = OperationStatus.UNRECOVERABLE
                taskComplete(mFetchGolfUnitsTask, returnStatus)
            } else {
                // TextUtils.isEmpty is true only for an empty string here. A whitespace-only
                // string passes on to the parser.
                if (TextUtils.isEmpty(fetchedData)) {
                    // no_data
                    warn(TAG, "mFetchGolfUnitsTaskCallback:onSucceed: JSON string is empty. Returning operation status NO_DATA")
                    returnStatus = OperationStatus.NO_DATA
                    taskComplete(mFetchGolfUnitsTask, returnStatus)
                } else {
                    try {
                        debug(TAG, "mFetchGolfUnitsTaskCallback:onSucceed: JSON string NOT empty. Adding task 'GsonParserTask'")
                        mGsonParserTask = GsonParserTask(this, fetchedData, UserSettingsDTO::class.java, mGsonParserTaskCallback)
                        addTask(mGsonParserTask)
                    } finally {
                        taskComplete(mFetchGolfUnitsTask, returnStatus)
                    }
                }
            }
        }
    }

    private val mGsonParserTaskCallback = object : GsonParserTask.TaskCallback {
        override fun onFail(status: OperationStatus, failureMessage: String?) {
            try {
                // A null failure message is logged as an empty string. The parser's status is
                // passed on unchanged.
                error(TAG, "mGsonParserTaskCallback:onFail: Returning operation status ${status.name}. ${failureMessage ?: ""}")
            } finally {
                taskComplete(mGsonParserTask, status)
            }
        }

        override fun onSucceed(obj: Any) {
            if (obj is UserSettingsDTO) {
                // save in shared prefs
                obj.userData?.golfElevationUnit?.let {
                    PreferencesCacheHelper.setPreferenceStringByKey(R.string.setting_pref_key_golf_elevation_units, "user", it)
                }
                setResultData(ResultSource.SOURCE, obj)
                debug(TAG, "mGsonParserTaskCallback:onSucceed: 'UserSettingsDTO' created dto = $obj")
                taskComplete(mGsonParserTask, OperationStatus.SUCCESS)
            } else {
                error(TAG, "mGsonParserTaskCallback:onSucceed: obj is not instanceof 'UserSettingsDTO'. Returning operation status UNRECOVERABLE")
                taskComplete(mGsonParserTask, OperationStatus.UNRECOVERABLE)
            }
        }
    }

    init {
        // The only task added at construction; the parse task is added later by the callback
        // above.
        mFetchGolfUnitsTask = FetchGolfUnitsTask(context, this, mFetchGolfUnitsTaskCallback)
        addTask(mFetchGolfUnitsTask)
    }

    companion object {
        private const val TAG = "FetchGolfElevUnitOp"
    }
}
