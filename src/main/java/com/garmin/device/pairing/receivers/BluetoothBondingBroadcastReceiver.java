package com.garmin.device.pairing.receivers;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.garmin.device.pairing.setup.callbacks.BluetoothBondingListener;

/**
 * A broadcast receiver for bluetooth bonding. It informs the {@link BluetoothBondingListener}, if one is set, of the
 * bond state of the device carried by the received intent.
 */

public class BluetoothBondingBroadcastReceiver extends BroadcastReceiver {

    @Nullable
    public BluetoothBondingListener bondingListener;

    public boolean bondingActive = false;

    /**
     * This method is called when the BroadcastReceiver is receiving an Intent broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A local copy keeps the null check and the calls on the same listener if the field is
        // reassigned meanwhile.
        final BluetoothBondingListener bondingListener = this.bondingListener;
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Broadcasts without a device, or with no listener set, are ignored.
        if (device != null && bondingListener != null) {
            switch (device.getBondState()) {
                // BOND_NONE is reported as bonding too, so a lost or failed bond reaches the
                // listener through eventBluetoothDeviceBonding.
                case BluetoothDevice.BOND_NONE:
                case BluetoothDevice.BOND_BONDING:
                    bondingListener.eventBluetoothDeviceBonding(device);
                    break;
                case BluetoothDevice.BOND_BONDED:
                    bondingListener.eventBluetoothDeviceBonded(device);
                    break;
                default:
                    break;
            }
        }
    }
}
