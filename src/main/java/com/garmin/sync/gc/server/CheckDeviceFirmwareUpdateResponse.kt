package com.garmin.sync.gc.server

/**
 * The response from the server to check firmware update.
 */

data class CheckDeviceFirmwareUpdateResponse(
    val deviceId: Long,
    // Whether this message already existed in the queue before the sync
    val messageExistInQueue: Boolean,
    // Whether this message was added to the queue because of this request
    val messageAddedInQueue: Boolean,
    /** The server response without parsing (if applicable) */
    val json: String?
)
