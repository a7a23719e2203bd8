package com.garmin.gfdi.protobuf

/** A protobuf exchange with the device that failed. */
class ProtobufException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : Exception(message, cause)
