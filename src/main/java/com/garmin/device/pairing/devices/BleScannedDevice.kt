package com.garmin.device.pairing.devices

/**
 * A device found by the BLE discovery scan and offered for pairing. Absent scan values are given
 * as 0 (options) or -1 (antId, unitId) by the scanner. Written from its callers.
 */
data class BleScannedDevice(
    @JvmField val macAddress: String,
    @JvmField val friendlyName: String,
    @JvmField var passkey: String?,
    @JvmField val serviceDataOptions: Int,
    @JvmField val productNumber: String,
    @JvmField val antId: Long,
    @JvmField val unitId: Long,
)
