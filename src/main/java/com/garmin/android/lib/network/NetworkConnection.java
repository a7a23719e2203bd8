package com.garmin.android.lib.network;

/**
 * Whether the device has a network connection, as reported to the network connectivity observers.
 */
public enum NetworkConnection {
    CONNECTED,
    DISCONNECTED,
}
