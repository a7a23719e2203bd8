package com.garmin.gfdi

import java.io.IOException

/**
 * Sends requests to the device and registers listeners for incoming requests.
 */
public interface Messenger {

    public fun addRequestListener(
        messageType: Int,
        requestListener: RequestListener
    )

    /**
     * ResponseStatusException signals that the device answered with a failing status.
     */
    @Throws(IOException::class, ResponseStatusException::class)
    public suspend fun sendRequest(
        messageType: Int,
        payload: ByteArray
    ): ByteArray

    public fun getProtocolVersion(): Int
}
