package com.garmin.android.apps.golf.network.common

import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.connectenvironment.ConnectEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds retrofit services for one back end: the host comes from [environmentUrls] for the signed-in
 * user's Connect environment, or [defaultHost] when there is none or the map has none, followed by [basePath]; the
 * calls go through [httpClient].
 */
abstract class RetrofitBaseApiProvider {

    abstract val defaultHost: String

    abstract val environmentUrls: Map<ConnectEnvironment, String>

    abstract val basePath: String

    abstract val httpClient: OkHttpClient

    val instance: RetrofitBaseApiProvider
        get() = this

    val baseUrl: String
        get() = "https://" + (AppAuthHelper.getConnectEnvironment()?.let { environmentUrls[it] } ?: defaultHost) + basePath

    fun <T> createApi(service: Class<T>): T = create(service)

    /**
     * A new Retrofit is built for each call, so a change of environment or client is picked up by
     * the next service created.
     */
    fun <T> create(service: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GolfGson.getDefaultInstance().gson))
            .build()
            .create(service)
    }
}
