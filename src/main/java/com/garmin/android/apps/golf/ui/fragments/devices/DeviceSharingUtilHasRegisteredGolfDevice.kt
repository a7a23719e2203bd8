/*
 * Reports whether any stored device has a product number that GolfDeviceType recognizes. A null or
 * empty device list gives false.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.library.connectdatabase.dao.DeviceDAO

fun DeviceSharingUtil.hasRegisteredGolfDevice(): Boolean {
    val devices = DeviceDAO.getInstance().selectQuery.findAll()
    if (devices != null && devices.size == 0) {
        return false
    }
    if (devices != null && devices.isNotEmpty()) {
        return devices.any {
            // A non-null result marks the device as a golf device.
            GolfDeviceType.fromProductNumber(it.productNumber) != null
        }
    }
    return false
}
