/*
 * Adds the paired app version and a fixed Android platform header to requests for hosts that
 * GarminInterceptor accepts, replacing existing values.
 */
package com.garmin.android.lib.networking.okhttp.interceptor

import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class AppInfoInterceptor(val appVersion: String) : GarminInterceptor() {

    override fun proceed(chain: RealInterceptorChain): Response {
        val updatedRequest = chain.request().newBuilder()

        updatedRequest.header("X-Garmin-Paired-App-Version", appVersion)
        updatedRequest.header("X-Garmin-Client-Platform", "Android")

        return chain.proceed(updatedRequest.build())
    }
}
