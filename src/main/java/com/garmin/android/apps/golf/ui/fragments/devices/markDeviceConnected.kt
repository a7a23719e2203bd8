/*
 * Sets the details screen's connection status to connected.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

internal fun DeviceDetailsFragment.markDeviceConnected() = setConnectionStatus( true )
