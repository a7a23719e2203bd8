/*
 * Signals a failed FIT send, with a message and optional cause.
 */
package com.garmin.gfdi.fit

class FITHandlerException(message: String, cause: Exception?) : Exception(message, cause)
