package com.garmin.android.lib.networking.okhttp.interceptor.response

/**
 * Callback handler for server response codes.
 */
interface ResponseCodeHandler {

    /**
     * Handler for server response codes.
     *
     * @param statusCode [Int] - Response status code value from the server.
     * @param url [String] - Url response has come from
     * @param isBearer [Boolean] - True if this is for a bearer token request
     */
    fun onResponseCode(statusCode: Int, url: String, isBearer: Boolean)
}
