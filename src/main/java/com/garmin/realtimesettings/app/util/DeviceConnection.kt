package com.garmin.realtimesettings.app.util

import android.content.Context
import com.garmin.android.deviceinterface.Gdi

/**
 * Whether the device of [connectionId] (the connection's MAC address, as GFDI names it) is connected now.
 */
fun isDeviceConnected(context: Context, connectionId: String): Boolean =
    Gdi.getInstance(context).getConnectedDevice(connectionId) != null
