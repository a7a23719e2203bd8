/*
 * Builds an OkHttp client that adds client headers to every request, wraps it in Retrofit with
 * protobuf conversion for the given base URL, and exposes the resulting OmtApi.
 */
package com.garmin.net.omtanalytics.impl.upload

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory

/**
 * Class constructs retrofit and stores it.
 */
internal class NetworkHelper(baseUrl: String, clientName: String, clientVersion: String, clientGuid: String) {

    internal val api: OmtApi

    init {
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(OmtHeaderInterceptor(clientName, clientVersion, clientGuid))
        val client = httpClient.build()

        // OmtApi paths are relative to baseUrl, and Retrofit throws if baseUrl has a path that
        // does not end in a slash.
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ProtoConverterFactory.create())
                .build()

        api = retrofit.create(OmtApi::class.java)
    }
}
