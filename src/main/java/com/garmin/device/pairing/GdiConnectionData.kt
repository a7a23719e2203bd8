package com.garmin.device.pairing

import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate

class GdiConnectionData constructor(private val deviceInfoDto: DeviceInfoDTO, private val pairingKey: ByteArray?) : PairingServerDelegate.DeviceData {

    /**
     * The raw data is the pairing key passed in, so it is null whenever no key was given.
     */
    override fun getRawData(): ByteArray? = pairingKey

    override fun getDeviceId() = deviceInfoDto?.unitId ?: -1L

    override fun getDeviceInfo() : DeviceInfoDTO? = deviceInfoDto

    override fun getMacAddress(): String? = deviceInfoDto?.macAddress

}
