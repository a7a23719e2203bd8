/*
 * Wraps the push-notification settings calls to the GC server host in suspend functions, turning
 * each call's RetrofitResult into a Boolean success flag or a nullable settings object. All four
 * methods share one lazily built endpoint service, run the call through safeApiResult inside
 * async, and await it within a coroutineScope. A companion object hands out one cached manager
 * until onSignOut clears it.
 */
package com.garmin.android.apps.golf.biz.retrofit

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.dto.gc.PushNotificationSettingsDTO
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.endpoints.gc.PushNotificationEndpoints
import com.garmin.android.apps.golf.util.debug
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.garmin.android.apps.golf.network.common.safeApiResult

@StabilityInferred(parameters = 0)
class PushNotificationsRetrofitManager : BaseRetrofitManager {

    /**
     * Built on first use, so creating the manager does not call RetrofitApiProvider until a
     * request is made.
     */
    private val retroFitService by lazy {
        RetrofitApiProvider.provideApiService(
            GarminServerHost.GC,
            PushNotificationEndpoints::class.java,
        )
    }

    suspend fun registerPushNotifications(notificationSettings: PushNotificationSettingsDTO): Boolean =
        coroutineScope {
            val result = async {
                safeApiResult { retroFitService.registerPushNotificationSettings(notificationSettings) }
            }
            // Only RetrofitResult.Success maps to true; any other result maps to false, and the
            // response body is ignored.
            result.await() is RetrofitResult.Success
        }

    suspend fun updatePushNotificationSettings(notificationSettings: PushNotificationSettingsDTO): Boolean =
        coroutineScope {
            val result = async {
                safeApiResult { retroFitService.updatePushNotificationSettings(notificationSettings) }
            }
            result.await() is RetrofitResult.Success
        }

    suspend fun unregisterPushNotifications(notificationSettings: PushNotificationSettingsDTO): Boolean =
        coroutineScope {
            val result = async {
                safeApiResult { retroFitService.unregisterPushNotificationSettings(notificationSettings) }
            }
            result.await() is RetrofitResult.Success
        }

    suspend fun getPushNotificationSettings(deviceToken: String, profileId: Long): PushNotificationSettingsDTO? =
        coroutineScope {
            val result = async {
                safeApiResult { retroFitService.getPushNotificationSettings(deviceToken, profileId) }
            }
            val response = result.await()
            // Only a Success result is logged and unwrapped. Any other result makes the method
            // return null.
            if (response is RetrofitResult.Success) {
                debug(TAG, "getPushNotificationSettings:response= $response")
                response.value
            } else {
                null
            }
        }

    companion object {
        const val TAG = "PushNotificationsRetrofitMgr"

        private var mInstance: PushNotificationsRetrofitManager? = null

        /**
         * The getter builds and stores a manager whenever mInstance is null, so the first access
         * after startup or after onSignOut creates a new one.
         */
        val instance: PushNotificationsRetrofitManager
            get() = mInstance ?: PushNotificationsRetrofitManager().also {
                mInstance = it
            }

        /**
         * Dropping the cached manager also drops its lazily created service, so the next instance
         * access starts with a fresh service.
         */
        fun onSignOut() {
            mInstance = null
        }

    }
}
