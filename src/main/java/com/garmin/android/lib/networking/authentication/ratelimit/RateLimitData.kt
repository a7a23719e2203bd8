package com.garmin.android.lib.networking.authentication.ratelimit

/**
 * holds the rate limit data for a certain group of domains
 */
internal data class RateLimitData(
        val serverResponseCode: Int,
        val retryAfterSeconds: Int,
        val serverResponseCodeTimestampUTC: Long,
        val retryAfterTimestampUTC: Long) {

    // hashes the fields in the same order as they are printed
    override fun hashCode(): Int {
        // Uses the same four fields as the generated equals, so equal instances hash equally.
        // Fields are taken in print order, not constructor order.
        var result = serverResponseCode.hashCode()
        result = result * 31 + serverResponseCodeTimestampUTC.hashCode()
        result = result * 31 + retryAfterSeconds.hashCode()
        return result * 31 + retryAfterTimestampUTC.hashCode()
    }

    override fun toString(): String {
        return "RateLimitData(serverResponseCode=$serverResponseCode, serverResponseCodeTimestampUTC=$serverResponseCodeTimestampUTC, retryAfterSeconds=$retryAfterSeconds, retryAfterTimestampUTC=$retryAfterTimestampUTC)"
    }
}
