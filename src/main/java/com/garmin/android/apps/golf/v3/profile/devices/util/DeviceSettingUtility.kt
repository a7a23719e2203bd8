package com.garmin.android.apps.golf.v3.profile.devices.util

import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.device.pairing.initializer.PairingInitializer

/** Device actions offered from a device's settings. */
object DeviceSettingUtility {

    /**
     * Asks the server to remove the device [deviceId]; [onResult] gets, on the main thread, whether
     * it was removed. The device's sync strategy, kept under its BLE (else classic) address, is dropped on success.
     * The removal goes through the pairing server delegate, which doesn't take [sessionKey].
     */
    fun removeDevice(deviceId: Long, sessionKey: String?, onResult: (Boolean) -> Unit) {
        val device = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(deviceId, null)
        val macAddress = device?.bleMacAddress ?: device?.btcMacAddress
        PairingInitializer.serverDelegate.removeDevice(deviceId, RemoveDeviceCallback(macAddress, onResult))
    }
}
