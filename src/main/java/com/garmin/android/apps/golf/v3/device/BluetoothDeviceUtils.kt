/*
 * Reports whether a Bluetooth address is bonded, answering false instead of failing when the
 * BLUETOOTH_CONNECT permission is missing or when the bond lookup throws.
 */
package com.garmin.android.apps.golf.v3.device

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.AndroidPermission
import com.garmin.android.apps.golf.util.AndroidPermissionUtil
import com.garmin.android.deviceinterface.utils.BluetoothUtils

internal object BluetoothDeviceUtils {
    @JvmStatic
    fun isDeviceBonded(macAddress: String): Boolean {
        // Without this permission the bond lookup cannot be made, so the device is reported as not
        // bonded.
        if (!AndroidPermissionUtil.hasPermissions(AndroidPermission.BLUETOOTH_CONNECT)) {
            return false
        }
        return try {
            BluetoothUtils.isDeviceBonded(macAddress)
        } catch (e: Exception) {
            ScorecardShotsMapCallbacks.logError("Failed to check if device is bonded: ", e.message, "BluetoothDeviceUtils")
            false
        }
    }
}
