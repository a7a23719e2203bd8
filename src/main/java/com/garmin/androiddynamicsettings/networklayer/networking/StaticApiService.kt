package com.garmin.androiddynamicsettings.networklayer.networking

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Static files under NetworkConfiguration.staticURL: the UI compositions of a device, one file
 * named by DeviceSettingsConfiguration.deviceSettingsFileName.
 */
interface StaticApiService {

    @GET("{fileName}")
    fun getCompositions(@Path("fileName") fileName: String): Call<JsonObject>
}
