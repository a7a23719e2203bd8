package com.garmin.device.pairing

import com.garmin.device.pairing.devices.BleScannedDevice
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.devices.IDeviceDTO
import com.garmin.device.pairing.setup.HandshakeOptions
import java.util.UUID

/**
 * What one device setup has learned so far, shared by the setup operations: the server's device,
 * the scanned BLE device, the device's own info once connected, its authentication data and the
 * setup's progress flags. Written from its callers.
 */
class PairingState(
    @JvmField val deviceDto: DeviceDTO,
    handshakeOptions: HandshakeOptions,
) {
    /** The setup options of the device type. */
    @JvmField val handshakeOptions: HandshakeOptions = handshakeOptions

    /** The server's device; the constructor's DTO until the server gives a fuller one. */
    @JvmField var device: IDeviceDTO? = deviceDto

    /** The device found by the scan. */
    @JvmField var bleDevice: BleScannedDevice? = null

    /** The device's own info, once the handshake has read it. */
    @JvmField var deviceInfo: DeviceInfoDTO? = null

    @JvmField var authKey: ByteArray? = null
    @JvmField var uuid: UUID? = null
    @JvmField var certificate: ByteArray? = null
    @JvmField var challenge: ByteArray? = null
    @JvmField var response: ByteArray? = null

    @JvmField var bluetoothDeviceAntId: Long = -1L
    @JvmField var privateTimestamp: Long = 0L

    /** Null until the registration check has decided. */
    @JvmField var verified: Boolean? = null
    @JvmField var paired: Boolean = false
    @JvmField var secure: Boolean = false
    @JvmField var reserved: Boolean = false
    @JvmField var isBonded: Boolean = false
    @JvmField var resumable: Boolean = false
    @JvmField var enabled: Boolean = false

    fun setVerified(verified: Boolean) {
        this.verified = verified
    }

    /** The scanned device's address, else the address in the device's info. */
    val macAddress: String?
        get() = bleDevice?.macAddress ?: deviceInfo?.macAddress

    /** The server device's id (the unit id once the handshake has copied it in). */
    fun getDeviceId(): Long = device?.getDeviceId() ?: deviceDto.deviceId

    /** The unit id the device reported, else the server device's id. */
    fun getUnitId(): Long = deviceInfo?.unitId ?: getDeviceId()

    fun getPartNumber(): String? = deviceDto.partNumber

    /** The device of this setup: the server's device when one is known, else the DTO the setup started with. */
    fun loadDeviceDto() {
        if (device == null) device = deviceDto
    }
}
