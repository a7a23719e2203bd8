package com.garmin.android.apps.golf.network.common

import com.garmin.android.apps.connectmobile.network.NetworkModule
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.library.omtgolfrestapi.OMTGolfConfigurator
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds retrofit services for a [GarminServerHost]: the base URL is the one the network module's
 * app delegate gives for the host, and the client is the one that signs that host's calls.
 */
object RetrofitApiProvider {

    val instance: RetrofitApiProvider
        get() = this

    fun <T> create(host: GarminServerHost, service: Class<T>): T = provideApiService(host, service)

    fun <T> provideApiService(host: GarminServerHost, service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(NetworkModule.networkModuleAppDelegate.getServerHostUrl(host) + "/")
            .client(httpClient(host))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GolfGson.getDefaultInstance().gson))
            // the services' Deferred calls (notification preferences, active devices)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(service)
    }

    private fun httpClient(host: GarminServerHost): OkHttpClient = when (host) {
        GarminServerHost.CONNECT -> HttpClientManager.getDiAuth2HttpClient()
        GarminServerHost.GATEWAY -> HttpClientManager.getItAuth2HttpClient()
        // The OMT services take the environment's fixed basic authorization, as the OMT golf
        // library's BASIC requests do.
        GarminServerHost.OMT_GOLF -> {
            val authorization = OMTGolfConfigurator.Environment
                .valueOf(AppAuthHelper.getConnectEnvironment()!!.name).authorizationHeader
            HttpClientManager.getItAuth2HttpClient().newBuilder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build())
                }
                .build()
        }
    }
}
