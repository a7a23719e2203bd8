package com.garmin.gfdi.file

/**
 * A failed file transfer with the device, with the [reason] it failed.
 */
class FileException : Exception {
    val reason: Reason

    constructor(reason: Reason) : super(reason.name) {
        this.reason = reason
    }

    constructor(reason: Reason, message: String?) : super(message ?: reason.name) {
        this.reason = reason
    }

    constructor(reason: Reason, cause: Throwable?) : super(reason.name, cause) {
        this.reason = reason
    }

    /** Wraps another failure; a wrapped FileException keeps its reason. */
    constructor(cause: Throwable) : super(cause.message ?: cause.toString(), cause) {
        this.reason = (cause as? FileException)?.reason ?: Reason.INTERNAL_ERROR
    }

    /**
     * Why a transfer failed. The first twelve follow the device's file status codes in order (callers map them by
     * ordinal).
     */
    enum class Reason {
        FILE_INDEX_NOT_READABLE,
        MALFORMED_GFDI_MESSAGE,
        NOT_ENOUGH_SPACE,
        TRANSFER_IN_PROGRESS,
        NO_SLOTS_FOR_TYPE,
        NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
        FILE_INDEX_DOES_NOT_EXIST,
        FILE_INDEX_NOT_WRITABLE,
        INVALID_REQUEST,
        NOT_READY,
        CRC_MISMATCH,
        CANCELLED_BY_DEVICE,
        CANCELLED_BY_APP,
        COMPRESSION_ERROR,
        CONNECTION_CLOSED,
        DATA_REQUESTED_EXCEEDS_FILE_SIZE,
        INTERNAL_ERROR,
        NOT_SUPPORTED,
        OFFSET_MISMATCH,
        TIMEOUT,
        UNEXPECTED_PACKET_COUNTER,
    }
}
