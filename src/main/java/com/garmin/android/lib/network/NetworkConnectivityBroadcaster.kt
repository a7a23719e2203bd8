/*
 * Tracks network connectivity from ConnectivityManager callbacks and reports one derived
 * connection type and status to registered observers. NetworkCallback records each network's type
 * on capability changes, drops it on loss and keeps a set of blocked networks. Each handler reads
 * type() before changing state, then calls notifyObserversIfChanged, which posts to the main
 * thread only when the derived type differs. type() prefers the current network, then the system's
 * active network, then ranks the remaining unblocked networks. getInstance lazily creates one
 * instance per process and builds the ProcessToNetworkBinder whose binding onLost releases when
 * the current network disappears.
 */
package com.garmin.android.lib.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import com.garmin.android.lib.base.system.Logger
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@MainThread
class NetworkConnectivityBroadcaster internal constructor(
    val connectivityManager: ConnectivityManager,
    internal val processBinder: ProcessToNetworkBinder
) : NetworkConnectivityBroadcasterIntf() {

    companion object {
        /**
         * Volatile so a thread that skips the lock in getInstance sees a fully published instance.
         */
        @Volatile
        private var instance: NetworkConnectivityBroadcaster? = null

        /**
         * Double-checked: the second null check inside the lock stops two racing callers from each
         * creating an instance.
         */
        fun getInstance(context: Context): NetworkConnectivityBroadcaster =
            instance ?: synchronized(this) {
                instance ?: createInstance(context).also {
                    instance = it
                }
            }

        private fun createInstance(context: Context): NetworkConnectivityBroadcaster {
            // Looked up from the application context; the !! throws if the service is unavailable.
            val connectivityManager =
                context.applicationContext.getSystemService(ConnectivityManager::class.java)!!
            val processBinder = ProcessToNetworkBinder(connectivityManager)

            ConnectivityManagerBridge.setConnectivityManager(connectivityManager)

            return NetworkConnectivityBroadcaster(
                connectivityManager,
                processBinder
            )
        }

        /**
         * Below API Q a network must also be VALIDATED: on API 28, a Wi-Fi network with INTERNET
         * but not VALIDATED returns false and is recorded as WIFILOCALCONNECTION.
         */
        private fun hasInternetCapability(capabilities: NetworkCapabilities) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
            } else {
                capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) && capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            }
    }

    /**
     * Set by NetworkConnectivityBroadcasterStartCallback; type() checks it first, and onLost
     * compares the lost network against it.
     */
    var currentNetwork: Network? = null
    /**
     * Written by onCapabilitiesChanged and cleared by onLost; iterating it needs its lock, as
     * type() takes.
     */
    private val connectionTypes = Collections.synchronizedMap(LinkedHashMap<Network, NetworkConnectionType>())
    /**
     * A network stays here until onBlockedStatusChanged reports it unblocked, and it may be
     * blocked without having a tracked type.
     */
    private val blockedNetworks = Collections.synchronizedSet(LinkedHashSet<Network?>())
    /**
     * Copy-on-write, so observers added or removed while notifyObserversIfChanged iterates don't
     * disturb it; adding one observer twice keeps a single entry.
     */
    private val observers = CopyOnWriteArraySet<NetworkConnectivityObserverIntf>()
    val networkCallback = NetworkCallback()

    @AnyThread
    override fun currentStatus(): NetworkConnection {
        return if (type() != NetworkConnectionType.NONE) {
            NetworkConnection.CONNECTED
        } else {
            NetworkConnection.DISCONNECTED
        }
    }

    @AnyThread
    override fun addNetworkConnectivityObserver(aObserver: NetworkConnectivityObserverIntf) {
        observers.add(aObserver)
    }

    /**
     * Callers pass type() as read before their change; if a capability refresh leaves the type
     * unchanged, nothing is posted.
     */
    internal fun notifyObserversIfChanged(
        oldNetworkConnectionType: NetworkConnectionType
    ) {
        val newNetworkConnectionType = type()
        if (oldNetworkConnectionType != newNetworkConnectionType) {
            // Observers run on the main thread and receive currentStatus() and type() as computed
            // when the coroutine runs, which can differ from the value compared above.
            CoroutineScope(Dispatchers.Main).launch {
                observers.forEach {
                    it.networkConnectionChanged(
                        currentStatus(),
                        type()
                    )
                }
            }
        }
    }

    @AnyThread
    override fun removeNetworkConnectivityObserver(aObserver: NetworkConnectivityObserverIntf) {
        observers.remove(aObserver)
    }

    @AnyThread
    override fun type(): NetworkConnectionType {
        // Order: current network if tracked and unblocked, then the active network under the same
        // test, then the best of all unblocked tracked networks.
        currentNetwork?.let { network ->
            connectionTypes[network]?.let { networkConnectionType ->
                if (currentNetwork !in blockedNetworks) {
                    return networkConnectionType
                }
            }
        }

        connectivityManager.activeNetwork?.let { network ->
            connectionTypes[network]?.let { networkConnectionType ->
                if (network !in blockedNetworks) {
                    return networkConnectionType
                }
            }
        }

        // Held under the map's lock because iterating the keys of a synchronizedMap is not
        // otherwise guarded.
        val connections =
            synchronized(connectionTypes) { (connectionTypes.keys - blockedNetworks).map { connectionTypes[it] }.toSet() }

        // Example: unblocked networks typed MOBILEDATAINTERNETCONNECTION and WIFILOCALCONNECTION
        // yield MOBILEDATAINTERNETCONNECTION.
        return when {
            connections.contains(NetworkConnectionType.WIFIINTERNETCONNECTION) -> NetworkConnectionType.WIFIINTERNETCONNECTION
            connections.contains(NetworkConnectionType.MOBILEDATAINTERNETCONNECTION) -> NetworkConnectionType.MOBILEDATAINTERNETCONNECTION
            connections.contains(NetworkConnectionType.WIFILOCALCONNECTION) -> NetworkConnectionType.WIFILOCALCONNECTION
            else -> NetworkConnectionType.NONE
        }
    }

    @MainThread
    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        // Only blocked status, capability and loss events change the tracked connection types.
        override fun onUnavailable() {
        }

        override fun onAvailable(aNetwork: Network) {
        }

        override fun onBlockedStatusChanged(
            aNetwork: Network,
            blocked: Boolean
        ) {
            // Read before blockedNetworks changes so the comparison reflects the effect of the
            // block.
            val oldType = type()
            when (blocked) {
                true -> blockedNetworks.add(aNetwork)
                false -> blockedNetworks.remove(aNetwork)
            }
            notifyObserversIfChanged(oldType)
        }

        override fun onLosing(
            aNetwork: Network,
            maxMsToLive: Int
        ) {
        }

        override fun onLost(aNetwork: Network) {
            val oldType = type()
            connectionTypes.remove(aNetwork)

            if (aNetwork == currentNetwork) {
                // Release the process binding and tell the binder's callbacks what it is bound to now
                val bindProcessToNetwork = processBinder.connectivityManager.bindProcessToNetwork(null)
                Logger.logInfo(
                    "ProcessToNetworkBinder",
                    "bindProcessToNetwork(null) success=$bindProcessToNetwork (was bound to ${processBinder.boundNetwork})"
                )
                // If unbinding failed, the binder records whatever the system still reports as
                // bound; otherwise it records null.
                processBinder.boundNetwork =
                    if (!bindProcessToNetwork) processBinder.connectivityManager.boundNetworkForProcess else null
                for (callback in processBinder.callbacks) {
                    callback(processBinder.boundNetwork)
                }
            }

            notifyObserversIfChanged(oldType)
        }

        override fun onLinkPropertiesChanged(
            aNetwork: Network,
            aLinkProperties: LinkProperties
        ) {
        }

        override fun onCapabilitiesChanged(
            aNetwork: Network,
            aNetworkCapabilities: NetworkCapabilities
        ) {
            val hasInternetCapability = hasInternetCapability(aNetworkCapabilities)
            val hasWifiTransport =
                aNetworkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
            val hasMobileDataTransport =
                aNetworkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )

            val oldType = type()
            val connectionType = connectionTypes
            // Each update overwrites the network's previous type, and NONE is stored rather than
            // removed, so the network stays a key.
            connectionType[aNetwork] = when {
                // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports is
                // classed as Wi-Fi.
                hasWifiTransport -> {
                    when (hasInternetCapability) {
                        true -> NetworkConnectionType.WIFIINTERNETCONNECTION
                        false -> NetworkConnectionType.WIFILOCALCONNECTION
                    }
                }

                // Ethernet reuses the Wi-Fi types, so wired internet reports
                // WIFIINTERNETCONNECTION.
                aNetworkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ) -> {
                    when {
                        hasInternetCapability -> NetworkConnectionType.WIFIINTERNETCONNECTION
                        else -> NetworkConnectionType.WIFILOCALCONNECTION
                    }
                }

                // Cellular without internet is stored as NONE, which never outranks another type
                // in type().
                hasMobileDataTransport -> {
                    when (hasInternetCapability) {
                        true -> NetworkConnectionType.MOBILEDATAINTERNETCONNECTION
                        false -> NetworkConnectionType.NONE
                    }
                }

                else -> NetworkConnectionType.NONE
            }

            notifyObserversIfChanged(oldType)
        }
    }
}
