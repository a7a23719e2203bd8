/*
 * Open base class for this module's network failures, carrying a message and a cause.
 */
package com.garmin.auth.cmc.data.network

open class NetworkException(
    message: String?,
    cause: Throwable?,
) : Exception(message, cause)
