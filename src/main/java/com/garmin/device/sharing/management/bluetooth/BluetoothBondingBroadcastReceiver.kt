/*
 * Relays system bond-state-change broadcasts to a BluetoothBondingListener. register subscribes
 * the application context to BluetoothDevice.ACTION_BOND_STATE_CHANGED. onReceive reads the device
 * and its new and previous bond codes from each intent, logs them and forwards them to the
 * listener. The isRegistered flag stops register from subscribing twice and stops unregister from
 * acting when no subscription was made.
 */
package com.garmin.device.sharing.management.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.annotation.MainThread

import com.garmin.device.sharing.management.SharedDevicesConstants
import com.garmin.device.sharing.management.util.ExcludeFromJacocoGeneratedReport

import org.slf4j.LoggerFactory

@ExcludeFromJacocoGeneratedReport
open class BluetoothBondingBroadcastReceiver(
    private val listener: BluetoothBondingListener
) : BroadcastReceiver() {

    private val logger by lazy {
        LoggerFactory.getLogger(SharedDevicesConstants.createLoggerName("BTBondReceiver"))
    }
    /**
     * Used only to turn bond codes into readable names in the trace log; a code missing from the
     * map, such as the -1 default for an absent previous state, logs as null.
     */
    private val stateLookup = mapOf(
        BluetoothDevice.BOND_NONE to "NONE", // 10
        BluetoothDevice.BOND_BONDED to "BONDED", // 12
        BluetoothDevice.BOND_BONDING to "BOND_BONDING" // 11
    )
    private var isRegistered = false

    @MainThread
    override fun onReceive(context: Context, intent: Intent) {
        // Intents without a device extra are dropped, and the listener is not called.
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            ?: return
        val bondState = try {
            // Without the extra, the device's current bond state is read instead; that read can
            // throw SecurityException, and then the event is dropped.
            intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, device.bondState)
        } catch (e: SecurityException) {
            return
        }
        val previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)

        val address = device.address
        val state = stateLookup[bondState]
        val prevState = stateLookup[previousBondState]
        logger.trace("onReceive device:$address state: $state, previousState: $prevState")

        listener.eventBondStateChange(device, bondState, previousBondState)
    }

    fun register(context: Context) {
        try {
            val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            if (!isRegistered) {
                context.applicationContext.registerReceiver(this, filter)
            }
        } finally {
            isRegistered = true
        }
    }

    fun unregister(context: Context) {
        if (isRegistered) {
            context.applicationContext.unregisterReceiver(this)
            isRegistered = false
        }
    }

}
