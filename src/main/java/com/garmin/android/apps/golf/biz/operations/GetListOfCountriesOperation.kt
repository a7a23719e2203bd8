/*
 * Fetches a list of countries and parses it into CountryDTO objects as the operation result. A
 * GetListOfCountriesTask is built when its property initializes, and the callback is attached
 * before the task is queued. In onSuccess a null response gives NO_DATA, and a non-String response
 * or a parse failure gives UNRECOVERABLE. A parsed list gives SUCCESS.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.tasks.GetListOfCountriesTask
import com.garmin.android.apps.golf.dto.gc.consent.CountryDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.NO_DATA
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.SUCCESS
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority.UI_PRIORITY
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.SOURCE
import com.google.gson.reflect.TypeToken

class GetListOfCountriesOperation(
    context: Context,
    listener: BizOperationListener
): BizOperation<List<CountryDTO>>(UI_PRIORITY, listener) {

    companion object {
        const val TAG = "GetListOfCountriesOp"
    }

    /**
     * Declared above getCountriesTask so it is initialized before the task's apply block assigns
     * it.
     */
    private val getCountriesTaskCallback = object: GetListOfCountriesTask.TaskCallback {
        override fun onSuccess(response: Any?) {
            if(response == null){
                debug(TAG, "Response is null. Returning NO_DATA")
                taskComplete(getCountriesTask, NO_DATA)
                return
            }
            if(response !is String){
                debug(TAG, "Response is not String. Returning UNRECOVERABLE")
                taskComplete(getCountriesTask, UNRECOVERABLE)
                return
            }
            try {
                val type = object: TypeToken<List<CountryDTO>>() {}.type
                val countriesList = GolfGson.getDefaultInstance().fromJson<List<CountryDTO>>(response, type)
                // A null parse result becomes an empty list, so success always provides a non-null
                // list.
                setResultData(SOURCE, countriesList ?: arrayListOf())
                taskComplete(getCountriesTask, SUCCESS)
                // Logged after taskComplete, so this message follows the completion.
                debug(TAG, "Successful parsing. Returning SUCCESS and result data")
            } catch (e: Exception){
                debug(TAG, "Failed to parse JSON string to list. Returning UNRECOVERABLE")
                taskComplete(getCountriesTask, UNRECOVERABLE)
            }
        }
    }

    /**
     * The callback is set before addTask queues the task, mirroring the other operations' setup.
     */
    private val getCountriesTask: GetListOfCountriesTask = GetListOfCountriesTask(context, this).apply {
        taskCallback = getCountriesTaskCallback
        addTask(this)
    }
}
