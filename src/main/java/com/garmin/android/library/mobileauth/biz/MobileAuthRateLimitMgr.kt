package com.garmin.android.library.mobileauth.biz

import androidx.annotation.VisibleForTesting

import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.RateLimitData
import com.garmin.android.library.mobileauth.model.RateLimitGroup

import java.net.URL
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

object MobileAuthRateLimitMgr {

    /**
     * (seconds) The intervals to wait until retrying a retryable request more than one time.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val retryIntervals: TreeSet<Int> = sortedSetOf(1, 30, 60, 300, 600)

    /**
     * Map RateLimitGroup to RateLimitData
     */
    val rateLimitMap: ConcurrentHashMap<RateLimitGroup, RateLimitData> by lazy {
        // Capacity equals the number of groups, since the map holds at most one entry per group.
        ConcurrentHashMap(RateLimitGroup.values().size)
    }

    val logger by lazy { MobileAuthUtil.createLogger("MobileAuthRateLimitMgr") }


    /** True while the retry time of any group's rate limit lies ahead. */
    fun isRateLimitInEffect(): Boolean =
        rateLimitMap.values.any { !MobileAuthUtil.isPastUtcMillis(it.retryAfterTimestampUTC) }

    /**
     * Get the associated RateLimitData
     */
    internal fun getRateLimitData(credentialType: CredentialType): RateLimitData? {
        // An entry past its retry timestamp is reported as absent but stays in the map.
        rateLimitMap[credentialType.rateLimitGroup]?.let { result ->
            if (MobileAuthUtil.getUtcCalendar().timeInMillis > result.retryAfterTimestampUTC) {
                logger.debug("isEnabled: no, ${result.retryAfterSeconds} seconds has passed for ${credentialType.name}")
                return null
            }
            return result
        }
        return null
    }

    // Determines the length of the next retry interval
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun nextRetryInterval(intervalSeconds: Int?) =
        if (intervalSeconds == null) {
            // Examples: null gives 1, 1 gives 30, 45 gives 60, and 600 or more stays at 600.
            retryIntervals.first()
        } else {
            retryIntervals.higher(intervalSeconds)
                ?: retryIntervals.last()
        }

    // Determines the rate limit group for a given url
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getRateLimitGroup(url: URL): RateLimitGroup? {

        val host = url.host

        // Matching is a case-insensitive substring test done in order, so a host matching both
        // patterns maps to DI.
        if (host.contains("connectapi", ignoreCase = true) ||
            host.contains("diauth", ignoreCase = true)
        ) {
            return RateLimitGroup.DI
        }

        if (host.contains("sso", ignoreCase = true) ||
            host.contains("services", ignoreCase = true)
        ) {
            return RateLimitGroup.IT
        }

        logger.warn("getRateLimitGroup: no mapping found for host [$host]")
        // A host matching neither pattern gets no rate limit group.
        return null
    }
}
