package com.garmin.device.pairing.devices

import com.garmin.android.gfdi.configuration.Configuration
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.gfdi.DeviceInfo

/**
 * What the pairing library knows of a device: the identity it gave in its handshake (or that a
 * shared-device record holds), its connection and its capabilities.
 *
 * @param connectionType paired connection type: 1 - BLE; 2 - BT Classic
 */
class DeviceInfoDTO(
    override val unitId: Long,
    override val productNumber: Int = 0,
    val macAddress: String,
    override val deviceName: String,
    override val softwareVersion: Int = 0,
    val connectionType: Int = 1,
    val configuration: Configuration = Configuration(),
    override val connectionId: String = macAddress,
    override val isDualBluetoothConnection: Boolean = false,
    val profile: DeviceProfile? = null,
) : DeviceInfo {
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

    override val configurationFlags: Set<Int> get() = configuration.capabilityFlagsAsSet

    /** The handshake profile's limitation; none without a profile. */
    override val bluetoothLimitation: Int get() = profile?.bluetoothLimitation ?: 0

    /** The profile's BLE address, else the device's own address when it is paired over BLE. */
    override val bleMacAddress: String? get() = profile?.bleMacAddress ?: macAddress.takeIf { connectionType == 1 }

    /** The profile's classic address, else the device's own address when it is paired over BT Classic. */
    override val btcMacAddress: String? get() = profile?.btcMacAddress ?: macAddress.takeIf { connectionType == 2 }

    override fun toString(): String =
        "DeviceInfoDTO(unitId=$unitId, productNumber=$productNumber, macAddress=$macAddress, " +
            "deviceName=$deviceName, softwareVersion=$softwareVersion, connectionType=$connectionType)"
}
