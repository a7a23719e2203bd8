package com.garmin.android.apps.golf.deviceInteraction.util;

import android.bluetooth.BluetoothAdapter;

/**
 * Reports whether the device has a default Bluetooth adapter and whether it is switched on. It
 * returns false when there is no adapter.
 */
public class GarminBluetoothUtils {

    public static boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

}
