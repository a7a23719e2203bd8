/*
 * Describes how a batch transfer ended for one device and transfer type: the event, the reported
 * failure and the files that failed. The Builder derives the event and failure from a list of
 * failed files. A file whose failure type is retryable and which will retry marks the batch
 * INTERRUPTED. Otherwise the highest-priority failure among the files flagged retryable marks it
 * FAILURE, and anything else counts as SUCCESS. Equality covers every field, including legacy,
 * which toString marks with a prefix.
 */
package com.garmin.device.filetransfer.core.result

import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.getDeviceKey
import com.garmin.gfdi.DeviceInfo

/**
 * This class represents the details of a batch of files being transferred based on specific events.
 */
class BatchTransferEventDetails(
    val device: DeviceInfo,
    val transferType: TransferType,
    val event: BatchTransferEvent,
    val failure: CoreTransferException? = null,
    val failedFiles: List<FailedFile> = emptyList(),
    val total: Int = 0,
    val connected: Boolean = true,
    internal val legacy: Boolean = false,
) {
    /**
     * Only setFailures changes failure, failures and event, so the three always come from the same
     * list; attempts and connected are only stored.
     */
    class Builder(
        val device: DeviceInfo,
        val transferType: TransferType,
        val attempts: Int,
        val connected: Boolean,
    ) {
        var failure: CoreTransferException? = null
            private set
        var failures: List<FailedFile> = emptyList()
            private set
        var event: BatchTransferEvent = BatchTransferEvent.SUCCESS
            private set

        /**
         * Keeps files flagged retryable, timed out at the destination, or whose failure type is
         * retryable, then recomputes the event from them.
         */
        fun filterNonFatalFailures() {
            setFailures(
                failures.filter {
                    (it.isRetryable || it.result.failure == CoreTransferFailure.DESTINATION_TIMEOUT) || it.result.failure.isRetryable()
                }
            )
        }

        fun setFailures(failures: List<FailedFile>) {
            var newEvent = BatchTransferEvent.SUCCESS
            var newFailure: CoreTransferException? = null
            // The first match in list order wins, and it takes precedence over every other
            // failure.
            val firstInterrupt = failures.firstOrNull { it.result.failure.isRetryable() && it.willRetry }
            if (firstInterrupt != null) {
                newEvent = BatchTransferEvent.INTERRUPTED
                newFailure = firstInterrupt.result
            } else {
                val retryable = failures.filter { it.isRetryable }
                // add returns true only the first time a failure type is seen, so only the first
                // file for each type is kept.
                val seenErrors = mutableSetOf<CoreTransferFailure>()
                val distinctFailures = retryable.filter {
                    seenErrors.add(it.result.failure)
                }
                // The reported failure is the one whose priority comes first
                val firstFailure = distinctFailures.sortedBy { it.result.failure.priority.ordinal }.firstOrNull()
                if (firstFailure != null) {
                    newEvent = BatchTransferEvent.FAILURE
                    newFailure = firstFailure.result
                }
            }
            event = newEvent
            failure = newFailure
            // The whole list is stored, including files that did not affect the event.
            this.failures = failures
        }
    }

    /**
     * Only files flagged retryable that also have metadata are counted.
     */
    fun countFailedFiles(): Int = failedFiles.count { it.isRetryable && it.metadata != null }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchTransferEventDetails) return false

        if (device != other.device) return false
        if (transferType != other.transferType) return false
        if (event != other.event) return false
        if (failure != other.failure) return false
        if (failedFiles != other.failedFiles) return false
        if (total != other.total) return false
        if (connected != other.connected) return false
        if (legacy != other.legacy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + transferType.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + (failure?.hashCode() ?: 0)
        result = 31 * result + failedFiles.hashCode()
        result = 31 * result + total
        result = 31 * result + (if (connected) 1 else 0)
        result = 31 * result + (if (legacy) 1 else 0)
        return result
    }

    override fun toString(): String = buildString {
        if (legacy) {
            append("Legacy")
        }
        append("BatchTransfer(")
        append(device.getDeviceKey())
        append(", $event")
        append(", $transferType")
        if (!connected) {
            append(", DISCONNECTED")
        }
        // The failed count shown here is the full list size, which can be larger than
        // countFailedFiles.
        if (event.reportsTotals) {
            val failed = failedFiles.size
            append(", total=$total, failed=${failed}")
        }
        if (failure != null) {
            append(", $failure")
        }
        append(")")
    }
}
