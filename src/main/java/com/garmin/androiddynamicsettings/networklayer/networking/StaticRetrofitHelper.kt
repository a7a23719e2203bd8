/*
 * Builds a Retrofit API service on the configured static URL, with a silent logging interceptor
 * and a ServerSetting interceptor. The companion only holds a nullable instance slot, and clearing
 * it drops the cached helper.
 */
package com.garmin.androiddynamicsettings.networklayer.networking

import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.net.ServerSetting

class StaticRetrofitHelper(configuration: NetworkConfiguration) {
    val apiService: StaticApiService

    init {
        // 1. Setup Logging
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // This is a fresh client, so the configuration's httpClient is not used for static
        // requests.
        val builder = OkHttpClient().newBuilder()
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(ServerSetting())
        val client = builder.build()

        // 2. Build Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(configuration.staticURL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        apiService = retrofit.create(StaticApiService::class.java)
    }

    companion object {
        @Volatile
        var instance: StaticRetrofitHelper? = null
    }
}
