/*
 * Builds a Retrofit client for the analytics endpoint from a delegate's server environment and
 * OkHttpClient, and exposes one suspending call that sends a batch of events. postEvent awaits the
 * Deferred returned by AnalyticsApi inside BaseRepository's safeApiResult, which produces the
 * Result handed back to callers.
 */
package com.garmin.analytics.gcs.api

import com.garmin.analytics.gcs.GcsAnalyticsDelegate
import com.garmin.analytics.gcs.model.AnalyticsEventDTO
import com.garmin.android.lib.networking.core.Result
import com.garmin.android.lib.networking.retrofit.converter.UnitConverterFactory
import com.garmin.android.lib.networking.retrofit.repo.BaseRepository
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class AnalyticsRepo(val api: AnalyticsApi) : BaseRepository {

    override val tag = "GcsAnalyticsRepo"

    suspend fun postEvent(events: List<AnalyticsEventDTO>): Result<String> =
        safeApiResult { api.postAnalytics(events).await() }

    companion object {
        fun create(delegate: GcsAnalyticsDelegate): AnalyticsRepo {
            // The scheme is added here, so serverEnvironment.baseUrl is expected without one;
            // because the endpoint path starts with "/", Retrofit resolves it against the host
            // root.
            val baseUrl = "https://" + delegate.serverEnvironment.baseUrl
            // create throws unless the delegate's OkHttpClient has been set before this call.
            val okHttpClient: OkHttpClient = delegate.okHttpClient
                ?: throw Exception("OkHttpClient has not been initialized! Cannot perform call.")
            val api = Retrofit.Builder()
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(UnitConverterFactory)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build()
                .create(AnalyticsApi::class.java)
            return AnalyticsRepo(api)
        }
    }
}
