/*
 * Maps a status endpoint HttpResponse to a ServerStatusResponse. A 2xx body is read as JSON for
 * the status and maintenance messages, while 404, 408 and 5xx become offline. Any other code
 * becomes no network.
 */
@file:JvmName("ServerAvailabilityMonitorKt")

package com.garmin.android.lib.networking.connectivity

import androidx.annotation.VisibleForTesting
import com.garmin.android.lib.networking.util.HttpResponse
import java.util.Locale
import org.json.JSONObject

/**
 * Parses the server status response body and returns the corresponding [ServerStatusResponse].
 */
@VisibleForTesting
internal fun parseServerStatusResponse(
    response: HttpResponse,
): ServerStatusResponse {
    return if (response.responseCode in 200 until 300) {
        // Throws if the body is null or is not a JSON object; the exception propagates, and
        // getServerStatusResponse turns it into no network.
        val serverStatusJsonObject = JSONObject(String(response.body!!))
        // Status is matched case-insensitively, so "Green" gives OK. A missing key reads as an
        // empty string, and it, like any unrecognised value, becomes no network, which the monitor
        // retries.
        val serverStatus = when (serverStatusJsonObject.optString("Status").lowercase(Locale.US)) {
            "red" -> 3
            "yellow" -> ServerStatusResponse.SERVER_STATUS_IS_MAINTENANCE
            "green" -> ServerStatusResponse.SERVER_STATUS_OK
            else -> ServerStatusResponse.SERVER_STATUS_NO_NETWORK
        }

        val serverStatusData =
            with(serverStatusJsonObject) {
                ServerStatusData(
                    optString("CardMessage"),
                    optString("BannerMessage"),
                    optBoolean("CardDismissible"),
                    optBoolean("BannerDismissible")
                )
            }
        ServerStatusResponse(serverStatus, serverStatusData)
    } else if (response.responseCode == 404 || response.responseCode == 408 ||
        response.responseCode in 500 until 600
    ) {
        ServerStatusResponse(ServerStatusResponse.SERVER_STATUS_OFFLINE)
    } else {
        ServerStatusResponse(ServerStatusResponse.SERVER_STATUS_NO_NETWORK)
    }
}
