/*
 * Handles a successful GFDI device start on this connection. It stores the started GfdiDevice in
 * the device manager and announces a completed handshake with the manager's profile. Only then
 * does it register the given receiver for ACL_DISCONNECTED broadcasts, so disconnect handling is
 * armed only after startup succeeded.
 */
package com.garmin.android.deviceinterface.connection.btc;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.core.util.Consumer;

import com.garmin.android.deviceinterface.HandshakeBroadcaster;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.gfdi.GfdiDevice;

public final class GfdiStartedConsumer implements Consumer {

    public final BluetoothClassicConnection connection;
    public final  DeviceManager deviceManager;
    public final  BroadcastReceiver receiver;

    public GfdiStartedConsumer(BluetoothClassicConnection connection, DeviceManager deviceManager, BroadcastReceiver receiver) {
        this.connection = connection;
        this.deviceManager = deviceManager;
        this.receiver = receiver;

    }

    @Override
    public final void accept(Object event) {
        // The event must be a GfdiDevice; anything else throws ClassCastException.
        GfdiDevice gfdiDevice = (GfdiDevice) event;
        BluetoothClassicConnection connection = this.connection;
        connection.log.info("Started GFDI device");
        DeviceManager deviceManager = this.deviceManager;
        deviceManager.setGfdiDevice(gfdiDevice);
        HandshakeBroadcaster.notifyHandshakeCompleted(deviceManager.getProfile());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        connection.context.registerReceiver(this.receiver, filter);
    }
}
