package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Connection checks of the help and support screens. */
object ConnectionUtils {

    /**
     * True when the active network goes over Wi-Fi. No connectivity service, no active network or
     * no capabilities all give false.
     */
    @JvmStatic
    fun isWifiEnabled(context: Context): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }
}
