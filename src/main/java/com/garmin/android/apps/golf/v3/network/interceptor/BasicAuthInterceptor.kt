/*
 * OkHttp interceptor that adds an Authorization header to every request, using the constructor
 * string verbatim, so any scheme prefix must already be in it.
 */
package com.garmin.android.apps.golf.v3.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class BasicAuthInterceptor(secret: String) : Interceptor {

  private val authorization: String = secret

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = (chain as RealInterceptorChain).request().newBuilder()
      .addHeader("Authorization", authorization)
      .build()
    return chain.proceed(request)
  }

}
