package com.garmin.android.lib.networking.okhttp.interceptor

import android.os.SystemClock

import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ServerStatusInterceptor(
    private val networkConnectivityMonitor: NetworkConnectivityMonitor
) : GarminInterceptor() {

    @Throws(IOException::class)
    override fun proceed(chain: RealInterceptorChain): Response {
        // The response is always returned unchanged; the status check is only a side effect.
        val response = chain.proceed(chain.request())
        val serverStatusCode = response.code

        // Holding the monitor's lock makes the tests below and the in-progress flag update atomic
        // across concurrent requests.
        networkConnectivityMonitor.serverAvailabilityMonitor.apply {
            synchronized(this) {

                // Bypass if the status is 1 and this is not a status code that triggers a refresh
                val monitorOffline = statusFlow.value.serverStatus == 1

                if (monitorOffline && serverStatusCode !in SERVER_STATUS_CODES_TO_REFRESH) {
                    return response
                }

                // Skip if the last check was less than the cooldown time ago
                if (lastCheckTime >= 0L && SystemClock.elapsedRealtime() - lastCheckTime < SERVER_CHECK_COOLDOWN_TIME) {
                    // A negative lastCheckTime never triggers this cooldown; otherwise checks
                    // under 10 s apart are skipped.
                    return response
                }

                // Make sure only one check is done at a time
                if (checkInProgress.getAndSet(true)) {
                    return response
                }

                checkServerStatus()
            }
        }

        return response
    }
}

/**
 * Milliseconds, compared against SystemClock.elapsedRealtime().
 */
private const val SERVER_CHECK_COOLDOWN_TIME = 10000L // 10 seconds

// Server status codes to update the server status on
private val SERVER_STATUS_CODES_TO_REFRESH = arrayOf(
    104,
    //Server internal errors
    HttpURLConnection.HTTP_INTERNAL_ERROR,
    HttpURLConnection.HTTP_NOT_IMPLEMENTED,
    HttpURLConnection.HTTP_BAD_GATEWAY,
    HttpURLConnection.HTTP_UNAVAILABLE,
    HttpURLConnection.HTTP_GATEWAY_TIMEOUT
)
