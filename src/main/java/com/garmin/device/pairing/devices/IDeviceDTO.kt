package com.garmin.device.pairing.devices

/**
 * A device as the server registers it: its id, its application key, its partial part number and
 * the name shown for its product.
 */
interface IDeviceDTO {
    fun getDeviceId(): Long

    fun setDeviceId(deviceId: Long)

    fun getApplicationKey(): String?

    fun getPartNumberPartial(): String?

    fun getProductDisplayName(): String?
}
