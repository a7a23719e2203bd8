package com.garmin.device.pairing.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

/**
 * The phone's own Bluetooth bond with a device, by MAC address. Written from its callers.
 */
object BondingUtil {

    /** True when the phone's Bluetooth adapter holds a bond with the device at [macAddress]. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun isBonded(macAddress: String?): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        if (macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) return false
        return adapter.getRemoteDevice(macAddress).bondState == BluetoothDevice.BOND_BONDED
    }

    /** True when the phone could bond with the device at [macAddress]: a valid address not bonded yet. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun isBondable(macAddress: String?): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        if (macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) return false
        return adapter.getRemoteDevice(macAddress).bondState == BluetoothDevice.BOND_NONE
    }
}
