package com.garmin.android.lib.networking.okhttp.interceptor.log

/**
 * What the logging interceptor writes to the log for each call.
 */
enum class LogField {
    /** The request line and headers, Authorization hidden. */
    REQUEST,
    /** The request line and headers, Authorization shown. */
    REQUEST_WITH_AUTHORIZATION,
    REQUEST_BODY,
    RESPONSE,
    RESPONSE_BODY,
    /** The connection events of each call. */
    HTTP_EVENTS
}
