/*
 * Sets the broadcaster's current network to the one given and notifies observers only when that
 * changes the derived connection type.
 */
package com.garmin.android.lib.network

import android.net.Network

internal class NetworkConnectivityBroadcasterStartCallback(
    private val receiver: NetworkConnectivityBroadcaster
) : (Network?) -> Unit {

    override fun invoke(network: Network?) {
        val oldConnectionType = receiver.type()

        receiver.currentNetwork = network

        receiver.notifyObserversIfChanged(oldConnectionType)
    }
}
