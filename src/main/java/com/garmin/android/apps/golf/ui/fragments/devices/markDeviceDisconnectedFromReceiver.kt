/*
 * Clears the connection status only, without markDeviceDisconnected's row changes.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

internal fun DeviceDetailsFragment.markDeviceDisconnectedFromReceiver() = setConnectionStatus( false )
