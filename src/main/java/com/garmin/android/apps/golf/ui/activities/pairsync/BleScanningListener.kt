package com.garmin.android.apps.golf.ui.activities.pairsync

/**
 * BleDeviceScannerTimerRunnable invokes this just before stopping the scan.
 */
interface BleScanningListener {
    // called when the scan timer runs out
    fun showTimeoutMessage()
}
