/*
 * Defines an exception that pairs a transfer failure with an optional detail and builds its
 * message from both.
 */
package com.garmin.device.filetransfer.core.util

import com.garmin.device.filetransfer.core.CoreTransferFailure

/**
 * The message is the failure name plus the first non-null of detail, the cause's message and the
 * cause's own cause message; if all three are null it ends with "null".
 */
open class CoreTransferException(
    val failure: CoreTransferFailure,
    val detail: String?,
    cause: Exception?,
) : Exception("${failure.name}: ${detail ?: cause?.message ?: cause?.cause?.message}", cause) {
    /**
     * Uses the cause's message as the detail, so the detail is null when the cause or its message
     * is null.
     */
    constructor(failure: CoreTransferFailure, cause: Exception?) : this(failure, cause?.message, cause)
}
