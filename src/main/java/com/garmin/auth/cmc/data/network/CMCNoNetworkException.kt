/*
 * Wraps a NoNetworkException as a NetworkException, keeping its message and cause.
 */
package com.garmin.auth.cmc.data.network

data class CMCNoNetworkException(
    override val message: String?,
    override val cause: Exception?,
) : NetworkException(message, cause)
