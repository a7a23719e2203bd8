/*
 * Declares a Retrofit call that fetches the elevation for a latitude and longitude; its relative
 * path is appended to the client's base URL.
 */
package com.garmin.android.apps.golf.network.endpoints

import com.garmin.android.apps.golf.dto.device.golfsimulator.ElevationDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface GeolocationEndpoints {
    @GET("geolocation/elevation")
    suspend fun getElevation(
        @Query("latitude") latitude: Float,
        @Query("longitude") longitude: Float
    ): Response<ElevationDTO>
}
