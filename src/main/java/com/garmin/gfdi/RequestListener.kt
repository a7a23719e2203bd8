package com.garmin.gfdi

import java.io.IOException

/**
 * RequestListener listens for [Messenger] requests.
 */
interface RequestListener {
    /**
     * Called when a new [Messenger] request is received of the type registered with
     * [Messenger.addRequestListener].
     */
    @Throws(IOException::class)
    fun onRequest(messageType: Int, payload: ByteArray, responder: Responder)
}
