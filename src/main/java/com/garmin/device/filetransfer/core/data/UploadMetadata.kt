package com.garmin.device.filetransfer.core.data

/**
 * Metadata an item exposes, and whether it may be uploaded.
 */
interface UploadMetadata {
    val metadata: FileMetadata
    fun isUploadable(): Boolean
}
