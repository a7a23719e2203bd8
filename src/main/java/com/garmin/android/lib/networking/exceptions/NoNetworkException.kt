package com.garmin.android.lib.networking.exceptions

import java.io.IOException

/**
 * Thrown instead of sending a request while the device has no usable connection.
 */
class NoNetworkException(message: String = "No network connection") : IOException(message)
