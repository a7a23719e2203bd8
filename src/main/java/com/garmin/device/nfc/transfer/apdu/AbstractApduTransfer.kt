/*
 * Queues APDU commands and sends them one at a time through the transfer's dispatcher, keeping at
 * most one command awaiting a reply. sendCommand enqueues an item and calls processQueue.
 * processQueue claims the head item as pendingCallback under the lock and writes it. A response or
 * timeout clears pendingCallback, hands the payload (or null) to the item's callback, and calls
 * processQueue again, so the queue drains in order. onCancel takes the pending callback and
 * completes it with null.
 */
package com.garmin.device.nfc.transfer.apdu

import com.garmin.device.nfc.NfcCommandHandler
import com.garmin.device.nfc.NfcServiceDispatcher
import com.garmin.device.nfc.NfcTransportMessage
import com.garmin.device.nfc.transfer.NfcTransfer
import com.garmin.device.nfc.transfer.NfcTransferData
import com.garmin.device.nfc.transfer.apdu.batch.ApduPackageParser
import java.util.concurrent.ConcurrentLinkedQueue

abstract class AbstractApduTransfer(
    transferData: NfcTransferData,
    transferType: NfcTransfer.TransferType
) : NfcTransfer(transferData, true, transferType, "ApduTransfer") {

    /**
     * Guards pendingCallback together with queue adds and polls, so checking busy and claiming the
     * next item happen as one step.
     */
    private val lock = Any()
    private val queue = ConcurrentLinkedQueue<QueueItem>()
    /**
     * Non-null while a written command waits for its reply or timeout; processQueue treats it as
     * the busy flag.
     */
    private var pendingCallback: ApduCallback? = null

    /**
     * The timeout is passed to writeMessage in milliseconds; sendCommand always uses the 10000
     * default.
     */
    data class QueueItem(
        val message: NfcTransportMessage,
        val callback: ApduCommandCallback,
        val timeout: Long = 10000L,
    )

    interface ApduCallback

    override fun onCancel() {
        super.onCancel()

        // Take the pending callback and complete it without a response
        val callback = synchronized(lock) {
            val callback = pendingCallback
            pendingCallback = null
            callback
        }

        when (callback) {
            is ApduCommandCallback -> {
                // A null response tells the caller that no payload arrived.
                callback.onResponse(this, null)
            }
            is PackageBatchCallback -> {
                // Batch callbacks are not handled by this transfer
                ApduPackageParser.logger
                throw NullPointerException()
            }
            null -> { }
        }
    }

    fun sendCommand(
        data: ByteArray,
        callback: ApduCommandCallback,
    ) {
        val type = NfcCommandHandler.MessageType.APDU_FROM_MOBILE
        // Unless the state is 1, the command is dropped and its callback is never called.
        if (state.get() != 1) {
            return
        }

        // Each accepted command resets the idle timer, so steady traffic keeps the transfer from
        // idling out.
        resetIdleTimer()

        logger.trace("Queue APDU command:${type}")
        val message = NfcTransportMessage(type, data)
        val item = QueueItem(message, callback)
        synchronized(lock) { queue.add(item) }
        // Sends at once only if nothing is pending; otherwise the item waits for the current
        // command to complete.
        processQueue()
    }

    /**
     * Returns true if a command is already pending or the dispatcher accepted the write (not -1),
     * and false if the queue was empty or the write returned -1.
     */
    fun processQueue(): Boolean {
        val item = synchronized(lock) {
            // synchronized is inline, so this return leaves processQueue itself.
            if (pendingCallback != null) {
                return true
            }

            queue.poll()?.also {
                pendingCallback = it.callback
            }
        } ?: run {
            // Runs with the lock released, only when nothing was pending and nothing was queued.
            onQueueEmpty()
            return false
        }

        val message = item.message
        return dispatcher.writeMessage(message, object : NfcServiceDispatcher.ResponseTimeoutCallback {
            override fun onTimeout(messageId: Int) {
                logger.error("No response for message $messageId")
                // A timeout reaches the caller as a null response, the same as a cancel.
                complete(null)
            }

            override fun onResponse(response: NfcTransportMessage) {
                complete(response)
            }

            // Clears pendingCallback before the callback and the next processQueue run, so that
            // call can dispatch the next item.
            private fun complete(response: NfcTransportMessage?) {
                synchronized(lock) {
                    pendingCallback = null
                }
                val callback = item.callback
                callback.onResponse(this@AbstractApduTransfer, response?.payload)
                if ((callback as Any) is PackageBatchCallback) {
                    // Batch callbacks are not handled by this transfer
                    ApduPackageParser.logger
                    throw NullPointerException()
                }
                // Each completion starts the next command, until an empty queue triggers
                // onQueueEmpty.
                processQueue()
            }
        }, item.timeout).let { return it != -1 }
    }

    inner class PackageBatchCallback : ApduCallback
}
