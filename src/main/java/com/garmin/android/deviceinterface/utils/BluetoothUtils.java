/*
 * Static helpers that locate the Bluetooth adapter and check whether an address belongs to a
 * bonded device.
 */
package com.garmin.android.deviceinterface.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for Bluetooth adapter operations.
 */
@SuppressLint("MissingPermission")
public class BluetoothUtils {

    public static final Logger log = LoggerFactory.getLogger("GDI#BluetoothUtils");

    /**
     * Prefers the adapter from the context's BluetoothManager. It falls back to
     * BluetoothAdapter.getDefaultAdapter() when the context is null, when the manager gives no
     * adapter, or on any Throwable, such as the NullPointerException raised when no
     * BluetoothManager service is returned. The result can still be null.
     */
    public static BluetoothAdapter getAdapter2(Context context) {
        try {
            BluetoothAdapter adapter = null;
            if (context != null) {
                final BluetoothManager bluetoothManager =
                        (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                adapter = bluetoothManager.getAdapter();
            }
            if (adapter != null) {
                return adapter;
            } else {
                return BluetoothAdapter.getDefaultAdapter();
            }
        } catch (Throwable e) {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * Uses the default adapter rather than a context and compares addresses ignoring case, so
     * aa:bb:cc:dd:ee:ff matches AA:BB:CC:DD:EE:FF. An empty or null address, no adapter, or an
     * empty bonded set all give false.
     */
    public static boolean isDeviceBonded(String deviceAddress) {
        boolean isBonded = false;
        if (!TextUtils.isEmpty(deviceAddress)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                Set<BluetoothDevice> bonded = adapter.getBondedDevices();
                if (bonded != null && !bonded.isEmpty()) {
                    for (BluetoothDevice device : bonded) {
                        if (device != null && device.getAddress().equalsIgnoreCase(deviceAddress)) {
                            isBonded = true;
                            log.debug("isDeviceCurrentlyBonded: Yes!");
                            break;
                        }
                    }
                }
            }
        }

        return isBonded;
    }
}
