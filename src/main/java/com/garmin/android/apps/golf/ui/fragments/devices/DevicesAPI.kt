/*
 * One endpoint returns a plain Call with the raw body, and the other returns a coroutine Deferred
 * wrapping a String Response. The Deferred one needs a call adapter for Deferred.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit API for the device OAuth token and active device endpoints.
 */
interface DevicesAPI {
    @GET("/oauth-service/oauth/tokens/device/{application_key}")
    fun getDeviceOAuth(@Path(value = "application_key",encoded = true) applicationKey: String): Call<ResponseBody>

    /**
     * With no leading slash, this path resolves against the base URL's path, unlike the OAuth
     * path.
     */
    @GET("device-service/deviceservice/device-info/active/{displayName}")
    fun getActiveDevicesAsync(@Path("displayName") displayName: String): Deferred<Response<String>>
}
