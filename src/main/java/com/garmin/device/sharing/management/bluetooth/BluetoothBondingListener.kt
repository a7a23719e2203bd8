/*
 * Main-thread callback carrying a device and its raw new and previous BluetoothDevice bond codes.
 */
package com.garmin.device.sharing.management.bluetooth

import android.bluetooth.BluetoothDevice

import androidx.annotation.MainThread

interface BluetoothBondingListener {

    @MainThread
    fun eventBondStateChange(device: BluetoothDevice, bondState: Int, previousBondState: Int)

}
