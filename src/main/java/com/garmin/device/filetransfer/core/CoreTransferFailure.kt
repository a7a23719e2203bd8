package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.core.agent.TransferPriority

/**
 * Why a file transfer failed. Callers match some failures by ordinal (AdHocTransferServiceImpl,
 * DownloadQueueEventShim, FailedFile), so the declaration order is part of the behaviour:
 * 0 and 1 are the lost device connection, 5 the removed device, 6 a cancellation by the app and
 * 13 a skipped file.
 *
 * @param cause where the failure comes from (error grouping in analytics)
 * @param retryable whether the same file should be transferred again later
 * @param recoverable whether the condition can clear by itself (connection, network, busy device)
 * @param terminal whether the file is finished for good: no later result replaces this one
 * @param blocksRetry whether retries stay blocked until the busy delay is reset
 * @param priority rank of the failure when one is reported for a batch (lower ordinal first)
 */
enum class CoreTransferFailure(
    val cause: Cause,
    val retryable: Boolean,
    private val recoverable: Boolean,
    private val terminal: Boolean,
    val blocksRetry: Boolean,
    val priority: TransferPriority,
) {
    DEVICE_NOT_CONNECTED(Cause.DEVICE, true, true, false, false, TransferPriority.HIGH),
    DEVICE_CONNECTION_LOST(Cause.DEVICE, true, true, false, false, TransferPriority.HIGH),
    DEVICE_IS_BUSY(Cause.DEVICE, true, true, false, false, TransferPriority.NORMAL),
    DEVICE_FAILED_TRANSFER(Cause.DEVICE, true, false, false, false, TransferPriority.HIGH),
    DEVICE_INTERRUPTED(Cause.DEVICE, true, true, false, false, TransferPriority.NORMAL),
    DEVICE_REMOVED(Cause.DEVICE, false, false, true, false, TransferPriority.HIGH),
    CANCELLED_BY_APP(Cause.CANCELLED, false, false, false, false, TransferPriority.SILENT),
    APP_INTERRUPTED(Cause.APP, true, true, false, false, TransferPriority.ALLOWED),
    INACTIVITY_TIMEOUT(Cause.DEVICE, true, true, false, false, TransferPriority.NORMAL),
    DEVICE_LIST_FILES_FAILED(Cause.DEVICE, true, false, false, false, TransferPriority.HIGH),
    DEVICE_DISABLED_ITEM(Cause.DEVICE, false, false, true, false, TransferPriority.SILENT),
    ARCHIVED_BY_DEVICE(Cause.DEVICE, false, false, true, false, TransferPriority.SILENT),
    NO_SPACE(Cause.FILE_SYSTEM, true, false, false, true, TransferPriority.PREFERRED),
    SKIPPED(Cause.APP, false, false, false, false, TransferPriority.SILENT),
    CONSENT_NOT_GRANTED(Cause.SERVER, false, false, true, true, TransferPriority.PREFERRED),
    SOURCE_FAILED(Cause.SERVER, true, false, false, false, TransferPriority.STANDARD),
    SOURCE_LIST_FILES_FAILED(Cause.SERVER, true, false, false, false, TransferPriority.STANDARD),
    DESTINATION_FAILED(Cause.SERVER, true, false, false, false, TransferPriority.STANDARD),
    DESTINATION_LOAD_FAILED(Cause.FILE_SYSTEM, true, false, false, false, TransferPriority.STANDARD),
    DESTINATION_TIMEOUT(Cause.SERVER, true, true, false, false, TransferPriority.STANDARD),
    NETWORK_UNAVAILABLE(Cause.SERVER, true, true, false, false, TransferPriority.PREFERRED),
    RESOURCE_UNAVAILABLE(Cause.SERVER, true, true, false, false, TransferPriority.STANDARD),
    DATA_SPECIFIC_ERROR(Cause.DEVICE, false, false, true, false, TransferPriority.STANDARD),
    LEGACY_IMPLEMENTATION_FAILURE(Cause.UNKNOWN, true, false, false, false, TransferPriority.NORMAL),
    AGENT_INTERNAL_ERROR(Cause.APP, true, false, false, false, TransferPriority.NORMAL),
    INTERNAL_ERROR(Cause.APP, true, false, false, false, TransferPriority.NORMAL);

    /** Where a failure comes from. */
    enum class Cause { DEVICE, SERVER, APP, CANCELLED, FILE_SYSTEM, UNKNOWN }

    fun isRetryable(): Boolean = retryable

    fun isRecoverable(): Boolean = recoverable

    fun isTerminal(): Boolean = terminal

    /** The transfer was cut short (connection, app or device interruption) rather than refused. */
    fun isInterruption(): Boolean =
        this == DEVICE_CONNECTION_LOST || this == DEVICE_INTERRUPTED || this == APP_INTERRUPTED ||
            this == INACTIVITY_TIMEOUT
}
