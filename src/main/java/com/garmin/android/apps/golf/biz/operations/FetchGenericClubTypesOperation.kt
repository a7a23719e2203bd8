/*
 * Loads the list of generic golf club types, deciding once in init whether to use the cached JSON
 * or the server. When the cached JSON is longer than a fixed baseline length, a conversion task
 * turns it into the result and marks it CACHED. Otherwise a server fetch task runs: its JSON is
 * parsed with Gson, the list is marked SOURCE, and the raw JSON is saved to preferences for the
 * next run. Every path through each callback ends with exactly one taskComplete for its own task:
 * NO_DATA for null data, and UNRECOVERABLE for a response that is not a string or that fails to
 * parse.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.tasks.ConvertStringToJsonArrayTask
import com.garmin.android.apps.golf.biz.tasks.FetchGenericClubTypeListFromGCSTask
import com.garmin.android.apps.golf.dto.gcs.GenericClubDTO
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.google.common.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A BizOperation for the generic club types.
 * Converts the cached club types JSON when it is longer than the original list, otherwise fetches the
 * club types from the server and stores the JSON in the preferences.
 */
class FetchGenericClubTypesOperation(context: Context, priority: Priority, listener: BizOperationListener?) : BizOperation<List<GenericClubDTO>>(priority, listener, false) {

    private val TAG = "FetchGenClubTypesOp"

    /**
     * Only one of these two lateinit tasks is assigned, matching the branch taken in
     * ensureClubTypesUpToDate. Each is read only by its own callback.
     */
    private lateinit var mFetchClubsTask: FetchGenericClubTypeListFromGCSTask
    private lateinit var mConvertStringToJsonArrayTask: ConvertStringToJsonArrayTask

    @JvmField internal val mFetchClubsCallback = FetchGenericClubTypeListFromGCSTask.TaskCallback { fetchedData ->
        var returnStatus = OperationStatus.SUCCESS

        if (fetchedData == null) {
            warn(TAG, "mFetchClubsCallback:onSucceed: Object is null. Returning operation status NO_DATA")
            returnStatus = OperationStatus.NO_DATA
            taskComplete(mFetchClubsTask, returnStatus)
        } else {
            if (fetchedData !is String) {

                error(TAG, "mFetchClubsCallback:onSucceed: Object is not a String. Returning operation status UNRECOVERABLE.")

                returnStatus = OperationStatus.UNRECOVERABLE
                taskComplete(mFetchClubsTask, returnStatus)
            } else {
                try {

                    // The anonymous TypeToken subclass keeps the generic List element type, which
                    // Gson needs in order to build GenericClubDTO items instead of untyped maps.
                    val listType: Type = object : TypeToken<List<GenericClubDTO?>?>() {}.type
                    // If Gson returns null, for example for the JSON text "null", no result is
                    // set, yet the status stays SUCCESS and the string is still saved.
                    GolfGson.getDefaultInstance().fromJson<List<GenericClubDTO>?>(fetchedData, listType)?.apply {
                        setResultData(ResultSource.SOURCE, this)
                    }

                    // Reached only after parsing did not throw, so a response that fails to parse
                    // is never written to the cache.
                    PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_generic_club_types, "user", fetchedData)
                    info(TAG, "mFetchClubsCallback:onSucceed: $fetchedData. Returning SUCCESS.")
                } catch (e: Exception) {
                    returnStatus = OperationStatus.UNRECOVERABLE
                    error(TAG, "mFetchClubsCallback: Exception: Response body: $fetchedData. Returning UNRECOVERABLE. $e")
                } finally {
                    // The finally block completes the task once with the final status: SUCCESS, or
                    // UNRECOVERABLE when an exception was caught.
                    taskComplete(mFetchClubsTask, returnStatus)
                }
            }
        }
    }

    @JvmField internal val mConvertStringToJsonArrayTaskCallback = ConvertStringToJsonArrayTask.TaskCallback { fetchedData ->
        var returnStatus = OperationStatus.SUCCESS

        if (fetchedData == null) {
            warn(TAG, "mConvertStringToJsonArrayTask: Object is null. Returning operation status NO_DATA")
            returnStatus = OperationStatus.NO_DATA
            taskComplete(mConvertStringToJsonArrayTask, returnStatus)
        } else {
            try {
                // There is no catch here. If setResultData throws, the finally block still
                // completes the task with SUCCESS, and the exception then propagates out of the
                // callback.
                setResultData(ResultSource.CACHED, fetchedData)
            } finally {
                taskComplete(mConvertStringToJsonArrayTask, returnStatus)
            }
        }
    }

    init {
        ensureClubTypesUpToDate(context)
    }

    /**
     * Uses the cached club types JSON when it is longer than the original one, otherwise fetches the
     * club types from the server.
     */
    private fun ensureClubTypesUpToDate(context: Context) {
        // Cache file:
        val genericClubsJson = UserBizMgr.getGenericClubTypesFromCache()
        debug(TAG, "initAppLevelInstances: genericClubsJson =  $genericClubsJson")

        // The comparison is on character count. For example, a cached string of 2470 characters
        // goes to conversion, while one of 2469 characters, or a null value, falls through to the
        // server fetch.
        if (genericClubsJson != null && genericClubsJson.length > ORIGINAL_GENERIC_CLUB_TYPES_JSON_LENGTH) {
            error(TAG, "initAppLevelInstances: adding ConvertStringToJsonArrayTask to queue.")
            mConvertStringToJsonArrayTask = ConvertStringToJsonArrayTask(context, this, genericClubsJson, mConvertStringToJsonArrayTaskCallback)
            addTask(mConvertStringToJsonArrayTask)
        } else {
            // More known club ids than in the original list means the club types are being upgraded.
            val genericClubsEnumCount: Int = GolfClubUtil.clubIdsByIndex.size
            // The boolean is true when clubIdsByIndex has more than 23 entries. For example, 25
            // ids give true and 23 give false. The count itself is also passed in.
            mFetchClubsTask = FetchGenericClubTypeListFromGCSTask(
                context,
                genericClubsEnumCount > ORIGINAL_CLUB_TYPE_COUNT,
                genericClubsEnumCount,
                this,
                mFetchClubsCallback,
            )

            error(TAG, "initAppLevelInstances: adding FetchGenericClubTypeListFromGCSTask to queue.")
            addTask(mFetchClubsTask)
        }
    }

    companion object {
        private const val ORIGINAL_CLUB_TYPE_COUNT = 23
        private const val ORIGINAL_GENERIC_CLUB_TYPES_JSON_LENGTH = 2469
    }
}
