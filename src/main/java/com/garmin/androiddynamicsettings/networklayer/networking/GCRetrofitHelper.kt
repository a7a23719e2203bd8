/*
 * Builds a Retrofit API service on the configured base URL, using a copy of the shared OkHttp
 * client, and keeps one process-wide instance. getInstance builds the helper on its first call and
 * returns the cached helper afterwards. Setting instance to null makes the next call rebuild it.
 */
package com.garmin.androiddynamicsettings.networklayer.networking

import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration
import com.google.gson.GsonBuilder
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class GCRetrofitHelper(networkConfiguration: NetworkConfiguration) {
    val apiService: GCApiService

    init {
        // 1. Setup Logging
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // newBuilder copies the shared client's settings, so adding the interceptor leaves the
        // caller's client unchanged.
        val builder = networkConfiguration.httpClient.newBuilder()
        builder.interceptors().add(loggingInterceptor)

        val client = builder.build()

        // 2. Build Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(networkConfiguration.baseURL)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .build()

        apiService = retrofit.create(GCApiService::class.java)
    }

    companion object {
        @Volatile
        var instance: GCRetrofitHelper? = null

        @Synchronized
        fun getInstance(networkConfiguration: NetworkConfiguration): GCRetrofitHelper {
            // Synchronized makes the check and the create one atomic step. Once an instance
            // exists, the passed configuration is ignored until instance is reset to null.
            var helper = instance
            if (helper == null) {
                helper = GCRetrofitHelper(networkConfiguration)
                instance = helper
            }
            return helper
        }
    }
}
