package com.garmin.device.filetransfer.core.agent

import com.garmin.android.lib.networking.exceptions.findResponseCode
import com.garmin.device.filetransfer.ItemAccessException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UploadDestinationException
import com.garmin.device.filetransfer.mlr.MLRTransportException
import com.garmin.proto.generated.GDIFileAccess

/**
 * Outcome of an agent step: a status, an optional exception and what the agent handed back with it
 * ([payload], none unless the agent gives one).
 */
class AgentResult(
    val status: AgentResultStatus,
    val exception: CoreTransferException?,
    val payload: Any? = null,
) {
    /**
     * Derived from the exception, so a result without an exception has no failure and is never
     * retryable.
     */
    val failure = exception?.failure
    val message = exception?.detail

    /**
     * The exclusions below run before failure.retryable, so they override it. A 429 response code
     * or any transport failure makes the result non-retryable.
     */
    fun isRetryable(): Boolean {
        val failure = this.failure ?: return false
        val ex = exception
        if (ex != null) {
            // Too many requests
            if (findResponseCode(ex) == 429) return false

            // Transport failures anywhere in the cause chain are not retried
            var cause = ex.cause
            // Walks the whole cause chain, not just the direct cause. The loop ends with a
            // non-null cause only when an MLRTransportException or a subclass of it is found.
            while (cause != null && !MLRTransportException::class.java.isInstance(cause)) {
                cause = cause.cause
            }
            if (cause != null) return false

            // This check and the next look only at the direct cause.
            if ((ex.cause as? ItemAccessException)?.itemAccessResult ==
                GDIFileAccess.ItemAccessResult.NO_SUPPORTED_TRANSPORT
            ) {
                return false
            }
            if ((ex.cause as? TransferStatusException)?.status ==
                GDIFileAccess.TransferStatusRequest.FailureReason.TRANSPORT_FAILED
            ) {
                return false
            }
        }
        return failure.retryable
    }

    /**
     * Both conditions must hold. A null exception, or any exception other than
     * UploadDestinationException, gives false whatever the status.
     */
    fun shouldResetFile(): Boolean = status.resetsFile && (exception as? UploadDestinationException)?.shouldRetry == true

    /** A failed try counts towards the file's attempts when the failure is one worth retrying. */
    fun countsAsAttempt(): Boolean = isRetryable()

    /** The upload destination asked for the file to be tried again (its shouldRetry). */
    fun shouldRetryImmediately(): Boolean = (exception as? UploadDestinationException)?.shouldRetry == true

    companion object {
        /**
         * Constructs an AgentResult from a CoreTransferException
         */
        fun ofException(
            status: AgentResultStatus,
            ex: CoreTransferException,
        ): AgentResult =
            AgentResult(status, exception = ex)

        /**
         * Constructs an AgentResult from a CoreTransferFailure
         */
        fun ofFailure(
            failure: CoreTransferFailure,
            detail: String? = null,
            status: AgentResultStatus = AgentResultStatus.NON_BLOCKING_FAILURE,
        ): AgentResult {
            // With no cause, the cause-based exclusions in isRetryable never match.
            val coreException = CoreTransferException(failure, detail, cause = null)
            return ofException(status, coreException)
        }

        /** Non-recoverable error */
        fun nonRetryable(ex: CoreTransferException) =
            AgentResult(AgentResultStatus.NO_RETRY_FAILURE, exception = ex)

        /** Successful transfer */
        fun success() = AgentResult(AgentResultStatus.SUCCESS, exception = null)

        /**
         * A retryable failure does not block the file; any other is not retried.
         */
        fun fromException(ex: CoreTransferException): AgentResult = ofException(
            if (ex.failure.isRetryable()) AgentResultStatus.NON_BLOCKING_FAILURE else AgentResultStatus.NO_RETRY_FAILURE,
            ex,
        )
    }

    /**
     * Equality compares only status and exception. failure and message derive from the exception,
     * so they add nothing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgentResult) return false

        if (status != other.status) return false
        if (exception != other.exception) return false

        return true
    }

    /**
     * Hashes the same two fields as equals, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val exceptionString = if (exception != null) ", ex=$exception" else ""
        val resetString = if (shouldResetFile()) ", resetFile=true" else ""

        return "AgentResult(status=$status$exceptionString$resetString)"
    }
}
