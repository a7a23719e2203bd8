/*
 * Wraps a NoMFATokenException as a NetworkException, keeping its message and cause.
 */
package com.garmin.auth.cmc.data.network

data class CMCNoMFATokenException(
    override val message: String?,
    override val cause: Exception?,
) : NetworkException(message, cause)
