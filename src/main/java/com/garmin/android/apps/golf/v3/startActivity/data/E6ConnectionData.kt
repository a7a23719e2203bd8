package com.garmin.android.apps.golf.v3.startActivity.data

import com.garmin.android.apps.golf.v3.startActivity.enums.E6ConnectionStateStatus

/**
 * Data class representing all data needed for E6 connection state access to all individual items
 *
 * @property hostIP current IP of the host
 * @property portNumber current port number
 * @property e6ConnectionStateStatus current connection status
 *
 */
data class E6ConnectionData(
    val hostIP: String,
    val portNumber: Int,
    val e6ConnectionStateStatus: E6ConnectionStateStatus,
)
