package com.garmin.androiddynamicsettings.networklayer.networking

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Web service calls of the settings loaders, relative to NetworkConfiguration.baseURL. Bodies
 * are the JSON strings the loaders build.
 */
interface GCApiService {

    @GET("settings/user")
    fun getUserSettings(): Call<JsonObject>

    @PUT("settings/user")
    fun setUserSettings(@Body userSettings: String): Call<Unit>

    @GET("settings/user/criticalSwimSpeed/{date}")
    fun getLatestCriticalSwimSpeed(@Path("date") date: String): Call<JsonObject>

    @POST("settings/user/criticalSwimSpeed")
    fun setUserCriticalSwimSpeed(@Body criticalSwimSpeed: String): Call<Unit>

    @GET("settings/user/walkingSteps")
    fun getWalkingSteps(): Call<JsonObject>

    @PUT("settings/user/walkingSteps")
    fun setWalkingSteps(@Body walkingSteps: String): Call<Unit>

    @POST("settings/user/walkingSteps")
    fun addWalkingSteps(@Body walkingSteps: String): Call<Unit>

    @DELETE("settings/user/walkingSteps")
    fun deleteWalkingSteps(): Call<Unit>

    @GET("settings/device/{deviceId}/controlsReset")
    fun getControlsReset(@Path("deviceId") deviceId: Long): Call<JsonArray>
}
