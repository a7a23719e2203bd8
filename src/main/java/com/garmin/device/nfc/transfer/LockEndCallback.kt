/*
 * Turns the device's reply to an explicit lock-end message into a transfer status for consumer. A
 * first payload byte of 1 means SUCCESS. Any other reply is retried after 500 ms on the transfer's
 * handler while retries is above 0, and is otherwise reported as FAILED_FINISH_BY_DEVICE_BUSY. A
 * timeout reports FAILED_FINISH_NOT_RECEIVE_RESPONSE.
 */
package com.garmin.device.nfc.transfer

import androidx.activity.DispatchRunnable
import com.garmin.device.nfc.NfcServiceDispatcher
import com.garmin.device.nfc.NfcTransportMessage
import com.garmin.function.Consumer

class LockEndCallback(val consumer: Consumer<in NfcTransfer.TransferStatus>, val transfer: NfcTransfer, val retries: Int) : NfcServiceDispatcher.ResponseTimeoutCallback {
    override fun onTimeout(timeoutType: Int) {
        transfer.logger.error("Failure to get response from device for explicit lock end")
        consumer.accept(NfcTransfer.TransferStatus.FAILED_FINISH_NOT_RECEIVE_RESPONSE)
    }

    override fun onResponse(response: NfcTransportMessage) {
        val payload = response.payload!!
        // An empty payload counts as 2, a failure; a null one throws at the !! above.
        val byteValue: Byte = if (payload.isNotEmpty()) payload[0] else 2
        if (byteValue == 1.toByte()) {
            consumer.accept(NfcTransfer.TransferStatus.SUCCESS)
        } else {
            transfer.logger.error("Failure response " + (if (payload.size > 1) payload[1] else null) + " from device for explicit lock end, retries:" + retries)
            if (retries > 0) {
                synchronized(transfer.handler) {
                    transfer.handler.postDelayed(DispatchRunnable(transfer, retries, consumer, 6), 500L)
                }
            } else {
                consumer.accept(NfcTransfer.TransferStatus.FAILED_FINISH_BY_DEVICE_BUSY)
            }
        }
    }
}
