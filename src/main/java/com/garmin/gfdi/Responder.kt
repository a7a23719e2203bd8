package com.garmin.gfdi

import java.io.IOException

/**
 * Response for [Messenger] requests.
 */
public interface Responder {
    /**
     * Respond.
     */
    @Throws(IOException::class)
    public suspend fun respond(status: ResponseStatus, payload: ByteArray)
}
