/*
 * Counts the scan down by 1000 ms per tick, then reports the timeout and stops the scan.
 */
package com.garmin.android.apps.golf.ui.activities.pairsync

class BleDeviceScannerTimerRunnable(val scanner: BleDeviceScanner) : Runnable {
    override fun run() {
        // continue timer update to count down
        scanner.remainingMillis -= 1000
        if (scanner.remainingMillis > 0) {
            // The last wait is shorter: with 1500 left it waits 1000, then with 500 left it waits
            // 500.
            scanner.timerHandler.postDelayed(this, if (scanner.remainingMillis >= 1000) 1000 else scanner.remainingMillis)
        } else {
            val viewDiscoveryScanListener = scanner.listener
            viewDiscoveryScanListener?.showTimeoutMessage()

            scanner.stopScan()
        }
    }
}
