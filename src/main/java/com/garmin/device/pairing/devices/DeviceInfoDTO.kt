package com.garmin.device.pairing.devices

import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.device.datatypes.DeviceProfile

/**
 * What the pairing library knows of a device: the identity it gave in its handshake (or that a
 * shared-device record holds), its connection and its capabilities.
 *
 * @param connectionType paired connection type: 1 - BLE; 2 - BT Classic
 */
class DeviceInfoDTO(
    val unitId: Long,
    val productNumber: Int = 0,
    val macAddress: String,
    val deviceName: String,
    val softwareVersion: Int = 0,
    val connectionType: Int = 1,
    val configuration: Configuration = Configuration(),
    val connectionId: String = macAddress,
    val isDualBluetoothConnection: Boolean = false,
    val profile: DeviceProfile? = null,
) {
    /** From the profile a device gave in its handshake. */
    constructor(profile: DeviceProfile) : this(
        unitId = profile.unitId,
        productNumber = profile.productNumber,
        macAddress = profile.macAddress,
        deviceName = profile.deviceName,
        softwareVersion = profile.softwareVersion,
        connectionType = profile.connectionType,
        configuration = profile.configuration ?: Configuration(),
        connectionId = profile.connectionId ?: profile.macAddress,
        isDualBluetoothConnection = profile.isDualBluetoothConnection,
        profile = profile,
    )

    val configurationFlags: Set<Int> get() = configuration.capabilityFlagsAsSet

    override fun toString(): String =
        "DeviceInfoDTO(unitId=$unitId, productNumber=$productNumber, macAddress=$macAddress, " +
            "deviceName=$deviceName, softwareVersion=$softwareVersion, connectionType=$connectionType)"
}
