package com.garmin.gfdi

/**
 * Exception thrown when a request fails based on status.
 */
class ResponseStatusException internal constructor(
    val status: ResponseStatus,
    @Suppress("UNUSED_PARAMETER")
    payload: ByteArray
) : Exception("Request failed. Status = ${status.name}")
