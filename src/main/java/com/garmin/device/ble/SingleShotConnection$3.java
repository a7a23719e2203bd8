/*
 * Runs once services are discovered. An MTU above 20 bytes is reported to the BleConnection first.
 * Then that connection is marked CONNECTED, and each registered connectivity callback is told that
 * the device and its BleCommunication are available.
 */
package com.garmin.device.ble;

import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;

class SingleShotConnection$3 implements Runnable {
    public final SingleShotConnection connection;

    public SingleShotConnection$3(SingleShotConnection singleShotConnection) {
        this.connection = singleShotConnection;
    }

    @Override
    public final void run() {
        this.connection.logger.info("services discovered, device available");
        if (this.connection.communication.mtu.get() > 20 && this.connection.bleConnection != null) {
            this.connection.bleConnection.onMtuChanged();
        }
        BleConnection bleConnection = this.connection.bleConnection;
        BleCommunication communication = this.connection.communication;
        bleConnection.logger.trace("onConnectionAvailable");
        // The pending flag is cleared before the state check, so it is cleared even when the
        // connection has already terminated.
        bleConnection.connectionPending = false;
        synchronized (bleConnection.stateLock) {
            // a terminated connection is not revived
            if (bleConnection.state == BleConnection.State.TERMINATED) {
                return;
            }
            bleConnection.state = BleConnection.State.CONNECTED;
        }
        Logger logger = bleConnection.logger;
        CopyOnWriteArraySet<BleConnection.ConnectivityCallback> callbacks = bleConnection.connectivityCallbacks;
        logger.trace("notifyDeviceAvailable: {} callbacks", Integer.valueOf(callbacks.size()));
        for (BleConnection.ConnectivityCallback callback : callbacks) {
            // Each callback gets its own try block, so an exception from one is logged and the
            // remaining callbacks are still notified.
            try {
                callback.onDeviceAvailable(bleConnection, communication);
            } catch (Exception e) {
                logger.warn("notifying callback of 'notifyDeviceAvailable'", e);
            }
        }
    }
}
