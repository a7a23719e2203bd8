/*
 * Sets the Accept header of every request to the configured media type, replacing any existing
 * value, before passing the request down the chain.
 */
package com.garmin.android.lib.networking.okhttp.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class AcceptInterceptor(val mediaType: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any other chain type.
        val realChain = chain as RealInterceptorChain
        val updatedRequest = realChain.request().newBuilder()
        updatedRequest.header("Accept", mediaType)
        return realChain.proceed(updatedRequest.build())
    }
}
