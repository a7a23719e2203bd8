/*
 * Watches BLE scan results for the one device a SingleShotConnection is looking for. A scan
 * failure stops the scan and posts a FINISHED message carrying the error code and SCAN_FAILED. A
 * matching result stops the scan, drops any queued message with what 1003, and posts
 * CONNECTING_GATT with the found device. Results that don't match are only logged.
 */
package com.garmin.device.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import org.slf4j.Logger;

class SingleShotConnection$1 extends ScanCallback {
    public final SingleShotConnection connection;

    public SingleShotConnection$1(SingleShotConnection singleShotConnection) {
        this.connection = singleShotConnection;
    }

    @Override
    public final void onScanFailed(int errorCode) {
        this.connection.stopScan();
        this.connection.handler.sendMessage(SingleShotConnection.State.FINISHED.obtainMessage(errorCode, SingleShotConnection.ExitCondition.SCAN_FAILED));
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        Handler handler = this.connection.handler;
        Logger logger = this.connection.logger;
        logger.info("device found, name: {}, address: {}", result.getDevice().getName(), result.getDevice().getAddress());
        // This is exact, case-sensitive String equality, so both addresses must use the same text
        // format.
        if (this.connection.deviceAddress.equals(result.getDevice().getAddress())) {
            logger.debug("device found using scan method");
            this.connection.stopScan();
            handler.removeMessages(1003);
            handler.sendMessage(SingleShotConnection.State.CONNECTING_GATT.obtainMessage(1, result.getDevice()));
        }
    }
}
