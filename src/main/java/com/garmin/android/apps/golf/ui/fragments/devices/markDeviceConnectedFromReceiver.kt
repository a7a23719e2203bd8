/*
 * Sets the connection status to connected, same as markDeviceConnected.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

internal fun DeviceDetailsFragment.markDeviceConnectedFromReceiver() = setConnectionStatus( true )
