package com.garmin.android.lib.networking.connectivity

import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.garmin.android.lib.networking.util.HttpResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ServerAvailabilityMonitor provides updates for the
 * relevant server status.
 *
 * The request itself is made by [statusUrlDelegate]; this class parses the response and retries it.
 * @property coroutineScope [CoroutineScope] the status checks run in.
 * @param checkOnInit Whether to check the server status on creation.
 */
internal class ServerAvailabilityMonitor(
    private val coroutineScope: CoroutineScope,
    checkOnInit: Boolean,
    private val statusUrlDelegate: () -> HttpResponse
) {

    /**
     * The flow starts as OK, so readers see OK until the first check finishes.
     */
    internal val statusFlow = MutableStateFlow(
        ServerStatusResponse(
            ServerStatusResponse.SERVER_STATUS_OK
        )
    )

    /**
     * The field is volatile because it is written from an IO thread. A value of -1 means no check
     * has completed yet.
     */
    @Volatile
    internal var lastCheckTime: Long = -1

    // true while a status check is running
    internal val checkInProgress = AtomicBoolean(false)

    init {
        if (checkOnInit) {
            // The flag is set before launching so it already reads true when the constructor
            // returns.
            checkInProgress.set(true)
            checkServerStatus()
        }
    }

    @VisibleForTesting
    fun checkServerStatus() {
        coroutineScope.launch(Dispatchers.IO) {
            val serverStatusResponse =
                getServerStatusResponse(ServerStatusResponse.MAX_HTTP_RETRIES)
            statusFlow.value = serverStatusResponse
            lastCheckTime = SystemClock.elapsedRealtime()
            // The flag is cleared only after the result and its time have been stored.
            checkInProgress.set(false)
        }
    }

    /**
     * Returns the server status response, the logic to trigger the network call is delegated to the caller.
     *
     * @param retries Number of retries remaining for the request. Requests will be re-attempted until
     * `retries` reaches zero or a supported server status is returned.
     */
    private suspend fun getServerStatusResponse(retries: Int): ServerStatusResponse {
        val serverStatusResponse: ServerStatusResponse = try {
            parseServerStatusResponse(statusUrlDelegate())
        } catch (exception: Exception) {
            // no network
            ServerStatusResponse(ServerStatusResponse.SERVER_STATUS_NO_NETWORK)
        }

        // Only OFFLINE and NO_NETWORK are retried. With MAX_HTTP_RETRIES = 2 and a 5000 ms delay,
        // a failing server costs 3 requests and about 10 s of waiting before any result is
        // published.
        return if ((serverStatusResponse.serverStatus == ServerStatusResponse.SERVER_STATUS_OFFLINE ||
                    serverStatusResponse.serverStatus == ServerStatusResponse.SERVER_STATUS_NO_NETWORK) &&
            retries > 0
        ) {
            delay(ServerStatusResponse.MAX_INTERVAL_MS)
            getServerStatusResponse(retries - 1)
        } else {
            serverStatusResponse
        }
    }
}
