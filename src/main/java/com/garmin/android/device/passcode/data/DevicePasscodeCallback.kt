/*
 * Receives passcode events for a device, each identified by its unit id.
 */
package com.garmin.android.device.passcode.data

interface DevicePasscodeCallback {
    fun onPasscodeSet(unitId: Long, source: DevicePasscodeSource)
    fun onPasscodeVerified(unitId: Long)
    fun onOwnerDataDeleted(unitId: Long)
    fun onPasscodeChanged(unitId: Long)
}
