/*
 * Reacts to a Bluetooth adapter state broadcast. Off marks the device disconnected and refreshes
 * the alert banners, on only refreshes the banners, and the turning states are only logged.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.garmin.android.apps.golf.util.debug

internal fun DeviceDetailsFragment.handleBluetoothStateChanged(intent: Intent) {
    // A missing state extra yields ERROR, which matches no branch, so nothing happens.
    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
        BluetoothAdapter.STATE_OFF -> {
            debug("DeviceDetailsFragment", "Bluetooth off")
            setConnectionStatus(false)
            refreshAlertBanners()
        }
        BluetoothAdapter.STATE_ON -> {
            debug("DeviceDetailsFragment", "Bluetooth on")
            refreshAlertBanners()
        }
        BluetoothAdapter.STATE_TURNING_ON -> {
            debug("DeviceDetailsFragment", "Turning Bluetooth on...")
        }
        BluetoothAdapter.STATE_TURNING_OFF -> {
            debug("DeviceDetailsFragment", "Turning Bluetooth off...")
        }
    }
}
