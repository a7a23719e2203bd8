/*
 * Builds Retrofit clients for device sync and picks the upload-configuration URL. A single
 * instance is created lazily by getInstance, which captures the Connect environment at that
 * moment. createRetrofit uses that environment's host unless a host name is passed, and it shares
 * HttpClientManager's device-sync OkHttp client with getHttpClient.
 */
package com.garmin.android.apps.golf.deviceInteraction

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.network.common.HttpClientManager
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.connectenvironment.ConnectEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@StabilityInferred(parameters = 0)
class GolfNetworkService {
    var environment: ConnectEnvironment? = null

    fun createRetrofit(hostName: String?): Retrofit {
        // A non-null hostName overrides the environment's host name.
        val overridedHostName = hostName ?: environment?.hostName

        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://$overridedHostName")
            .client(HttpClientManager.getDeviceSyncHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit
    }

    fun getHttpClient(): OkHttpClient {
        return HttpClientManager.getDeviceSyncHttpClient()
    }

    fun getUploadConfigUrl(): String? {
        // The developer preference reads as false when it is unset.
        val isEnableOmtDemoForUploadConfigPref = PreferencesCacheHelper.getPreferencesByName(
            "developer"
        ).getBoolean(
            PreferencesCacheHelper.getStringResource(R.string.pref_key_enable_omt_demo_for_upload_config),
            false
        )

        // only PROD environment can use OMT demo
        val isOmtDemoAllowed =
            (isEnableOmtDemoForUploadConfigPref && AppAuthHelper.getConnectEnvironment() == ConnectEnvironment.PROD)

        // The demo URL is returned only when the preference is on and the environment is PROD;
        // every other case gives null.
        return if (isOmtDemoAllowed)
            "https://omtdemo.example/UploadConfigurationService/UnitUploadSettings/"
        else
            null
    }

    companion object {
        @Volatile
        private var instance: GolfNetworkService? = null

        @Synchronized
        fun getInstance(): GolfNetworkService {
            return instance ?: GolfNetworkService().also {
                it.environment = AppAuthHelper.getConnectEnvironment()
                debug("GolfNetworkService", "initAppLevelInstances complete")
                instance = it
            }
        }
    }
}
