/*
 * Declares the one upload call: a protobuf-encoded POST of a batch of generic analytic events that
 * returns the raw, unparsed response body.
 */
package com.garmin.net.omtanalytics.impl.upload

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface OmtApi {

    @Headers("Content-Type: application/x-protobuf")
    @POST("Rce/ProtobufApi/ApplicationService/ReportGenericAnalyticEvents")
    fun sendAnalytics(@Body omtEvents: GenericAnalyticEventRequestProto.GenericAnalyticEventsRequest): Call<ResponseBody>

}
