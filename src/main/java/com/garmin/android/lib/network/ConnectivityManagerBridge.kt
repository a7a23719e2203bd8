package com.garmin.android.lib.network

import android.net.ConnectivityManager

/**
 * Calling the external function before its native library is loaded throws UnsatisfiedLinkError.
 * Passing null is allowed.
 */
object ConnectivityManagerBridge {
    // Hands the connectivity manager to native code
    external fun setConnectivityManager(connectivityManager: ConnectivityManager?): Unit
}
