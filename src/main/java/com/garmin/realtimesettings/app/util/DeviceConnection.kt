package com.garmin.realtimesettings.app.util

import android.content.Context
import com.garmin.android.deviceinterface.Gdi
import com.garmin.realtimesettings.app.datahandler.RealTimeSettingsGfdiDataHandler
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer

/**
 * Whether the device of [connectionId] (the connection's MAC address, as GFDI names it) is connected now.
 */
fun isDeviceConnected(context: Context, connectionId: String): Boolean =
    Gdi.getInstance(context).getDeviceProfile(connectionId) != null

/**
 * Whether the real-time settings GFDI handler of the device with [bleMacAddress] is registered,
 * that is, whether the device is connected and speaks real-time settings.
 */
fun isGfdiHandlerAvailable(context: Context, bleMacAddress: String): Boolean =
    Gdi.getInstance(context).getCapability(bleMacAddress, RealTimeSettingsGfdiDataHandler::class.java) != null

/**
 * Whether the device the settings were opened for (RealTimeSettingsInitializer's rtsDeviceRecord) is
 * connected and reports the GFDI configuration flag [capability]; false without a context (a
 * detached fragment's).
 */
fun Context?.hasCapability(capability: Int): Boolean {
    val context = this ?: return false
    return Gdi.getInstance(context).getDeviceProfile(RealTimeSettingsInitializer.options.rtsDeviceRecord.macAddress)
        ?.configurationFlags?.contains(capability) == true
}
