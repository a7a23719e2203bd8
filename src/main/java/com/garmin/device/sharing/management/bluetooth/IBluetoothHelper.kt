/*
 * Bluetooth operations the sharing code depends on: device lookup, bonded addresses, ignoring
 * addresses, and bond-change subscription.
 */
package com.garmin.device.sharing.management.bluetooth

import android.bluetooth.BluetoothDevice

interface IBluetoothHelper {
    fun getBluetoothDevice(macAddress: String): BluetoothDevice?
    @Throws(BluetoothHelper.BTDisabledException::class)
    fun getBondedDevices(): Collection<String>
    fun ignoreDevice(macAddress: String?)
    fun registerListener(bondingListener: BluetoothBondingListener)
    fun unregisterListener()
}
