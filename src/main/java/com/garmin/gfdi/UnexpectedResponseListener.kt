package com.garmin.gfdi

/** Request listener for responses that aren't requested by any current request. */
interface UnexpectedResponseListener : RequestListener {

    /**
     * An unexpected response has been received.
     *
     * @param requestId The requestId of the callback.
     * @param responseCode The response code.
     * @param data The response data.
     */
    fun onUnexpectedResponse(requestId: Int, responseCode: ResponseStatus, data: ByteArray)
}
