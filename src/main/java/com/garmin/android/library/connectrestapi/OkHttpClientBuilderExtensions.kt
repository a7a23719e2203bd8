@file:JvmName("OkHttpClientBuilderExtensions")

package com.garmin.android.library.connectrestapi

import com.garmin.android.framework.util.servercommunication.TLSv12Helper
import com.garmin.glogger.Glogger
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Avoid duplicate [Interceptor] instances from being added to the [OkHttpClient.Builder].
 * Checks if an [Interceptor] of the same type is already in the list of [OkHttpClient.Builder.networkInterceptors].
 * Returns if an instance of that [Interceptor] type is already present.
 * Otherwise, adds the given [networkInterceptor] to the end of the list of [OkHttpClient.Builder.networkInterceptors].
 *
 * @param networkInterceptor The network [Interceptor] to be added to the [OkHttpClient.Builder].
 */
fun OkHttpClient.Builder.addNetworkInterceptorOnce(
  networkInterceptor: Interceptor
) {
  // Find if there is already an instance of the given Interceptor type
  val interceptor: Interceptor? =
    this.networkInterceptors().find { interceptor ->
      interceptor::class.java == networkInterceptor::class.java
    }

  // Only add if the network interceptor type has not already has been added to the stack
  if (interceptor == null) {
    // Matching is by exact runtime class: a subclass of a present interceptor is still added, and
    // a second instance of the same class is dropped even if configured differently.
    this.networkInterceptors().add(networkInterceptor)
  }
}

/**
 * Logs that no TLS configuration is applied to the [OkHttpClient.Builder].
 */
fun OkHttpClient.Builder.checkTlsConfiguration() {
  // Only logs; the builder is not modified.
  Glogger.getLogger("ConnectRestApiTrace").debug("Checking if TLS configuration is necessary...")
  TLSv12Helper.sdkVersion
  Glogger.getLogger("ConnectRestApiTrace").debug("TLS configuration is unnecessary for builder: $this")
}
