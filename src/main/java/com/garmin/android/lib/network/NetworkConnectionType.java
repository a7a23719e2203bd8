package com.garmin.android.lib.network;

/**
 * The kind of network the device is on, as reported to the network connectivity observers.
 */
public enum NetworkConnectionType {
    NONE,
    WIFILOCALCONNECTION,
    WIFIINTERNETCONNECTION,
    MOBILEDATAINTERNETCONNECTION,
}
