package com.garmin.android.lib.networking.connectivity

/**
 * Whether the current network is metered. [rank] orders the states within one connection state
 * (less than 100 apart), a network with no metering ranking highest.
 */
enum class NetworkMeteredState(val rank: Double) {
    UNKNOWN(0.0),
    METERED(10.0),
    TEMPORARILY_NOT_METERED(20.0),
    NOT_METERED(30.0)
}
