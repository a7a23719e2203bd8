package com.garmin.android.apps.golf.network.common

/**
 * The back ends whose URL the app's [com.garmin.android.apps.golf.ui.fragments.devices.NetworkModuleAppDelegate]
 * gives (getServerHostUrl), and for which [RetrofitApiProvider] builds services.
 */
enum class GarminServerHost {
    CONNECT,
    OMT_GOLF,
    GATEWAY;

    companion object {
        /** Garmin Connect services, signed with the DI OAuth2 token. */
        @JvmField
        val GC = CONNECT

        /** The OMT golf services, called with the environment's basic authorization. */
        @JvmField
        val OMT = OMT_GOLF

        /** The same host as OMT_GOLF, reached through the gateway with the IT OAuth2 token. */
        @JvmField
        val OMT_IT_AUTH2 = GATEWAY
    }
}
