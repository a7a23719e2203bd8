/*
 * Read-only device properties implemented by DiscoveredDevice; only unitId and rssi are nullable.
 */
package com.garmin.device.discovery

import android.bluetooth.BluetoothDevice

interface IDiscoveredDevice {
    val unitId: Long?
    val device: BluetoothDevice
    val rssi: Int?
    val macAddress: String
    val productNumber: String
}
