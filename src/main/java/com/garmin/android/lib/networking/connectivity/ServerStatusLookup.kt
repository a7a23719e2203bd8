package com.garmin.android.lib.networking.connectivity

import com.garmin.android.lib.networking.util.HttpResponse
import java.net.HttpURLConnection
import java.net.URL
import standin.net.ServerSetting

/**
 * Fetches the server status document; the monitor parses what it returns.
 */
typealias ServerStatusLookupFunction = () -> HttpResponse

private const val STATUS_TIMEOUT_MS = 10_000

/**
 * The default lookup: a GET of [statusUrl] (pointed at the stand-in back end when the golf.server
 * setting is given), giving its code, headers and body. Failing to connect throws, which the
 * monitor counts as no network.
 */
internal fun createServerStatusLookupFun(statusUrl: String): ServerStatusLookupFunction = {
    val connection = ServerSetting.rewrite(URL(statusUrl)).openConnection() as HttpURLConnection
    try {
        connection.connectTimeout = STATUS_TIMEOUT_MS
        connection.readTimeout = STATUS_TIMEOUT_MS
        val code = connection.responseCode
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        HttpResponse(
            code,
            connection.headerFields.filterKeys { it != null },
            stream?.use { it.readBytes() }
        )
    } finally {
        connection.disconnect()
    }
}
