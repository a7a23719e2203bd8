package com.garmin.pairing.setup.connection

/** A step of device setup failed. */
open class SetupException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
