/*
 * Handles device broadcasts such as the ACL_DISCONNECTED action that GfdiStartedConsumer registers
 * a receiver for, reacting only when the broadcast's device matches the connection's address. On a
 * match it terminates the device manager and unregisters itself, so later broadcasts no longer
 * reach it. It then reports the address to the connection's callback with -2 and a null third
 * argument. Any Throwable is logged rather than thrown.
 */
package com.garmin.android.deviceinterface.connection.btc;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmin.android.deviceinterface.connection.DeviceConnectivityCallback;
import com.garmin.android.gfdi.framework.DeviceManager;

class BluetoothClassicConnection$1 extends BroadcastReceiver {
    public final BluetoothClassicConnection connection;
    public final DeviceManager deviceManager;


    public BluetoothClassicConnection$1(BluetoothClassicConnection connection, DeviceManager deviceManager) {
        super();
        this.connection = connection;
        this.deviceManager = deviceManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            BluetoothDevice intextra = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            String macAddress = intextra == null ? null : intextra.getAddress();
            // equals is case-sensitive, so the addresses must match exactly; a missing device
            // extra gives a null address, which never matches.
            if (this.connection.macAddress.equals(macAddress)) {
                this.deviceManager.terminate();
                this.connection.context.unregisterReceiver(this);
                BluetoothClassicConnection connection = this.connection;
                DeviceConnectivityCallback callback;
                // The callback is copied under the lock and invoked outside it, so close() cannot
                // change it mid-read and no foreign code runs while the lock is held.
                synchronized (connection.lock) {
                    callback = this.connection.callback;
                }
                if (callback != null) {
                    callback.onDeviceConnected2(this.connection.macAddress, -2, null);
                }
            }
        } catch (Throwable error) {
            this.connection.log.error("Failed to notify disconnection", error);
        }
    }
}
