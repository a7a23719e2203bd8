/*
 * Stamps every outgoing request with the app version and the current default language, read anew
 * on each request, then passes it on.
 */
package com.garmin.android.consent.data.api

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

internal class GDPRInterceptor(private val appVersion: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()

        newRequestBuilder.header("X-app-ver", appVersion.toString())
        // For a default locale of en_US this yields "en".
        val language = Locale.getDefault().language
        newRequestBuilder.header("X-lang", language)

        return chain.proceed(newRequestBuilder.build())
    }
}
