package com.garmin.device.filetransfer

/**
 * Top level exception for failures in the FileTransfer interface
 */
open class FileTransferException : Exception {
    /**
     * Two overloads let callers pass either an Exception or any Throwable as the cause.
     */
    constructor(message: String, e: Exception?) : super(message, e)
    constructor(s: String?, e: Throwable?) : super(s, e)
}
