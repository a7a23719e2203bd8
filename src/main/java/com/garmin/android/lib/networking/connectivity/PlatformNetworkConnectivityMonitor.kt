/*
 * Turns platform connectivity changes into a cold Flow of NetworkConnectionState, with each
 * collection running its own setup. Collecting first sends the current state read from
 * ConnectivityManager. It then registers a MarshmallowNetworkCallback that is given the flow's
 * producer scope. If the manager is missing or registration throws, a CONNECTIVITY_ACTION
 * broadcast receiver is used instead. The useNetworkCallback flag records which path was taken, so
 * awaitClose removes only that listener when collection ends.
 */
package com.garmin.android.lib.networking.connectivity

import android.Manifest.permission
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Provides updates for the state of network connectivity on the platform.
 */
class PlatformNetworkConnectivityMonitor(private val context: Context) {
    private val logger: Logger = LoggerFactory.getLogger("PlatformNetworkConnectivityMonitor")

    /**
     * A Flow indicating the current network connectivity state of the platform.
     */
    @get:RequiresPermission(permission.ACCESS_NETWORK_STATE)
    val connectivityState: Flow<NetworkConnectionState>
        get() = callbackFlow {
            val callback = MarshmallowNetworkCallback(context, this)
            // Set only after registerNetworkCallback returns, so a throw anywhere before it leaves
            // this false and selects the broadcast fallback.
            var useNetworkCallback = false

            try {
                val connectivityManager = context.getConnectivityManager()
                if (connectivityManager != null) {
                    val activeNetworkConnectionState = connectivityManager
                        .toConnectionState()
                    // Sent before registering so a collector gets a value right away; trySend
                    // drops it rather than suspending if the channel can't accept it.
                    trySend(activeNetworkConnectionState)
                    val request = NetworkRequest.Builder().build()
                    connectivityManager.registerNetworkCallback(request, callback)
                    useNetworkCallback = true
                } else {
                    // With no manager there is nothing to register on, so Disconnected is sent and
                    // the broadcast receiver below is used.
                    trySend(NetworkConnectionState.Disconnected)
                }
            } catch (e: Exception) {
                // The error is logged and swallowed; the flow stays open and falls back to the
                // receiver.
                logger.error("Failed to register network callback", e)
            }

            // If we couldn't set up a network callback, fall back
            // to a broadcast receiver instead
            val broadcastReceiver: BroadcastReceiver? = if (!useNetworkCallback) {
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        try {
                            // Each broadcast re-reads the whole state from the manager instead of
                            // the intent extras; a null manager sends nothing.
                            val connectivityManager = context.getConnectivityManager()
                            if (connectivityManager != null) {
                                trySend(connectivityManager.toConnectionState())
                            }
                        } catch (exception: Exception) {
                            logger.error("Failed to get current network connection state", exception)
                        }
                    }
                }
            } else {
                null
            }
            if (broadcastReceiver != null) {
                try {
                    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                    @Suppress("DEPRECATION") context.registerReceiver(broadcastReceiver, filter)
                } catch (exception: Exception) {
                    logger.error("Failed to register connectivity receiver", exception)
                }
            }

            // Suspends until the collector cancels or the channel closes, then removes whichever
            // listener this collection registered.
            awaitClose {
                if (useNetworkCallback) {
                    context.getConnectivityManager()?.unregisterNetworkCallback(callback)
                }
                if (broadcastReceiver != null) {
                    @Suppress("DEPRECATION") context.unregisterReceiver(broadcastReceiver)
                }
            }
        }
}
