/*
 * Creates one HttpEventListener per OkHttp call, each with the next id from an atomic counter
 * starting at 1, the call's original URL and its start time. enabled and logSink are read at
 * creation, so later changes reach only new calls.
 */
package com.garmin.android.lib.networking.okhttp.eventlistener

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.connection.RealCall
import java.util.concurrent.atomic.AtomicLong

object HttpEventListenerFactory : EventListener.Factory {

    var enabled = false

    private val callCounter = AtomicLong(1)

    internal var logSink: (String) -> Unit = { string -> println(string) }

    override fun create(call: Call): EventListener {
        val realCall = call as RealCall
        return HttpEventListener(
            id = callCounter.getAndIncrement(),
            url = realCall.originalRequest.url,
            startTime = System.currentTimeMillis(),
            enabled = enabled,
            logSink = logSink
        )
    }
}
