/*
 * Looks up general information for a registered device by its numeric ID, sending the product
 * number and description as query parameters. The leading slash resolves the path from the base
 * URL's root instead of its path.
 */
package com.garmin.android.apps.golf.network.endpoints.gc

import com.garmin.android.apps.golf.dto.gc.DeviceGeneralInfoDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal interface DeviceEndpoints {
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @GET("/device-service/deviceregistration/deviceType/general-info/{deviceId}")
    suspend fun getDeviceInfoAsync(
        @Path("deviceId") deviceId: Long,
        @Query("productNumber") productNumber: String,
        @Query("deviceDescription") deviceDescription: String
    ): Response<DeviceGeneralInfoDTO>
}
