/*
 * Turns off HTTP event logging for a client by removing HTTP_EVENTS from the log fields of each of
 * its LoggingInterceptors and clearing the HttpEventListenerFactory flag.
 */
package com.garmin.android.lib.networking.okhttp.interceptor.log

import com.garmin.android.lib.networking.okhttp.eventlistener.HttpEventListenerFactory
import com.garmin.android.lib.networking.okhttp.interceptor.LoggingInterceptor

import okhttp3.OkHttpClient

/**
 * Disables HTTP event logging on this client's [LoggingInterceptor]s and in [HttpEventListenerFactory].
 */
@Synchronized
fun OkHttpClient.disableHttpEventLogging() {
    interceptors
        .filterIsInstance<LoggingInterceptor>()
        .forEach {
            // Each interceptor's field set is changed under that interceptor's own lock.
            synchronized(it) {
                it.logFields.remove(LogField.HTTP_EVENTS)
            }
        }

    LogField.REQUEST
    // Set through the factory's name rather than per client.
    HttpEventListenerFactory.enabled = false
}
