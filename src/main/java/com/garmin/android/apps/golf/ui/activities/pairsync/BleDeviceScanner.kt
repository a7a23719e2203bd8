/*
 * Holds the state of one BLE discovery scan: the DiscoveryScanner in use, a countdown in
 * remainingMillis and handlers for the main thread and the timer. BleDeviceScannerTimerRunnable
 * ticks the countdown through timerHandler and calls stopScan when the countdown runs out.
 */
package com.garmin.android.apps.golf.ui.activities.pairsync

import android.os.Handler
import android.os.Looper
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.util.error
import com.garmin.device.discovery.DiscoveryFailure
import com.garmin.device.discovery.scan.DiscoveryScanner

class BleDeviceScanner(val listener: BleScanningListener?) {
    var isScanning: Boolean = false
    var remainingMillis: Long = 0L
    var discoveryScanner: DiscoveryScanner? = null
    var deviceType: GolfDeviceType? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val scanTimeoutMillis: Long = 30000L
    /**
     * Handler() takes the looper of the thread that constructs this scanner, so timer ticks run on
     * that thread.
     */
    val timerHandler = Handler()
    val timerRunnable = BleDeviceScannerTimerRunnable(this)

    fun onDeviceFailed(failure: DiscoveryFailure) {
        error("BleDeviceScanner", "onDeviceFailed not implemented!")
    }

    /**
     * Does nothing when discoveryScanner is null. Android's stopScan matches by callback instance,
     * so the scanner's own scannerCallback is passed.
     */
    fun stopScan() {
        val scanner = discoveryScanner
        if (scanner != null) {
            DiscoveryScanner.logger.debug("stopScan")
            val leScanner = scanner.leScanner
            leScanner?.stopScanning(scanner.scannerCallback)
            scanner.bleScanner = null
        }
    }
}
