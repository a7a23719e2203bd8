package com.garmin.android.library.mobileauth.model

/**
 * Information Regarding Rate Limiting
 *
 * @property serverResponseCode: Server's response code
 * @property retryAfterSeconds: Amount of time (in seconds) to wait before the mobile submits
 * another request.
 * @property serverResponseCodeTimestampUTC: Timestamp when the server response code was received
 * @property retryAfterTimestampUTC: Timestamp when another request can be made.
 *
 * @constructor Creates a [RateLimitData]
 */
class RateLimitData(
    val serverResponseCode: Int,
    val retryAfterSeconds: Int,
    val serverResponseCodeTimestampUTC: Long,
    val retryAfterTimestampUTC: Long
) {

    /**
     * Checks the timestamp before retryAfterSeconds, unlike the constructor order. The same four
     * fields are covered, so hashCode stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RateLimitData) return false
        if (serverResponseCode != other.serverResponseCode) return false
        if (serverResponseCodeTimestampUTC != other.serverResponseCodeTimestampUTC) return false
        if (retryAfterSeconds != other.retryAfterSeconds) return false
        if (retryAfterTimestampUTC != other.retryAfterTimestampUTC) return false
        return true
    }

    override fun hashCode(): Int {
        var result = serverResponseCode.hashCode()
        result = 31 * result + serverResponseCodeTimestampUTC.hashCode()
        // Uses the Int directly, since an Int's hash code is its own value.
        result = 31 * result + retryAfterSeconds
        result = 31 * result + retryAfterTimestampUTC.hashCode()
        return result
    }

    override fun toString(): String {
        return "RateLimitData(" +
                "serverResponseCode=$serverResponseCode, " +
                "serverResponseCodeTimestampUTC=$serverResponseCodeTimestampUTC, " +
                "retryAfterSeconds=$retryAfterSeconds, " +
                "retryAfterTimestampUTC=$retryAfterTimestampUTC" +
                ")"
    }
}
