package com.garmin.sync.gc.server

/**
 * FitDownloadStrategy accepts getData() only as a String or a ByteArray and rejects any other
 * type.
 */
interface GcSyncResponse {
    /**
     * @return Whether the request was successful.
     */
    fun isSuccessful(): Boolean

    /**
     * @return Whether the request failed because there was no internet connection.
     */
    fun isNoInternet(): Boolean

    /**
     * @return The content of the response (can be a String or a byte array), or null.
     */
    fun getData(): Any?

    /**
     * @return An exception if the request was unable to return a valid response.
     */
    fun getException(): Exception?

    /**
     * @return Whether the request failed but is worth retrying.
     */
    fun isRetryable(): Boolean

    /**
     * Returns the header value by name.
     * @param name Name of the header.
     * @return A String containing the header value.
     */
    fun getHeader(name: String): String?

    /**
     * @return HTTP response code of the download action.
     */
    fun getHttpResponseCode(): Int
}
