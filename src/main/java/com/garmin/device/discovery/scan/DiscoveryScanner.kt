/*
 * Turns BLE scan callbacks into BleScannedDevice reports for a BleDeviceScanner. Each result
 * reaching scannerCallback is handed to a coroutine on the IO scope. There parseScanResultFunc
 * decodes it into a DiscoveredDevice, which is then filtered by device type and pairing state and
 * posted to the scanner's listener through its mainHandler. Scan failures go straight to
 * onDeviceFailed instead. The mutable criteria and bleScanner fields are read on every callback,
 * so both must be set before results arrive or those results are dropped.
 */
package com.garmin.device.discovery.scan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.text.TextUtils
import app.scope.ObjectAdapter
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.ui.activities.pairsync.BleDeviceScanner
import com.garmin.android.apps.golf.ui.activities.pairsync.ScanResultRunnable
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.device.ble.scan.CompatBluetoothLeScanner
import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.discovery.DiscoveryFailure
import com.garmin.device.discovery.IDiscoveredDevice
import com.garmin.device.discovery.filter.DiscoveryCriteria
import com.garmin.device.pairing.devices.BleScannedDevice
import com.garmin.glogger.Glogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DiscoveryScanner {

    /**
     * SupervisorJob keeps one failed result coroutine from cancelling the scope and every later
     * one.
     */
    val scope = ObjectAdapter.createNamedScope(
        DiscoveryScanner::class.java.simpleName,
        Dispatchers.IO + SupervisorJob()
    )

    var criteria: DiscoveryCriteria? = null
    var bleScanner: BleDeviceScanner? = null

    /**
     * Synchronized so concurrent callers create at most one CompatBluetoothLeScanner; later calls
     * return the cached leScanner, and null is returned with a warning when there is no default
     * adapter or it has no LE scanner.
     */
    @Synchronized
    fun obtainScanner(): CompatBluetoothLeScanner? =
        leScanner
            ?: BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.let {
                leScanner = CompatBluetoothLeScanner(it)
                leScanner
            } ?: run {
                logger.warn("Unable to getScanner")
                null
            }

    /**
     * Filled only by obtainScanner; while it is non-null, obtainScanner returns it unchanged.
     */
    var leScanner: CompatBluetoothLeScanner? = null

    /**
     * Returns null, which discards the result, when the record, product number, generic service
     * data or name is missing; the criteria argument is not consulted.
     */
    val parseScanResultFunc: (ScanResult?, DiscoveryCriteria) -> IDiscoveredDevice? =
        fun(result: ScanResult?, criteria: DiscoveryCriteria): IDiscoveredDevice? {
            val scanRecord = result?.scanRecord ?: return null
            // Big-endian product number from the manufacturer data
            val manufacturerId = scanRecord.manufacturerSpecificData
                ?.get(135)
                ?.run {
                    // Fewer than two bytes counts as no product number, so the second manufacturer
                    // entry is tried. Example: bytes 0x0A 0x2B give 0x0A2B = 2603.
                    if (size >= 2) {
                        (((get(0).toInt() and 0xFF) shl 8) or
                                (get(1).toInt() and 0xFF))
                    } else null
                }

            // Entry 135 wins; entry 34560 is read the same way only when 135 gives nothing, and if
            // neither does the result is dropped.
            val productNumber = when {
                manufacturerId != null -> manufacturerId
                else -> scanRecord.manufacturerSpecificData
                    ?.get(34560)
                    ?.takeIf { it.size >= 2 }
                    ?.run {
                        (((get(0).toInt() and 0xFF) shl 8) or
                                (get(1).toInt() and 0xFF))
                    }
            } ?: return null

            // parse returns null only when decoding the binary payload throws, so a malformed
            // payload drops the whole result.
            val genericServiceData = GarminGenericServiceData.parse(scanRecord) ?: return null

            // The four id bytes come from manufacturer entry 135 when it has at least seven bytes
            // and byte 2 is 1, else from the serviceUuid service data when it has at least five
            // bytes and byte 0 is 1; otherwise the id stays null. Example: bytes 78 56 34 12 (hex)
            // give 0x12345678 = 305419896.
            val antId = (scanRecord.manufacturerSpecificData
                ?.get(135)
                ?.run {
                    if (size < 7 || get(2).toInt() != 1) null else copyOfRange(
                        3,
                        7
                    )
                }
                ?: scanRecord.serviceData
                    ?.get(serviceUuid)
                    ?.run {
                        if (size < 5 || get(0).toInt() != 1) null else copyOfRange(
                            1,
                            5
                        )
                    })
            // Little-endian unsigned 32-bit value
                ?.run {
                    (get(0).toLong() and 0xff) or
                            ((get(1).toLong() and 0xff) shl 8) or
                            ((get(2).toLong() and 0xff) shl 16) or
                            ((get(3).toLong() and 0xff) shl 24)
                }

            // The advertised name is preferred over the device's own name; with neither the device
            // is not reported.
            val friendlyName = scanRecord.deviceName ?: result.device.name
            if (friendlyName == null) {
                return null
            }

            // The generic service data kind becomes serviceDataOptions, which onScanResult tests
            // for pairing mode.
            return DiscoveredDevice(
                friendlyName = friendlyName,
                macAddress = result.device.address,
                productNumber = productNumber.toString(),
                device = result.device,
                serviceDataOptions = genericServiceData.kind,
                passkey = genericServiceData.text,
                antId = genericServiceData.value,
                unitId = antId,
                null,
                rssi = result.rssi,
                discoveryTime = System.currentTimeMillis()
            )
        }


    val scannerCallback: ScanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            // OS error codes matching no DiscoveryFailure value are reported as
            // SCAN_FAILED_UNKNOWN_OS_CODE rather than dropped.
            val error = DiscoveryFailure.values().find { it.value == errorCode }
                ?: DiscoveryFailure.SCAN_FAILED_UNKNOWN_OS_CODE
            logger.error("onScanFailed: Error: $error - $errorCode")

            bleScanner?.onDeviceFailed(error)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {

            if (result == null) {
                return
            }

            // Parsing and filtering run off the callback thread, and criteria and bleScanner are
            // read when the coroutine runs, not when the result arrived.
            scope.launch(Dispatchers.IO) {
                bleScanner?.let { scanner ->
                    val currentCriteria = criteria ?: return@let
                    val device = parseScanResultFunc(result, currentCriteria) ?: return@let

                    if (device !is DiscoveredDevice) {
                        error(
                            BleDeviceScanner::class.java.simpleName,
                            "onDeviceFound: Unexpected device param $device"
                        )
                        return@let
                    }

                    val serviceDataOptions = device.serviceDataOptions
                    val productNumber = device.productNumber
                    // True when bit 0 of the options is set or there are no options; options 3
                    // gives true, 2 gives false.
                    val inPairingMode = (serviceDataOptions != null &&
                            serviceDataOptions and 1 == 1) || serviceDataOptions == null

                    debug(
                        BleDeviceScanner::class.java.simpleName,
                        ".onScanResult() -> inPairingMode=[$inPairingMode] $device"
                    )

                    // With a deviceType set, results whose product number maps to another type are
                    // skipped; with none, every type passes.
                    if (scanner.deviceType != null &&
                        GolfDeviceType.fromProductNumber(productNumber) != scanner.deviceType
                    ) {
                        // do not report devices that we do not need to scan
                        return@let
                    }

                    // Beacon products are reported even outside pairing mode.
                    if (GolfDeviceType.isBeaconDevice(productNumber) ||
                        inPairingMode
                    ) {
                        val macAddress = device.device.address
                        if (TextUtils.isEmpty(macAddress)) {
                            debug(
                                BleDeviceScanner::class.java.simpleName,
                                ".handleDeviceFound() -> NULL or EMPTY mac address for device $device"
                            )
                            return@let
                        }
                        // Absent ids are sent as -1 and absent options as 0.
                        val bleDevice = BleScannedDevice(
                            macAddress = macAddress,
                            friendlyName = device.friendlyName,
                            passkey = device.passkey,
                            serviceDataOptions = serviceDataOptions ?: 0,
                            productNumber = device.productNumber,
                            antId = device.antId ?: -1L,
                            unitId = device.unitId ?: -1L
                        )
                        // Posting to mainHandler runs the listener on that handler's thread rather
                        // than the IO thread; with no listener the device is dropped.
                        scanner.listener?.let { listener ->
                            scanner.mainHandler.post(ScanResultRunnable(listener, bleDevice))
                        }
                    }
                }

            }
        }
    }

    companion object {
        /**
         * Uses the same DISC# tag prefix as the GarminGenericServiceData logger.
         */
        val logger = Glogger.getLogbackLogger("DISC#${DiscoveryScanner::class.simpleName}")
    }
}
