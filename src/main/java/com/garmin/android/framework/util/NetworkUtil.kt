package com.garmin.android.framework.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity checks made before a network call.
 */
object NetworkUtil {

    /**
     * Whether the device has a connected network. A null context, or no connectivity service,
     * reads as not connected.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
