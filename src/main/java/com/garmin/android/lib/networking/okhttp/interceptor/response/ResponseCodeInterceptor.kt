/*
 * Reports each response's status code, the request URL and whether the request used a Bearer
 * Authorization header to a ResponseCodeHandler, then returns the response unchanged.
 */
package com.garmin.android.lib.networking.okhttp.interceptor.response

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor for sending the received server response codes to the ResponseCodeHandler.
 */
class ResponseCodeInterceptor(private val responseCodeHandler: ResponseCodeHandler) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        (chain as RealInterceptorChain).let { realChain ->
            realChain.request().run {
                // The handler runs only after the rest of the chain returns; if proceed throws, it
                // is not called.
                val response: Response = chain.proceed(this)
                // Case-insensitive prefix test on this request's header, so a missing
                // Authorization header counts as not bearer.
                val isBearer = this.header("Authorization")?.startsWith("Bearer", ignoreCase = true) ?: false
                responseCodeHandler.onResponseCode(response.code, this.url.toString(), isBearer)
                return response
            }
        }
    }
}
