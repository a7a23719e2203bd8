/*
 * Reads, updates, registers and unregisters push notification preferences. Every path starts with
 * a slash, so it resolves from the base URL's root.
 */
package com.garmin.android.apps.golf.network.endpoints.gc

import com.garmin.android.apps.golf.dto.gc.PushNotificationSettingsDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

internal interface PushNotificationEndpoints {
    /**
     * The profile ID goes in the USER_ID header, while the device registration ID is a query
     * parameter.
     */
    @GET("/pushnotification-service/pushnotification/preferences")
    suspend fun getPushNotificationSettings(@Query("deviceRegistrationId") deviceId: String, @Header("USER_ID") profileId: Long): Response<PushNotificationSettingsDTO>

    @PUT("/pushnotification-service/pushnotification/preferences")
    suspend fun updatePushNotificationSettings(@Body notificationSettings: PushNotificationSettingsDTO): Response<Unit>

    @POST("/pushnotification-service/pushnotification/v2/register")
    suspend fun registerPushNotificationSettings(@Body notificationSettings: PushNotificationSettingsDTO): Response<Unit>

    /**
     * Sent as a POST with an override header naming DELETE, so that the settings body can travel
     * with the unregister request.
     */
    @Headers("x-http-method-override: DELETE")
    @POST("/pushnotification-service/pushnotification/v2/unregister")
    suspend fun unregisterPushNotificationSettings(@Body notificationSettings: PushNotificationSettingsDTO): Response<Void>
}
