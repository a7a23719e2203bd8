/*
 * Routes Bluetooth adapter state broadcasts and device sync and connection broadcasts to one
 * listener held in a public field, calling one listener method per recognised action. The field
 * must be set before a broadcast arrives, because onReceive calls the listener without a null
 * check. Unrecognised actions are ignored.
 */
package com.garmin.android.apps.golf.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDetailsFragment;

/**
 * Sends Bluetooth and Sync changes events to an interface depending on Action sent
 * 
 */
public class ConnectionStateReceiver extends BroadcastReceiver {

    public DeviceDetailsFragment.ConnectionStateInterface connectionStateListener;
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
    	// The field is read into a local once, so replacing it during a dispatch does not change
    	// which listener gets the current event.
    	DeviceDetailsFragment.ConnectionStateInterface mCurrListener = connectionStateListener;
        final String action = intent.getAction();
        // Each constant is compared with equals(action), so a null action matches no branch and
        // nothing is called.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
        	mCurrListener.onBluetoothStateChanged(intent);
        } else if ("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED".equals(action)) {
        	mCurrListener.onSyncStarted(intent);
        } else if ("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS".equals(action)) {
        	mCurrListener.onSyncProgress(intent);
        } else if ("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED".equals(action)) {
        	mCurrListener.onSyncFinished(intent);
        } else if ("com.garmin.android.gdi.DEVICE_CONNECTED".equals(action)) {
        	mCurrListener.onDeviceConnected(intent);
        } else if ("com.garmin.android.gdi.DEVICE_DISCONNECTED".equals(action)) {
        	mCurrListener.onDeviceDisConnected(intent);
        } 
    }

}
