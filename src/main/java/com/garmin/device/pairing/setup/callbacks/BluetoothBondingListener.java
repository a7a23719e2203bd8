package com.garmin.device.pairing.setup.callbacks;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * Listener for device bonding to trigger UI prompting of user on Android
 */
public interface BluetoothBondingListener {

    /**
     * Call when a device is bonding, and the UI must prompt the user for a code
     *
     * @param device bluetooth device to pair
     */
    void eventBluetoothDeviceBonding(@NonNull BluetoothDevice device);

    /**
     * Call when a devices bonding has finished
     *
     * @param device bluetooth device that has paired
     */
    void eventBluetoothDeviceBonded(@NonNull BluetoothDevice device);
}
