package com.garmin.device.filetransfer.mlr

/**
 * Exception thrown when MLR transport operations fail.
 *
 * A wrapped MLRTransportException with the same message is unwrapped to its own cause.
 */
class MLRTransportException(
    message: String,
    e: Exception? = null,
) : Exception(
    message,
    if (e is MLRTransportException && e.message == message) e.cause else e
)
