/*
 * Switches the details screen to its disconnected state. It clears the connection status and shows
 * a fresh battery row for supported product numbers. It also resets the software version subtext
 * and hides the calibration row.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.view.View
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryStateUpdater

internal fun DeviceDetailsFragment.markDeviceDisconnected() {
    setConnectionStatus( false )

    val productNumber = mProductNumber
    // A null or unsupported product number leaves the battery row as it was.
    if ( productNumber != null && GolfDeviceType.isSupported(productNumber)) {
        // Add new Battery Row
        mDeviceStateBatteryUpdater = DeviceBatteryStateUpdater(mUnitId, null)
        // The new updater replaces any earlier one before it is attached to the row.
        mDeviceStateBatteryUpdater?.let { requireBinding().deviceBatteryRowItem.setBatteryUpdater(it) }
        requireBinding().deviceBatteryRowItem.visibility = View.VISIBLE
    }

    requireBinding().deviceSoftwareVersionRowItem.setSubText(deviceSoftwareVersion)
    // The calibration row stays hidden while the device is disconnected.
    requireBinding().deviceCalibrationRowItem.visibility = View.GONE
}
