package com.garmin.device.nfc.transfer

import app.nfc.transfer.TransferEndConsumer
import app.nfc.transfer.TransferStatusConsumer
import com.garmin.android.library.mobileauth.TaskDispatchRunnable
import com.garmin.device.nfc.NfcCommandHandler
import com.garmin.device.nfc.NfcServiceDispatcher
import com.garmin.device.nfc.NfcTransportMessage
import com.garmin.function.Consumer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * One queued NFC transfer. State is 0 while queued, 1 while running and 2 once finished. A transfer
 * with an explicit lock asks the device for the NFC lock before it runs and releases it after.
 */
abstract class NfcTransfer(
    transferData: NfcTransferData,
    val explicitLock: Boolean,
    val type: TransferType,
    name: String
) {
    enum class TransferType { HIGH_PRIORITY_MESSAGE, APDU, MULTI_PACKAGE_APDU }

    enum class TransferStatus {
        SUCCESS,
        DROPPED,
        IDLE_TIMEOUT,
        FAILED_START_NOT_RECEIVE_RESPONSE,
        FAILED_START_BY_DEVICE_BUSY,
        FAILED_FINISH_NOT_RECEIVE_RESPONSE,
        FAILED_FINISH_BY_DEVICE_BUSY
    }

    val delegate: NfcTransferDelegate = transferData.delegate
    val dispatcher: NfcServiceDispatcher = transferData.dispatcher
    val handler = transferData.handler
    val transferId: Int = transferData.id
    val lockId: Byte = transferData.lockId
    val logger: Logger = LoggerFactory.getLogger("PAY#NFC#$name")
    val state = AtomicInteger(0)
    lateinit var completion: Runnable

    /** Times the transfer out when it stays idle for IDLE_TIMEOUT_MS while running. */
    private val idleTimeout = TaskDispatchRunnable(this, TaskDispatchRunnable.MSG_NFC_TRANSFER_TIMEOUT)

    abstract fun endTransfer(status: TransferStatus, callback: TransferEndConsumer)

    abstract fun checkStatus(callback: TransferStatusConsumer)

    open fun onCancel() {
        logger.debug("Cancelled transfer $transferId")
    }

    open fun onQueueEmpty() {}

    fun prepare() {
        logger.trace("Preparing transfer $transferId")
    }

    fun startTransfer() {
        resetIdleTimer()
    }

    fun resetIdleTimer() {
        handler.removeCallbacks(idleTimeout)
        handler.postDelayed(idleTimeout, IDLE_TIMEOUT_MS)
    }

    fun sendLockStartMessage(consumer: TransferStatusConsumer, retries: Int) {
        if (!explicitLock) {
            consumer.accept(TransferStatus.SUCCESS)
            return
        }
        dispatcher.writeMessage(
            NfcTransportMessage(NfcCommandHandler.MessageType.NFC_ACCESS_REQUEST, byteArrayOf(lockId)),
            LockStartCallback(consumer, this, retries),
            10000L
        )
    }

    fun sendLockEndMessage(consumer: Consumer<in TransferStatus>, retries: Int) {
        if (!explicitLock) {
            consumer.accept(TransferStatus.SUCCESS)
            return
        }
        dispatcher.writeMessage(
            NfcTransportMessage(NfcCommandHandler.MessageType.NFC_ACCESS_RELEASE, byteArrayOf(lockId)),
            LockEndCallback(consumer, this, retries),
            10000L
        )
    }

    companion object {
        const val IDLE_TIMEOUT_MS = 30000L

        /**
         * Ends the transfer with [status]; any status but SUCCESS cancels it first. A running
         * transfer is ended through endTransfer and its lock released, one that never started only
         * tells its delegate.
         */
        @JvmStatic
        fun setStatus(transfer: NfcTransfer, status: TransferStatus) {
            transfer.handler.removeCallbacks(transfer.idleTimeout)
            if (transfer.state.compareAndSet(1, 2)) {
                if (status != TransferStatus.SUCCESS) transfer.onCancel()
                transfer.endTransfer(status, TransferEndConsumer(transfer, status, 0))
            } else if (transfer.state.compareAndSet(0, 2)) {
                if (status != TransferStatus.SUCCESS) transfer.onCancel()
                transfer.delegate.onStatusChanged(status)
            }
        }
    }
}
