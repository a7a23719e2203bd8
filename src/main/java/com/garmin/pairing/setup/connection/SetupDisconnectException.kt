package com.garmin.pairing.setup.connection

/** A step of device setup failed because the device disconnected. */
class SetupDisconnectException(message: String? = null, cause: Throwable? = null) : SetupException(message, cause)
