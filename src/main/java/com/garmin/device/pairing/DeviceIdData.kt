package com.garmin.device.pairing

import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate

/**
 * Carries only a unit ID; raw data, device info and MAC address are always null here.
 */
class DeviceIdData constructor(
    private val unitId: Long,
) : PairingServerDelegate.DeviceData {

    override fun getRawData() = null

    override fun getDeviceId() = unitId

    override fun getDeviceInfo(): DeviceInfoDTO? = null

    override fun getMacAddress(): String? = null
}
