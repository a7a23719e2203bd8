/*
 * Describes a connected device: its identity, software version, configuration flags and Bluetooth
 * link details.
 */
package com.garmin.gfdi

interface DeviceInfo {
    val softwareVersion: Int
    val configurationFlags: Set<Int>
    val productNumber: Int
    val unitId: Long
    val deviceName: String
    val bluetoothLimitation: Int
    val isDualBluetoothConnection: Boolean

    val connectionId: String

    /**
     * Either MAC address may be null.
     */
    val btcMacAddress: String?
    val bleMacAddress: String?
}
