/*
 * Supplies the networking module with app-wide settings: the application context, a user agent, a
 * base URL per server host, the shared Gson, the response code handler, and a hook run when a
 * Connect HTTP client is built. Every host URL is derived from the current Connect environment
 * held by AppAuthHelper, so that environment must be set before any URL is requested.
 */
package com.garmin.android.apps.golf.network.common

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtil
import com.garmin.android.apps.golf.ui.fragments.devices.NetworkModuleAppDelegate
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.lib.networking.okhttp.interceptor.response.ResponseCodeHandler
import com.garmin.android.library.omtgolfrestapi.OMTGolfConfigurator
import com.google.gson.Gson
import java.util.Locale
import okhttp3.OkHttpClient

/**
 * Refer to NetworkModuleAppDelegate for documentation
 */
class GolfNetworkModuleAppDelegate : NetworkModuleAppDelegate {
    
    override fun getAppContext(): Context {
        return GarminGolfApplication.getAppContext()
    }

    override fun getUserAgent(): String {
        // Locale.ENGLISH keeps the number in ASCII digits. A result looks like
        // "com.garmin.android.apps.golf 3.8.1 760 " followed by the http.agent property, or by
        // "null" when that property is unset. The same 760 is set as versionCode in
        // HttpClientManager.createFactory.
        return String.format(
            Locale.ENGLISH,
            "%s %s %d %s",
            "com.garmin.android.apps.golf",
            "3.8.1",
            760,
            System.getProperty("http.agent")
        )
    }

    override fun getServerHostUrl(garminServerHost: GarminServerHost): String {
        return when (garminServerHost) {
            GarminServerHost.CONNECT -> PROTOCOL + AppAuthHelper.getConnectEnvironment()!!.hostName
            // OMT_GOLF and GATEWAY resolve to the same host: the OMTGolfConfigurator environment
            // whose constant name equals the Connect environment's name. A name with no match
            // makes valueOf throw, and a null environment makes !! throw.
            GarminServerHost.OMT_GOLF -> PROTOCOL + OMTGolfConfigurator.Environment.valueOf(AppAuthHelper.getConnectEnvironment()!!.name).host
            GarminServerHost.GATEWAY -> PROTOCOL + OMTGolfConfigurator.Environment.valueOf(AppAuthHelper.getConnectEnvironment()!!.name).host
        }
    }

    override fun getGson(): Gson {
        return GolfGson.getDefaultInstance().gson
    }

    override fun getResponseCodeHandler(): ResponseCodeHandler {
        return GolfResponseCodeHandler
    }

    override fun connectHttpClientCreated(httpClient: OkHttpClient) {
        debug("GCMNetworkModuleAppDele", "GC environment HTTP client created")
        // HttpClientManager calls this only from getDiAuth2HttpClient, once for each newly built
        // client.
        DeviceSharingUtil.initNetworkConfig(httpClient)
    }

    companion object {
        private const val PROTOCOL = "https://"
    }
}
