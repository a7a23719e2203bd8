/*
 * Builds one Retrofit per instance against the Amazon S3 base URL. It converts bodies with a
 * default Gson and returns RxJava2 types from service calls.
 */
package com.garmin.android.apps.golf.network.common

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetroS3ServiceGenerator {
    val retrofit: Retrofit =
        Retrofit.Builder().baseUrl("https://s3.amazonaws.com/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(
            RxJava2CallAdapterFactory.create()
        ).build()
}
