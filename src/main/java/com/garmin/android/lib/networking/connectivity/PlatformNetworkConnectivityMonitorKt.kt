/*
 * Helpers that read connectivity from the system service and turn the active network into a
 * NetworkConnectionState with its metered kind.
 */
@file:JvmName("PlatformNetworkConnectivityMonitorKt")

package com.garmin.android.lib.networking.connectivity

import android.Manifest.permission
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.RequiresPermission

/**
 * Returns null rather than throwing when the service is absent or is not a ConnectivityManager.
 */
@RequiresPermission(permission.ACCESS_NETWORK_STATE)
internal fun Context.getConnectivityManager(): ConnectivityManager? =
    getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

@RequiresPermission(permission.ACCESS_NETWORK_STATE)
internal fun ConnectivityManager.toConnectionState(): NetworkConnectionState {
    val activeNetworkInfo = activeNetworkInfo
    // A network that is still connecting counts as connected; null active network info gives
    // Disconnected.
    val isConnected = activeNetworkInfo?.isConnectedOrConnecting == true
    return if (isConnected) {
        val activeNetwork = activeNetwork
        val networkCapabilities = activeNetwork?.let { getNetworkCapabilities(it) }

        // The checks run in order, so a network with both NOT_METERED and TEMPORARILY_NOT_METERED
        // reports NOT_METERED. Missing capabilities give UNKNOWN, and only a network with neither
        // capability is METERED.
        val meteredState = when {
            networkCapabilities == null -> NetworkMeteredState.UNKNOWN

            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> {
                NetworkMeteredState.NOT_METERED
            }

            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED) -> {
                NetworkMeteredState.TEMPORARILY_NOT_METERED
            }

            else -> NetworkMeteredState.METERED
        }

        NetworkConnectionState.Connected(meteredState)
    } else {
        NetworkConnectionState.Disconnected
    }
}
