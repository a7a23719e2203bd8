package com.garmin.device.filetransfer.core.data

/**
 * Metadata an item exposes, and whether it may be uploaded.
 */
interface UploadMetadata {
    val metadata: FileMetadata
    fun isUploadable(): Boolean

    /**
     * Whether this is the last file of the batch being uploaded; false where the caller does not
     * tell.
     */
    fun isLastFile(): Boolean = false
}
