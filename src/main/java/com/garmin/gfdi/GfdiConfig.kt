/*
 * Holds a retry count and a timeout. A negative argument is replaced with the defaults of 2
 * retries and 5000 ms.
 */
package com.garmin.gfdi

/**
 * Retry and timeout configuration.
 *
 */
class GfdiConfig(retryCount: Int, timeoutMillis: Long) {
    val retryCount: Int = if(retryCount < 0) {
        2
    } else {
        retryCount
    }

    val timeoutMillis: Long = if(timeoutMillis < 0) {
        5000L
    } else {
        timeoutMillis
    }

    companion object {

        val DEFAULT = GfdiConfig(2, 5000L)

        /**
         * Zero is kept as given, so DISABLED means no retries and a zero timeout.
         */
        val DISABLED = GfdiConfig(0, 0L)

    }
}
