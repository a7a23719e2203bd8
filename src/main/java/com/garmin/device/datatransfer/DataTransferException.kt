package com.garmin.device.datatransfer

/**
 * Error during GDI file or data transfer
 *
 * @param message error message
 * @param cause underlying throwable that resulted in this error (none if null)
 */
open class DataTransferException(message: String, cause: Throwable?) : Exception(message, if (cause is DataTransferException && cause.message == message) cause.cause else cause)
