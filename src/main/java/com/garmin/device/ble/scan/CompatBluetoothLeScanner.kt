/*
 * Wraps a BluetoothLeScanner so that scan filtering happens in app code. Each caller ScanCallback
 * is wrapped in a Callback that holds the caller's filters, and the platform scan is started with
 * no filters at all. An identity map under a lock links each caller callback to its wrapper, so
 * stopScanning can hand the same wrapper object to stopScan. Exceptions from the platform start
 * and stop calls are logged and not rethrown. A failed start also drops the map entry and reports
 * SCAN_FAILED_INTERNAL_ERROR to the caller.
 */
package com.garmin.device.ble.scan

import android.annotation.SuppressLint
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.garmin.device.ble.Ble
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.IdentityHashMap

@SuppressLint("MissingPermission")
public class CompatBluetoothLeScanner(private val scanner: BluetoothLeScanner) {
    /**
     * Guards every read and write of callbacks; the platform scanner is called outside it.
     */
    private val lock: Any = Any()
    /**
     * Keyed by reference identity, not equals, so two distinct callback objects that compare equal
     * each keep their own wrapper.
     */
    private val callbacks: MutableMap<ScanCallback, Callback> = IdentityHashMap()
    private val logger: Logger = LoggerFactory.getLogger(Ble.describe(this, "CompatBluetoothLeScanner", null))

    public fun startScanning(
        filters: List<ScanFilter>,
        settings: ScanSettings,
        scanCallback: ScanCallback
    ) {
        // The scanner is started without filters; the filters are applied in Callback instead
        val callback = Callback(scanCallback, filters)

        synchronized(lock) {
            // The wrapper is registered before startScan so stopScanning can find it. Entries are
            // removed on stop or on a failed start.
            callbacks[scanCallback] = callback
        }

        try {
            scanner.startScan(
                emptyList(),
                settings,
                callback
            )
        } catch (ex: NullPointerException) {
            logger.warn("Suppressing NPE from Android stack", ex)
            // Only removes the entry if it still points at this wrapper, so a newer registration
            // for the same callback is not discarded.
            forget(scanCallback, callback)
            scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        } catch (ex: Exception) {
            logger.warn("Suppressing exception from Android stack", ex)
            forget(scanCallback, callback)
            scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        }
    }

    private fun forget(scanCallback: ScanCallback, callback: Callback) {
        synchronized(lock) {
            // Example: if startScanning runs twice with callback A, the second wrapper W2 replaces
            // W1; a failure cleaning up W1 then finds W2 and leaves it in place.
            if (callbacks[scanCallback] === callback) {
                callbacks.remove(scanCallback)
            }
        }
    }

    public fun stopScanning(scanCallback: ScanCallback) {
        // The entry is removed even if stopScan later throws, so a repeated stop for the same
        // callback becomes a no-op.
        val callback: Callback? = synchronized(lock) {
            callbacks.remove(scanCallback)
        }
        if (callback == null) {
            return
        }

        try {
            scanner.stopScan(callback)
        } catch (ex: NullPointerException) {
            logger.warn("Suppressing NPE from Android stack", ex)
        } catch (ex: Exception) {
            logger.warn("Suppressing exception from Android stack", ex)
        }
    }

    /**
     * Forwards results to delegate only when they pass filters; failures are always forwarded
     * unchanged.
     */
    private class Callback(private val delegate: ScanCallback, private val filters: List<ScanFilter>) : ScanCallback() {
        private fun matchesFilters(sr: ScanResult?): Boolean {
            if (sr == null) return false
            // Results without a device or scan record are dropped even when no filters were given.
            if (sr.device == null || sr.scanRecord == null) return false
            if (filters.isEmpty()) {
                return true
            }
            // A result passes if it matches any of the filters
            for (filter in filters) {
                if (filter.matches(sr)) {
                    return true
                }
            }
            return false
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            if (results == null) return
            val filtered = mutableListOf<ScanResult>()
            for (sr in results) {
                if (matchesFilters(sr)) filtered.add(sr)
            }
            // A batch with nothing left after filtering is not delivered, so the delegate never
            // sees an empty list.
            if (filtered.isNotEmpty()) {
                delegate.onBatchScanResults(filtered)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            delegate.onScanFailed(errorCode)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (matchesFilters(result)) {
                delegate.onScanResult(callbackType, result)
            }
        }
    }
}
