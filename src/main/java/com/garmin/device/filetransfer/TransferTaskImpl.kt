/*
 * Runs one file transfer as a coroutine task: startTransfer calls a setup function for an item
 * handle and publishes it so updatePriority can use it. It then runs the transfer function,
 * passing progress to listeners, and waits up to timeoutMillis for a status notification. Four
 * deferreds, all children of one SupervisorJob, carry outcomes from the running transfer to
 * callers of await, canCancel and updatePriority. abort (and cancel) fails whatever is still
 * pending and cancels the scope, and lock guards priority and currentPriority.
 */
package com.garmin.device.filetransfer

import com.garmin.proto.generated.GDIFileAccess
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

class TransferTaskImpl(
    private val taskName: String,
    internal val fileId: UUID,
    startPriority: Int,
    private val protoRequests: FileTransferProtoRequests,
    private val timeoutMillis: Long
) : TransferTask {
    internal val logger = LoggerFactory.getLogger("FT#TransferTask[$fileId]")
    private val progressListeners = CopyOnWriteArraySet<(Long, Long) -> Unit>()
    /**
     * Parent of every deferred below, so cancelling scope also cancels any deferred not yet
     * completed.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Default + CoroutineName("TransferTask[$fileId]"))

    /**
     * Holds the item handle from setup, not a priority; updatePriority suspends on it until setup
     * finishes or the task is aborted.
     */
    private val initialPriority = CompletableDeferred<Int>(job)
    private val transferDone = CompletableDeferred<Unit>(job)
    /**
     * Completed normally only outside this class; here it is only failed, on a status failure, a
     * timeout or an abort.
     */
    internal val statusNotification = CompletableDeferred<Unit>(job)
    /**
     * Signals that canCancel may return: first progress, end of transfer, or abort.
     */
    private val finished = CompletableDeferred<Unit>(job)

    internal val lock = ByteArray(0)

    private var priority: Int = startPriority
    internal var transferId: Long? = null

    // Item handle returned by the setup step
    internal var currentPriority: Int? = null

    /**
     * One-shot listener that releases canCancel on the first progress callback and then
     * unregisters itself, so later progress does no extra work.
     */
    init {
        progressListeners.add(object : (Long, Long) -> Unit {
            override fun invoke(bytesReceived: Long, bytesTotal: Long) {
                finished.complete(Unit)
                progressListeners.remove(this)
            }
        })
    }

    override fun getPriority(): Int =
        synchronized(lock) { priority }

    /**
     * Update the priority of an in-progress transfer operation.
     * @param newPriority the new priority to replace the current one
     * @throws PriorityUpdateException if there is an error while setting the priority
     */
    @Throws(PriorityUpdateException::class)
    override suspend fun updatePriority(newPriority: Int) {
        // Once startTransfer's finally block or abort has cancelled the scope, no priority request
        // is sent.
        if (!scope.isActive) {
            throw PriorityUpdateException("Priority update failed: Transfer is already complete")
        }

        // If abort failed the handle first, that exception arrives here and is wrapped.
        val itemHandle = try {
            initialPriority.await()
        } catch (e: Exception) {
            logger.error("Update priority failed", e)
            throw PriorityUpdateException("Priority update failed: ${e.message}", e)
        }

        protoRequests.updatePriority(itemHandle, newPriority)

        // The local priority changes only after the device request returns, so a throwing request
        // leaves getPriority unchanged.
        synchronized(lock) {
            priority = newPriority
        }
    }

    override fun getTransferId(): Long? = transferId

    /**
     * Waits until the transfer has reported progress or has finished, at most for the task timeout.
     * @return null if the timeout elapsed first
     */
    override suspend fun canCancel(): Unit? {
        // Returns Unit once finished completes, or null after timeoutMillis.
        return withTimeoutOrNull(timeoutMillis) {
            finished.await()
        }
    }

    /**
     * Cancel the in-progress transfer
     */
    override fun cancel() {
        abort(TransferCancelledException())
    }

    fun addProgressListener(listener: (Long, Long) -> Unit) {
        progressListeners.add(listener)
    }

    /**
     * Waits for both the transfer and the status outcome before deciding what to throw, so a
     * failed transfer still gets its status wait.
     */
    suspend fun await() {
        var transferError: Exception? = null
        try {
            transferDone.await()
        } catch (e: Exception) {
            transferError = e
        }

        var statusError: Exception? = null
        try {
            statusNotification.await()
        } catch (e: Exception) {
            statusError = e
        }

        // Releases any canCancel waiter even if the transfer never reported progress.
        finished.complete(Unit)

        if (transferError != null || statusError != null) {
            if (statusError != null) {
                // Error choice, for example: transfer fails with X and the status wait timed out,
                // so X is thrown; a status FileTransferException is thrown as is; any other status
                // error is wrapped in a new FileTransferException.
                throw if (transferError != null && statusError is TimeoutCancellationException) transferError else
                    if (statusError is FileTransferException) statusError else FileTransferException("Transfer error", statusError)
            } else {
                throw transferError!!
            }
        }
    }

    /**
     * completeExceptionally has no effect on deferreds that already completed, so calling this
     * after success or twice keeps the first outcomes.
     */
    fun abort(e: FileTransferException) {
        initialPriority.completeExceptionally(e)
        transferDone.completeExceptionally(e)
        statusNotification.completeExceptionally(e)
        finished.complete(Unit)
        scope.cancel()
    }

    /**
     * Fails only when setup fails or the scope is cancelled; transfer errors are recorded in the
     * deferreds, not rethrown.
     */
    private suspend fun transfer(
        setupFunction: suspend () -> TransferItemResponse,
        transferFunction: suspend (TransferItemResponse, (progress: Long, total: Long) -> Unit) -> Unit
    ) {
        // Call the setup function to perform
        // the initial tasks to start a transfer.
        val setupResponse = try {
            setupFunction()
        } catch (e: Exception) {
            // Rethrown to startTransfer, which aborts the whole task.
            throw wrapTransferFailure("$taskName failed: Error during setup", e)
        }

        // Record and publish the item handle
        val itemHandle = setupResponse.transferHandle

        synchronized(lock) {
            currentPriority = itemHandle
        }

        // From here updatePriority can send requests for this item.
        initialPriority.complete(itemHandle)

        // Coroutine boundary, check if cancelled
        scope.ensureActive()

        // Call the transfer function to perform
        // the task of actually uploading/downloading the file.
        try {
            // Progress goes through onProgress so one failing listener cannot stop the transfer or
            // the others.
            transferFunction(setupResponse, ::onProgress)
            transferDone.complete(Unit)
            val completedTransferId = synchronized(lock) { currentPriority }
            logger.debug("$taskName transfer completed $completedTransferId")
        } catch (e: Exception) {
            if (isTransientFailure(e)) {
                logger.warn("$taskName ${e.message}")
            } else {
                logger.error("$taskName transfer failed", e)
            }

            val failure = wrapTransferFailure("$taskName failed: Error ${e.message}", e)
            transferDone.completeExceptionally(failure)
            // A status failure is the final status, so the notification wait below ends at once
            // instead of timing out.
            if (failure is TransferStatusException) {
                statusNotification.completeExceptionally(failure)
            }
        }

        // Wait for device to send a TransferStatusNotification.
        try {
            // Times out if nothing completes the notification; the timeout is then stored so await
            // reports it.
            withTimeout(timeoutMillis) { statusNotification.await() }
        } catch (e: TimeoutCancellationException) {
            logger.error("$taskName failed: device did not send status notification")
            statusNotification.completeExceptionally(e)
        } catch (e: Exception) {
            logger.error("$taskName failed", e)
        }

        finished.complete(Unit)
    }

    /**
     * Runs the transfer and always cancels the scope and calls onComplete, whether it succeeded,
     * failed or was cancelled.
     */
    internal suspend fun startTransfer(
        setupFunction: suspend () -> TransferItemResponse,
        transferFunction: suspend (TransferItemResponse, (Long, Long) -> Unit) -> Unit,
        onComplete: () -> Unit
    ) {
        try {
            transfer(setupFunction, transferFunction)
        } catch (e: Exception) {
            // A CancellationException raised by ensureActive after abort is not in the transient
            // list, so it is logged as an error.
            if (isTransientFailure(e)) {
                val message = e.message
                // Avoids repeating taskName when the wrapped message already starts with it.
                logger.warn(if (message == null || !message.contains(taskName)) "$taskName $message" else message)
            } else {
                logger.error("$taskName failed", e)
            }
            abort(wrapTransferFailure("$taskName failed", e))
        } finally {
            // Cancels any deferred still pending, so later updatePriority calls fail fast.
            scope.cancel()
            onComplete()
        }
    }

    private fun onProgress(progress: Long, total: Long) {
        for (fn in progressListeners) {
            try {
                fn(progress, total)
            } catch (e: Exception) {
                logger.error("Progress listener threw exception: " + e.message)
            }
        }
    }

    /**
     * Only picks the log level: these cancellations and item or status results are logged as
     * warnings instead of errors.
     */
    private fun isTransientFailure(e: Exception) = when (e) {
        is TransferCancelledException -> true
        is ItemAccessException -> e.itemAccessResult.let {
            it == GDIFileAccess.ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED ||
                    it == GDIFileAccess.ItemAccessResult.UNKNOWN_ITEM ||
                    it == GDIFileAccess.ItemAccessResult.NO_AVAILABLE_RESOURCES ||
                    it == GDIFileAccess.ItemAccessResult.NO_SPACE
        }
        is TransferStatusException -> e.status.let {
            it == GDIFileAccess.TransferStatusRequest.FailureReason.ITEM_DELETED ||
                    it == GDIFileAccess.TransferStatusRequest.FailureReason.HIGHER_PRIORITY_REQUEST_RECEIVED ||
                    it == GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_CLIENT ||
                    it == GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_DEVICE
        }
        else -> false
    }

    /**
     * Keeps an existing FileTransferException, or one found as the direct cause, so the original
     * status stays intact; only other exceptions get baseMessage.
     */
    private fun wrapTransferFailure(baseMessage: String, e: Exception): FileTransferException = when (e) {
        is FileTransferException -> e
        else -> e.cause as? FileTransferException ?: FileTransferException(baseMessage, e)
    }
}
