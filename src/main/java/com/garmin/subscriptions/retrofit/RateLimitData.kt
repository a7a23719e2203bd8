/*
 * Serializable record of a rate limit: triggering status, start time, retry delay and end.
 */
package com.garmin.subscriptions.retrofit

import kotlinx.serialization.Serializable

@Serializable
data class RateLimitData(
    val serverResponseCode: Int,
    val serverResponseCodeTimestampUTC: Long,
    val retryAfterSeconds: Int,
    val retryAfterTimestampUTC: Long,
)
