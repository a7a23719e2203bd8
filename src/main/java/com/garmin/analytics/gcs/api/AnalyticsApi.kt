/*
 * Declares the Retrofit endpoint that POSTs a batch of analytics events as a JSON array and
 * returns the raw response body as a String inside a Deferred.
 */
package com.garmin.analytics.gcs.api

import com.garmin.analytics.gcs.model.AnalyticsEventDTO
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AnalyticsApi {
    @POST("/client-analytics/analytics/acme/event")
    @Headers("Content-Type: application/json")
    fun postAnalytics(@Body events: List<AnalyticsEventDTO>): Deferred<Response<String>>
}
