package com.garmin.android.lib.networking.connectivity

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.channels.ProducerScope

/**
 * Android platform network callback
 */
internal abstract class PlatformNetworkCallback(
    context: Context,

    /**
     * Producer from the channelFlow builder that receives connection state updates.
     */
    protected val producer: ProducerScope<NetworkConnectionState>
): ConnectivityManager.NetworkCallback()
