/*
 * Sends data-source and notification-source payloads to the device with the given MAC address. It
 * looks up that device's SmartNotificationsDataHandler capability in the device registry. When the
 * device has no such capability, nothing is sent and nothing is logged. Data-source sends are
 * logged with the payload formatted by SmartNotificationsUtil; notification-source sends are not
 * logged.
 */
package com.garmin.android.gncs

import android.content.Context
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.gfdi.DeviceInfo

class GfdiAncsMessageTransport(
    val appContext: Context,
    @Suppress("unused")
    val deviceInfo: DeviceInfo
) {

    fun sendGncsDataSource(deviceMacAddress: String, payload: ByteArray) {
        Gdi.getInstance(appContext)
            .connectionManager.deviceRegistry
            .getCapability(deviceMacAddress, SmartNotificationsDataHandler::class.java)?.let {
                GNCSCoreUtil.logDebug("GfdiAncsMsgTransport.sendGncsDataSource -> device [" + deviceMacAddress + "], payload (" + SmartNotificationsUtil.toLogString(payload) + ')')
                it.sendGncsDataSource(payload)
            }
    }

    fun sendGncsNotificationSource(deviceMacAddress: String, payload: ByteArray) {
        Gdi.getInstance(appContext)
            .connectionManager.deviceRegistry
            .getCapability(deviceMacAddress, SmartNotificationsDataHandler::class.java)?.let {
                it.sendGncsNotificationSource(payload)
            }
    }
}
