/*
 * Adds a bearer Authorization header built from the IT access token. The token is fetched from the
 * consent app delegate on every request by blocking the calling thread.
 */
package com.garmin.android.consent.data.api

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.GarminConsent
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ITAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking {
            (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl)
                .getUserITAccessToken() // TODO: Avoid casting here
        }
        val originalRequest: Request = chain.request()
        val newRequestBuilder: Request.Builder = originalRequest.newBuilder()

        // addHeader appends and does not replace, so any Authorization header already on the
        // request stays alongside this one.
        newRequestBuilder.addHeader("Authorization", "Bearer $token")

        return chain.proceed(newRequestBuilder.build())
    }
}
