/*
 * Turns the device's reply to an explicit lock-start message into a transfer status for consumer.
 * A first payload byte of 1 gives SUCCESS and a timeout gives FAILED_START_NOT_RECEIVE_RESPONSE.
 * Unlike lock end, only a busy reply (byte 3) is retried.
 */
package com.garmin.device.nfc.transfer

import androidx.activity.DispatchRunnable
import app.nfc.transfer.TransferStatusConsumer
import com.garmin.device.nfc.NfcServiceDispatcher
import com.garmin.device.nfc.NfcTransportMessage

class LockStartCallback(val consumer: TransferStatusConsumer, val transfer: NfcTransfer, val retries: Int) : NfcServiceDispatcher.ResponseTimeoutCallback {
    override fun onTimeout(timeoutType: Int) {
        transfer.logger.error("Failure to get response from device for explicit lock start")
        consumer.accept(NfcTransfer.TransferStatus.FAILED_START_NOT_RECEIVE_RESPONSE)
    }

    override fun onResponse(response: NfcTransportMessage) {
        val payload = response.payload!!
        // An empty payload counts as 2, so it fails without a retry.
        val byteValue: Byte = if (payload.isNotEmpty()) payload[0] else 2

        if (byteValue == 1.toByte()) {
            consumer.accept(NfcTransfer.TransferStatus.SUCCESS)

            return
        }

        transfer.logger.error("Failure response from device for explicit lock start, retries:" + retries)
        // For example, payload [3, 7] with retries 2 is re-dispatched after 500 ms, while [0], or
        // retries of 0, reports FAILED_START_BY_DEVICE_BUSY.
        if (byteValue == 3.toByte() && retries > 0) {
            transfer.logger.warn("Busy response " + (if (payload.size > 1) payload[1] else null) + " from device for explicit lock start")
            synchronized(transfer.handler) {
                transfer.handler.postDelayed(DispatchRunnable(transfer, retries, consumer, 7), 500L)
            }
        } else {
            consumer.accept(NfcTransfer.TransferStatus.FAILED_START_BY_DEVICE_BUSY)
        }
    }
}
