/*
 * Reads and updates the user's notification preferences on the GC host. Each endpoint returns a
 * deferred response that is awaited inside safeApiResult. Unlike the leaderboard manager, these
 * methods unwrap the RetrofitResult: a success gives back the value or logs it, and an error has
 * its exception rethrown. Callers must therefore handle exceptions themselves.
 */
package com.garmin.android.apps.golf.v3.retrofit

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.dto.gc.NotificationPreferencesDTO
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.network.endpoints.NotificationEndPoints

@StabilityInferred(parameters = 0)
class NotificationsRetrofitManager : BaseRetrofitManager {

    companion object {
        /**
         * Tag attached to this manager's debug log lines.
         */
        private val logTag = NotificationsRetrofitManager::class.java.simpleName
        @JvmField internal var instance: NotificationsRetrofitManager? = null

        /**
         * Returns the stored instance, creating and storing one on the first call.
         */
        @JvmStatic
        fun getInstance(): NotificationsRetrofitManager =
            if (instance == null) NotificationsRetrofitManager().also { instance = it }
            else instance!!
    }

    /**
     * Bound to GarminServerHost.GC and built on first use.
     */
    private val endpoints: NotificationEndPoints by lazy {
        RetrofitApiProvider.create(GarminServerHost.GC, NotificationEndPoints::class.java)
    }

    /**
     * Public API to GET Notification preferences DTO
     */
    suspend fun getNotificationPreferences(): NotificationPreferencesDTO {
        // The await runs inside the safeApiResult block, so the awaited response is what gets
        // wrapped.
        return when (val result = safeApiResult { endpoints.getNotificationPreferencesAsync().await() }) {
            is RetrofitResult.Success -> {
                debug(logTag, "getNotificationPreferences: Successful.")
                // Returns the DTO itself; the error branch below throws instead of returning.
                result.value
            }
            is RetrofitResult.Error -> throw result.exception
        }
    }

    /**
     * Public API to Update Notification preferences with NotificationPreferencesDTO entity
     */
    suspend fun updateNotificationPreferences(dto: NotificationPreferencesDTO) {
        // Logs the whole DTO before it is sent.
        debug(logTag, "updateNotificationPreferences :$dto")
        // Both branches end in Unit or a throw, so this returns Unit on success and rethrows the
        // stored exception on error.
        return when (val result =
            safeApiResult { endpoints.setNotificationPreferencesAsync(dto).await() }) {
            is RetrofitResult.Success -> debug(logTag, "updateNotificationPreferences: Successful. ${result.value}")
            is RetrofitResult.Error -> throw result.exception
        }
    }
}
