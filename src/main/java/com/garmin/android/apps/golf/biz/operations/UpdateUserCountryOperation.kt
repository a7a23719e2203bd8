/*
 * Sends the user's location to UpdateUserCountryTask at UI priority. On success it records through
 * ConsentLocationBizMgr that the location is verified, caches the country code, and completes the
 * task.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context

import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.biz.tasks.UpdateUserCountryTask
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

internal class UpdateUserCountryOperation(val context: Context,
                                          listener: BizOperation.BizOperationListener,
                                          userLocation: UserLocationDTO) : BizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {
    /**
     * Declared before updateCountryTask because properties initialize in order; placed after it,
     * this would still be null when apply assigns the callback.
     */
    private val updateCountryCallback = object : UpdateUserCountryTask.TaskCallback {
        override fun onSuccess() {
            // Each success uses a fresh ConsentLocationBizMgr to store both the verified flag and
            // the country code.
            ConsentLocationBizMgr().apply {
                cacheLocationVerifiedStatus(true)
                cacheVerifiedLocation(userLocation.countryCode)
            }
            taskComplete(updateCountryTask, OperationStatus.SUCCESS)
        }
    }

    val updateCountryTask: UpdateUserCountryTask = UpdateUserCountryTask(context, this, userLocation).apply {
        callback = updateCountryCallback
        addTask(this)
    }
}
