package com.garmin.android.apps.golf.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garmin.android.apps.golf.GarminGolfApplication

/** Whether the phone has a network that reaches the internet. */
object NetworkingUtil {

    /**
     * True when the active network offers internet access. No active network, or one without the
     * internet capability, gives false.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = GarminGolfApplication.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
