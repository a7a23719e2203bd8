/*
 * Runs queued NFC transfers one at a time, highest priority first. enqueueTransfer adds to
 * transferQueue and calls processQueue, which holds the queue's lock throughout. It leaves a
 * running transfer alone; otherwise it reports the previous transfer's id to completionCallback,
 * makes the queue head current, updates busy and its listeners, and starts the new transfer with a
 * lock-start message. With isTimeout true, a multi-package APDU head waits 15 seconds unless the
 * current transfer is of that type. All transfers share one HandlerThread's handler.
 */
package com.garmin.device.nfc.transfer

import android.os.Handler
import android.os.HandlerThread
import app.nfc.support.SortComparator
import app.nfc.transfer.TransferManagerTask
import app.nfc.transfer.TransferStatusConsumer
import com.garmin.device.nfc.NfcServiceDispatcher
import com.garmin.device.nfc.NfcTransferCompletionCallback
import com.garmin.device.nfc.NfcTransportMessage
import com.garmin.device.nfc.transfer.raw.RawMessageTransfer
import com.garmin.device.nfc.transfer.raw.SingleMessageTransferDelegate
import com.google.common.util.concurrent.ListeningScheduledExecutorService
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.PriorityQueue
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class NfcTransferManager(
    val dispatcher: NfcServiceDispatcher,
    val lockByte: Byte,
    val completionCallback: NfcTransferCompletionCallback
) {
    /**
     * Next transfer id; read and incremented only under the manager's own lock.
     */
    var transferCounter: Int = 0

    /**
     * Touched only inside processQueue's lock; it stays set after its transfer finishes until the
     * next processQueue replaces it.
     */
    var currentTransfer: NfcTransfer? = null

    val handlerThread: HandlerThread = HandlerThread("NfcTransferManager_HandlerThread")

    /**
     * Not thread-safe on its own, so every access here holds its monitor.
     */
    val transferQueue: PriorityQueue<NfcTransfer> = PriorityQueue(11, TRANSFER_COMPARATOR)
    val stateListeners: CopyOnWriteArraySet<NfcTransferStateListener> = CopyOnWriteArraySet()

    /**
     * Equals whether currentTransfer is non-null after each processQueue.
     */
    val busy: AtomicBoolean = AtomicBoolean(false)

    val transferHandler: Handler

    init {
        handlerThread.start()
        transferHandler = Handler(handlerThread.looper)
    }

    fun createTransferData(delegate: NfcTransferDelegate): NfcTransferData {
        // Post-increment yields the old value, so ids run 0, 1, 2 in creation order.
        val currentId = synchronized(this) { transferCounter++ }

        return NfcTransferData(
            delegate, dispatcher, transferHandler, currentId, lockByte
        )
    }

    /**
     * Queues message as a high-priority raw transfer with no timeout callback, and hands back the
     * delegate's future for the caller to wait on.
     */
    fun sendMessageForFuture(
        message: NfcTransportMessage, timeoutMs: Long, providedRetries: Int
    ): SettableFuture<NfcTransportMessage> {
        val delegate = SingleMessageTransferDelegate(message, timeoutMs, providedRetries, null)
        enqueueTransfer(
            RawMessageTransfer(
                createTransferData(delegate), NfcTransfer.TransferType.HIGH_PRIORITY_MESSAGE
            )
        )

        return delegate.future
    }

    fun enqueueTransfer(transfer: NfcTransfer): Int {
        // The id is returned at once, though the transfer may only start on a later processQueue
        // run.
        synchronized(transferQueue) { transferQueue.add(transfer) }
        processQueue(true)

        return transfer.transferId
    }

    fun processQueue(isTimeout: Boolean) {
        synchronized(transferQueue) {
            val activeTransfer: NfcTransfer? = currentTransfer

            // A running transfer is left to finish
            if (activeTransfer != null && activeTransfer.state.get() == 1) {
                return
            }

            val next: NfcTransfer?
            if (transferQueue.isEmpty()) {
                next = null
            } else {
                // The deferral applies only when isTimeout is true; with false, the head is taken
                // directly.
                if (isTimeout) {
                    val nextTransfer = transferQueue.peek()

                    if (nextTransfer?.type === NfcTransfer.TransferType.MULTI_PACKAGE_APDU) {
                        val activeTransfer2 = currentTransfer

                        if (activeTransfer2?.type !== NfcTransfer.TransferType.MULTI_PACKAGE_APDU) {
                            // Retry in 15 seconds unless a multi-package APDU transfer is already ongoing
                            EXECUTOR.schedule(
                                TransferManagerTask(
                                    this, 0
                                ), 15, TimeUnit.SECONDS
                            )
                            return
                        }
                    }
                }
                // remove takes the head, the element the comparator ranks first.
                next = transferQueue.remove()
            }

            val finished = currentTransfer
            val completedTransferId: Int? = finished?.transferId

            // The previous transfer is reported once, when it is replaced, even if nothing follows
            // it.
            if (completedTransferId != null) {
                LOGGER.trace("Finished transfer: $completedTransferId")
                completionCallback.onTransferComplete(completedTransferId)
            }

            currentTransfer = next
            val currentState = next != null

            // Listeners fire only on a change. When idle with a non-null next,
            // compareAndSet(false, true) succeeds; when already busy with a next, the same call
            // fails and nothing fires.
            if (busy.compareAndSet(!currentState, currentState)) {
                for (listener in stateListeners) {
                    listener.onStateChanged()
                }
            }

            if (next != null) {
                LOGGER.trace("Started transfer: " + next.transferId)
                // Start the transfer
                val completion = TransferManagerTask(this, 1)
                // A transfer already started, or queued twice, throws here while the lock is still
                // held.
                if (!next.state.compareAndSet(0, 1)) {
                    throw IllegalStateException("startTransfer can only be called once.")
                }
                next.completion = completion
                next.prepare()
                next.sendLockStartMessage(TransferStatusConsumer(next, 0), 10)
            }
        }
    }

    companion object {
        internal val LOGGER: Logger = LoggerFactory.getLogger("PAY#NFC#NfcTransferManager")

        internal val TRANSFER_COMPARATOR: Comparator<in NfcTransfer> = SortComparator(17)

        /**
         * One single-thread scheduler shared by every manager, used only for the 15-second
         * deferral.
         */
        private val EXECUTOR: ListeningScheduledExecutorService =
            MoreExecutors.listeningDecorator(Executors.newSingleThreadScheduledExecutor())

        @JvmStatic
        fun sendHighPriorityMessage(
            nfcTransferManager: NfcTransferManager,
            transportMessage: NfcTransportMessage,
            timeoutCallback: NfcServiceDispatcher.ResponseTimeoutCallback,
            flag: Int
        ): Int {
            // Bit 4 picks the timeout. Flag 5 gives 5 and 4 = 4, so 10 s; flag 2 gives 0, so 120
            // s.
            val timeoutMs = if ((flag and 4) != 0) 10000L else 120000L
            val delegate = SingleMessageTransferDelegate(transportMessage, timeoutMs, 0, timeoutCallback)

            return nfcTransferManager.enqueueTransfer(
                RawMessageTransfer(
                    nfcTransferManager.createTransferData(delegate),
                    NfcTransfer.TransferType.HIGH_PRIORITY_MESSAGE
                )
            )
        }
    }
}
