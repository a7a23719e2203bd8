/*
 * Sends one request and suspends until an acknowledged response arrives, retrying after a
 * per-attempt timeout or a retryable status until the attempt budget is spent. write() publishes a
 * CompletableDeferred in pendingResponse, sends the request and awaits that deferred.
 * deliverResponse takes the deferred and completes it with the payload on ACK, with a
 * ResponseStatusException when the status is NAK or unsupported or no attempts remain, or with
 * null to ask for another attempt. job holds write's coroutine so the deadline timer or an owner
 * can cancel the write.
 */
package com.garmin.gfdi.core

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiWatchdog
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.event.SystemEvent
import com.garmin.gfdi.messages.MessageType
import com.garmin.gfdi.messages.MessageWriter
import com.garmin.gfdi.messages.TransactionId
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * SendMessageTask represents a lifecycle atom that tracks the logic required to send a message outgoing.
 */
class SendMessageTask(
    val writer: MessageWriter,
    val transactionId: TransactionId,
    val messageId: Int,
    val messagePayload: ByteArray,
    val config: GfdiConfig,
    val watchdog: GfdiWatchdog?,
) {
    val logger: Logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "SendMessageTask", null))
    /**
     * With retryCount 2 this starts at 3, so write's getAndDecrement sees 3, 2 and 1 and sends
     * three times, then sees 0 and throws.
     */
    val retriesLeft = AtomicInteger(config.retryCount + 1) // +1 to include the initial attempt

    val job = AtomicReference<Job?>()
    val pendingResponse = AtomicReference<CompletableDeferred<ByteArray?>?>()
    val timeoutTimer = AtomicReference<java.util.Timer?>(null)

    fun deliverResponse(status: ResponseStatus, payload: ByteArray) {
        // getAndSet(null) completes each deferred at most once; a response arriving while nothing
        // is published is logged and dropped.
        val deferred = pendingResponse.getAndSet(null)
            ?: return logger.error("Received a response while not ready.")

        when {
            status === ResponseStatus.ACK ->
                deferred.complete(payload)
            // Zero here means write has already used its last attempt, so a retryable status fails
            // the call instead of asking for another send.
            retriesLeft.get() == 0 ||
                status === ResponseStatus.NAK ||
                status === ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED ->
                deferred.completeExceptionally(
                    ResponseStatusException(
                        status,
                        payload
                    )
                )
            else -> {
                // Consume and retry
                deferred.complete(null)
            }
        }
    }

    /**
     * Writes the message, suspending until a response arrives from the product or the attempts run out.
     */
    suspend fun write(): ByteArray = supervisorScope {
        // Kept so the deadline timer and other holders can cancel this write wherever it is
        // suspended.
        job.set(coroutineContext[Job])

        var responseDeferred: CompletableDeferred<ByteArray?>? = null
        var logMessage = MessageType.toDisplayName(messageId)

        try {
            if (messageId == 5030) {
                // The first payload byte names the system event
                val eventType = SystemEvent.values()[messagePayload[0].toInt()]
                logMessage += " $eventType"
            } else if (messageId == 5044) {
                // This message also has a 45 s deadline across all attempts
                val timer = java.util.Timer()
                timeoutTimer.set(timer)
                timer.schedule(object : java.util.TimerTask() {
                    override fun run() {
                        val msg = "Failed to send $logMessage within timeout 45000"
                        logger.warn(msg)
                        timer.cancel()
                        val timeoutEx = ProtocolTimeoutException(msg)
                        // The cancellation is a plain CancellationException, not a
                        // TimeoutCancellationException, so the retry loop does not catch it and
                        // write ends with the ProtocolTimeoutException as its cause.
                        job.get()?.let { currentJob ->
                            currentJob.cancel(CancellationException("SendMessageTask canceled", timeoutEx))
                        }
                    }
                }, 45000L)
            }
        } catch (ex: Throwable) {
            // ignore errors while preparing the log text or the timer
        }

        try {
        while (true) {
            // Checked before every send, so the budget counts the first attempt as well as each
            // retry.
            if (retriesLeft.getAndDecrement() <= 0) {
                watchdog?.recordFailure()
                logger.error("Exhausted attempts trying to send $logMessage")
                throw IOException("Exhausted attempts trying to send $logMessage")
            }

            logger.info("Queuing $logMessage (retry countdown: $retriesLeft)")

            val currentDeferred = responseDeferred
            // After a timeout the deferred is still active and still published, so a late response
            // to an earlier send can finish this attempt. After deliverResponse completes it with
            // null, a fresh one is made. Its parent is job, so cancelling job cancels it too.
            val deferredForLoop = if (currentDeferred == null || !currentDeferred.isActive) {
                CompletableDeferred<ByteArray?>(job.get()).also {
                    responseDeferred = it
                    pendingResponse.set(it)
                }
            } else {
                currentDeferred
            }

            writer.sendRequest(transactionId, messageId, messagePayload)
            val responseBytes = try {
                if (config.timeoutMillis <= 0) {
                    deferredForLoop.await()
                } else {
                    // Per-attempt limit; when it expires the loop resends without waiting for the
                    // earlier response.
                    withTimeout(config.timeoutMillis) {
                        deferredForLoop.await()
                    }
                }
            } catch (e: TimeoutCancellationException) {
                continue // Timeout triggered, retry
            }
            // Null is deliverResponse's signal to send again.
            if (responseBytes != null) {
                watchdog?.recordSuccess()
                return@supervisorScope responseBytes
            }
        }
        } finally {
            // Stops the 45 s deadline on every exit, whether by result, exception or cancellation.
            timeoutTimer.getAndSet(null)?.cancel()
        }

        // This line is technically unreachable, but the compiler needs it
        @Suppress("UNREACHABLE_CODE")
        throw IOException("Should be unreachable")
    }
}
