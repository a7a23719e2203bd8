/*
 * Runs plain HTTP GETs over HttpURLConnection and wraps the status, header fields and body in
 * HttpResponse. Both public getters open the connection, pass it to readResponse for setup and
 * reading, then disconnect it whether the read succeeded or threw. The suspending variant also
 * disconnects if the coroutine is cancelled.
 */
package com.garmin.android.lib.networking.util

import android.util.Log
import com.garmin.android.lib.networking.environment.GcsEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.suspendCancellableCoroutine

private const val LOG_TAG = "networking-core"

/**
 * The block runs the blocking GET on the caller's thread with fixed 3000 ms timeouts, and any
 * exception resumes the coroutine as a failure.
 */
suspend fun URL.cancellableGet(
    headers: Map<String, List<String>>
): HttpResponse = suspendCancellableCoroutine { continuation ->
    var httpURLConnection: HttpURLConnection? = null

    // Disconnecting from the cancellation handler ends a read that is still waiting on the
    // network.
    continuation.invokeOnCancellation {
        try {
            httpURLConnection?.disconnect()
        } catch (e: Exception) {
            Log.e(LOG_TAG, "URL.cancellableGet", e)
        }
    }

    continuation.resumeWith(runCatching {
        val conn = openConnection()
        if (conn is HttpURLConnection) {
            httpURLConnection = conn

            readResponse(conn, 3000, 3000, headers)
        } else {
            error("Expecting an HttpURLConnection")
        }
    })

    // Disconnects once the result is delivered, and ignores any error from that.
    try {
        httpURLConnection?.disconnect()
    } catch (must: Throwable) {
    }
}

fun readResponse(
    httpURLConnection: HttpURLConnection,
    connectTimeout: Int,
    readTimeout: Int,
    headers: Map<String, List<String>>
): HttpResponse {
    httpURLConnection.apply {
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
        this.useCaches = false
        requestMethod = "GET"

        headers.forEach { (field, value) ->
            value.forEach { addRequestProperty(field, it) }
        }

        val responseCode: Int = responseCode

        // Codes 200 to 399 read the normal stream; any other code reads the error stream, which
        // can be null, leaving the body null.
        val body: ByteArray? = if (responseCode in 200..399) {
            inputStream.use {
                it.readBytes()
            }
        } else {
            errorStream?.use {
                it.readBytes()
            }
        }

        return HttpResponse(responseCode, headerFields, body)
    }
}

@JvmOverloads
fun URL.getWithTimeouts(
    headers: Map<String, List<String>>,
    connectTimeout: Int,
    readTimeout: Int
): HttpResponse {
    var conn: URLConnection? = null
    return try {
        conn = openConnection()
        if (conn is HttpURLConnection) {
            readResponse(conn, connectTimeout, readTimeout, headers)
        } else {
            error("Expecting an HttpURLConnection")
        }
    } finally {
        (conn as? HttpURLConnection)?.let {
            try {
                it.disconnect()
            } catch (must: Throwable) {
            }
        }
    }
}

/**
 * Uses no extra headers, a 30 s connect timeout and a 60 s read timeout.
 */
fun URL.get(): HttpResponse = getWithTimeouts(emptyMap(), 30000, 60000)

/**
 * Matches when the host ends with the domain of any GcsEnvironment value, ignoring case.
 */
fun URL.isGarminHost() = GcsEnvironment.values().any {
    host.endsWith(it.domain, ignoreCase = true)
}
