/*
 * Exposes connectivity changes as a cold Flow of Booleans that is backed by a ConnectivityManager
 * network callback. Each collection registers its own callback and removes it when the collector
 * stops. The connectivityManager field must be set before collecting.
 */
package com.garmin.auth.cmc.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkObserver {
    var connectivityManager: ConnectivityManager? = null

    /**
     * Equal values in a row are merged, so onAvailable followed by a capability change that
     * reports true emits true once.
     */
    fun observeConnectivityAsFlow(): Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(element = true)
            }

            override fun onLost(network: Network) {
                trySend(element = false)
            }

            // A network that drops the requested capability reports false without any onLost.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                val hasInternet =
                    networkCapabilities.hasCapability(12)
                trySend(element = hasInternet)
            }

            override fun onUnavailable() {
                trySend(element = false)
            }
        }
        val networkRequest = NetworkRequest.Builder().addCapability(12).addTransportType(1).addTransportType(3)
            .addTransportType(0).build()
        // With a null manager nothing is registered, and the flow stays open without emitting.
        connectivityManager?.registerNetworkCallback(networkRequest, callback)
        // Stop listening once the collector is gone
        awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
