package com.garmin.android.apps.golf.ui.fragments.devices

import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.device.filetransfer.core.TransferHelper

private fun removeSharedDevice(unitId: Long) {
    val device = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(unitId, null)
    // clean up what is kept for the device's BLE address, if it has one
    val bleMacAddress = device?.bleMacAddress ?: return
    // Both cleanups take the BLE address; an unknown device returns before either runs.
    TransferHelper.getInstance().removeManager(bleMacAddress)
    CompanionDeviceUtils.removeDeviceLink(bleMacAddress)
}
