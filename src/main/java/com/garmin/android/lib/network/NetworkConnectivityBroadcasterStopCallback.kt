/*
 * Records the given network, possibly null, as the receiver's current network, then notifies
 * observers only if the derived connection type changes.
 */
package com.garmin.android.lib.network

import android.net.Network

@Suppress("unused")
internal class NetworkConnectivityBroadcasterStopCallback(
    private val receiver: NetworkConnectivityBroadcaster? = null
) : (Network?) -> Unit {

    override fun invoke(network: Network?) {
        val oldConnectionType = receiver!!.type()

        receiver.currentNetwork = network

        receiver.notifyObserversIfChanged(oldConnectionType)
    }
}
