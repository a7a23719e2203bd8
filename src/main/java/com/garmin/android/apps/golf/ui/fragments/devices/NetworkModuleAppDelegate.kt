/*
 * Lets the hosting app supply what networking code needs to build HTTP clients, such as context,
 * JSON handling, host URLs and a user agent, and tells the app once a client has been created.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.content.Context
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.lib.networking.okhttp.interceptor.response.ResponseCodeHandler
import com.google.gson.Gson
import okhttp3.OkHttpClient

interface NetworkModuleAppDelegate {

    fun connectHttpClientCreated(httpClient: OkHttpClient)

    fun getAppContext(): Context

    fun getGson(): Gson

    fun getResponseCodeHandler(): ResponseCodeHandler

    fun getServerHostUrl(garminServerHost: GarminServerHost): String

    fun getUserAgent(): String

}
