package com.garmin.android.apps.connectmobile.network

import com.garmin.android.apps.golf.network.common.GolfNetworkModuleAppDelegate

/**
 * Reading the delegate before it is assigned throws UninitializedPropertyAccessException.
 */
object NetworkModule {

    /**
     * A [GolfNetworkModuleAppDelegate] needs to be set to be able to access any module
     * functionality
     */
    lateinit var networkModuleAppDelegate: GolfNetworkModuleAppDelegate
}
