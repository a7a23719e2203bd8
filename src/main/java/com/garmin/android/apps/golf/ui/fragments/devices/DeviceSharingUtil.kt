package com.garmin.android.apps.golf.ui.fragments.devices

import okhttp3.OkHttpClient

/**
 * Device sharing with Garmin Connect: the registered devices of the account and the shared devices
 * on the phone. Written from its callers; holds the members they use.
 */
object DeviceSharingUtil {

    /** The signed-in Connect client that the device sharing calls go through; null before sign-in. */
    @Volatile
    var httpClient: OkHttpClient? = null
        private set

    /** Takes the Connect client built at sign-in for the device sharing calls. */
    @JvmStatic
    fun initNetworkConfig(httpClient: OkHttpClient) {
        this.httpClient = httpClient
    }
}
