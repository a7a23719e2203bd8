/*
 * Holds one accepted RFCOMM socket for a checked MAC address, together with an application
 * context, a configuration and a logger tagged with that address. The callback field is the only
 * mutable state. The disconnect receiver reads it under lock, and close() writes it under the same
 * lock.
 */
package com.garmin.android.deviceinterface.connection.btc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.deviceinterface.GdiClientConfiguration;
import com.garmin.android.deviceinterface.connection.DeviceConnectivityCallback;
import com.garmin.android.deviceinterface.utils.Tag;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Holds a Bluetooth Classic (GFDI) connection between a peripheral and the device hosting this SDK */
class BluetoothClassicConnection {

    public final Context context;
    public final String macAddress;
    public DeviceConnectivityCallback callback;

    public final BluetoothSocket socket;
    public final byte[] lock;
    public final Logger log;
    public final GdiClientConfiguration configuration;

    /** Constructor */
    public BluetoothClassicConnection(
            @NonNull final String macAddress,
            @NonNull final BluetoothSocket socket,
            @NonNull final Context context,
            @NonNull GdiClientConfiguration configuration) {


        // checkBluetoothAddress accepts only upper-case, colon-separated form such as
        // 00:11:22:AA:BB:CC; a lower-case or null address throws here.
        if(!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            throw new IllegalArgumentException("invalid macAddress");
        }

        if(context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (configuration == null) {
            throw new IllegalArgumentException("configuration is null");
        }

        this.lock = new byte[0];
        this.macAddress = macAddress;
        this.socket = socket;
        this.context = context.getApplicationContext();
        // An id of -1 leaves out the numeric part, so the tag ends with the MAC address in
        // brackets and no slash.
        this.log = LoggerFactory.getLogger(Tag.buildTag(-1, this, "GDI#", "BtcConnection", macAddress));
        this.configuration = configuration;


    }

    /**
     * Clears the callback before closing the socket, so a disconnect broadcast that arrives
     * afterwards notifies no one.
     */
    public final void close() {
        synchronized (this.lock) {
            this.callback = null;
        }
        CloseableUtil.closeQuietly(this.socket);
    }

}
