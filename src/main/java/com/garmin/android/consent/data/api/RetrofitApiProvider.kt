/*
 * Creates a Retrofit implementation of a service interface for a given base URL, using the
 * supplied OkHttp client so that client's interceptors and authenticator apply to every call.
 */
package com.garmin.android.consent.data.api

import com.garmin.android.lib.networking.retrofit.converter.UnitConverterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitApiProvider {

    companion object {
        fun <T> createApi(
            apiService: Class<T>,
            apiUrl: String,
            okHttpClient: OkHttpClient,
        ): T {
            // Retrofit tries converter factories in the order added, so Unit and scalar types are
            // matched before Gson handles other bodies. baseUrl throws unless apiUrl is a valid
            // HTTP URL ending in a slash.
            return Retrofit.Builder()
                .addConverterFactory(UnitConverterFactory)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient)
                .baseUrl(apiUrl)
                .build().create(apiService)
        }
    }
}
