/*
 * Handles a failed GFDI device start: it terminates the device manager and logs the cause, and no
 * disconnect receiver is registered on this path.
 */
package com.garmin.android.deviceinterface.connection.btc;

import androidx.core.util.Consumer;

import com.garmin.android.gfdi.framework.DeviceManager;

public final class StartFailureConsumer implements Consumer {

    public final BluetoothClassicConnection connection;
    public final  DeviceManager deviceManager;

    public StartFailureConsumer(BluetoothClassicConnection connection, DeviceManager deviceManager) {
        this.connection = connection;
        this.deviceManager = deviceManager;
    }

    @Override
    public final void accept(Object event) {
        // The event must be a Throwable; anything else throws ClassCastException.
        Throwable error = (Throwable) event;
        BluetoothClassicConnection connection = this.connection;
        this.deviceManager.terminate();
        connection.log.error("Failed to start GFDI device", error);
    }

}
