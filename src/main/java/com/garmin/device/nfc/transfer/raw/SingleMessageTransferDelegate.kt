/*
 * Sends one message through a transfer's dispatcher, retrying on timeout, and reports the outcome
 * to an optional response callback and a SettableFuture. onTransferUpdate writes the message with
 * a WriteMessageCallback that carries the retry budget. Each timeout with retries left writes
 * again with one fewer. The last timeout, or any response, sets the transfer status and forwards
 * through timeoutCallback. That object notifies responseCallback and completes the future; it is
 * also reached on an idle-timeout status.
 */
package com.garmin.device.nfc.transfer.raw

import com.garmin.device.nfc.NfcServiceDispatcher
import com.garmin.device.nfc.NfcTransportMessage
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.NfcTransferDelegate
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.TimeoutException

class SingleMessageTransferDelegate(
    val message: NfcTransportMessage,
    val timeoutMillis: Long,
    val retries: Int,
    responseCallback: NfcServiceDispatcher.ResponseTimeoutCallback?,
) : NfcTransferDelegate {

    /**
     * Stored as the wider ResponseCallback type; timeoutCallback casts back with as? to reach
     * onTimeout, and with null only the future is completed.
     */
    val responseCallback: NfcServiceDispatcher.ResponseCallback? = responseCallback
    /**
     * Completes with the response or fails with a TimeoutException; a Guava SettableFuture keeps
     * only the first outcome set.
     */
    val future: SettableFuture<NfcTransportMessage> = SettableFuture.create()

    val timeoutCallback = object : NfcServiceDispatcher.ResponseTimeoutCallback {
        override fun onTimeout(messageId: Int) {
            (this@SingleMessageTransferDelegate.responseCallback as? NfcServiceDispatcher.ResponseTimeoutCallback)?.onTimeout(messageId)
            future.setException(TimeoutException("Message $messageId, Transaction: ${message.transactionId} timed out"))
        }

        override fun onResponse(response: NfcTransportMessage) {
            this@SingleMessageTransferDelegate.responseCallback?.onResponse(response)
            future.set(response)
        }
    }

    override fun onStatusChanged(status: NfcTransfer.TransferStatus) {
        when (status) {
            // An idle timeout of the transfer counts as this message timing out.
            NfcTransfer.TransferStatus.IDLE_TIMEOUT -> {
                timeoutCallback.onTimeout(message.messageId)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Every update writes the message again with the full retries budget.
     */
    override fun <T : NfcTransfer> onTransferUpdate(transfer: T) {
        transfer.dispatcher.writeMessage(
            message,
            WriteMessageCallback(transfer, this, retries),
            timeoutMillis,
        )
    }

    private class WriteMessageCallback(
        val transfer: NfcTransfer,
        val delegate: SingleMessageTransferDelegate,
        val retriesLeft: Int,
    ) : NfcServiceDispatcher.ResponseTimeoutCallback {
        /**
         * With retries = 2, writes go out with budgets 2, 1 and 0, so the third timeout ends the
         * attempt.
         */
        override fun onTimeout(messageId: Int) {
            val delegate = delegate
            val message = delegate.message
            val transfer = transfer
            val retriesLeft = retriesLeft
            if (retriesLeft > 0) {
                transfer.dispatcher.writeMessage(message, WriteMessageCallback(transfer, delegate, retriesLeft - 1), delegate.timeoutMillis)
            } else {
                NfcTransfer.setStatus(transfer, NfcTransfer.TransferStatus.SUCCESS)
                delegate.timeoutCallback.onTimeout(message.messageId)
            }
        }

        override fun onResponse(response: NfcTransportMessage) {
            // The status is set before the response is forwarded to the callback and the future.
            NfcTransfer.setStatus(transfer, NfcTransfer.TransferStatus.SUCCESS)
            delegate.timeoutCallback.onResponse(response)
        }
    }
}
