/*
 * Wraps an UnknownHostException as a NetworkException, keeping its message and cause.
 */
package com.garmin.auth.cmc.data.network

data class CMCUnknownHostException(
    override val message: String?,
    override val cause: Exception?,
) : NetworkException(message, cause)
