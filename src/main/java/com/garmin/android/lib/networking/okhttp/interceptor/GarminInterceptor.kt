/*
 * Base class for interceptors that should alter only Garmin-related traffic. intercept checks the
 * request host and calls the subclass's proceed on a match. Otherwise it forwards the request
 * untouched.
 */
package com.garmin.android.lib.networking.okhttp.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

abstract class GarminInterceptor : Interceptor {

    @Throws(IOException::class)
    abstract fun proceed(chain: RealInterceptorChain): Response

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val host = realChain.request().url.host
        // Matching is by substring, so a host like "connect.garmin.com" qualifies.
        return if (host.contains("garmin") || host.contains("gar.mn") || host.contains("fit-pay.com")) {
            proceed(realChain)
        } else {
            chain.proceed(realChain.request())
        }
    }
}
