package com.garmin.android.lib.network

import android.net.ConnectivityManager
import android.net.Network
import android.util.ArraySet
import androidx.annotation.MainThread

/**
 * Holds the network the process is bound to and the callbacks told when that binding changes.
 */
@MainThread
open class ProcessToNetworkBinder(
    val connectivityManager: ConnectivityManager
) {
    /**
     * Null after a successful unbind; otherwise the network the system reports as bound.
     */
    var boundNetwork: Network? = null

    /**
     * A set, so one callback added twice runs once; not synchronized, so use it only from the main
     * thread.
     */
    val callbacks = ArraySet<(network: Network?) -> Unit>()
}
