package com.garmin.android.apps.golf.v3.broadcastReceiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when the Bluetooth adapter turns on or off. Registered with [intentFilter];
 * the turning on/off steps between are not reported.
 */
class BlueToothStateBroadcastReceiver : BroadcastReceiver() {

    interface BlueToothStateListener {
        fun onBlueToothStateChanged(enabled: Boolean)
    }

    var blueToothStateListener: BlueToothStateListener? = null

    val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> blueToothStateListener?.onBlueToothStateChanged(true)
            BluetoothAdapter.STATE_OFF -> blueToothStateListener?.onBlueToothStateChanged(false)
        }
    }
}
