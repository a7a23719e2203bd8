/*
 * Tracks one process-wide rate limit behind a coroutine mutex: enable records it after a
 * throttling response, isRateLimited returns it until its end time passes, and disable clears it.
 */
package com.garmin.subscriptions.retrofit

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.TreeSet
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

object RateLimitManager {
    private val logger: Lazy<Logger> = lazy { LoggerFactory.getLogger(RateLimitManager::class.java) }
    /**
     * Guards currentLimit for all three public calls.
     */
    private val mutex: Mutex = Mutex()
    // Escalating retry delays in seconds; the last one is reused once reached.
    private val retryAfterSteps: TreeSet<Int> = sortedSetOf(1, 30, 60, 5.minutes.inWholeSeconds.toInt(), 10.minutes.inWholeSeconds.toInt())
    /**
     * Expired limits are not cleared on read, so the next enable escalates from them.
     */
    private var currentLimit: RateLimitData? = null

    private fun nextRetryAfterSeconds(previousRetryAfter: Int?): Int {
        return if (previousRetryAfter == null) {
            retryAfterSteps.first()
        } else {
            // Smallest step above the previous delay, e.g. 60 gives 300; from 600 upward it stays
            // 600.
            retryAfterSteps.higher(previousRetryAfter) ?: retryAfterSteps.last()
        }
    }

    suspend fun disable() {
        mutex.withLock {
            currentLimit = null
        }
    }

    suspend fun enable(status: Int, retryAfter: Int?) {
        mutex.withLock {
            val previousRetryAfterSeconds = currentLimit?.retryAfterSeconds
            // Server delay wins when given; otherwise the first step (1 s) or the next step after
            // the previous delay.
            val newRetryAfterSeconds = when {
                previousRetryAfterSeconds == null -> retryAfter ?: nextRetryAfterSeconds(null)
                retryAfter != null -> retryAfter
                else -> nextRetryAfterSeconds(previousRetryAfterSeconds)
            }
            val now = System.currentTimeMillis()
            // Delay converted to milliseconds to match currentTimeMillis.
            val retryAfterEnd = now + newRetryAfterSeconds.seconds.inWholeMilliseconds
            val retryLimit = RateLimitData(status, now, newRetryAfterSeconds, retryAfterEnd)
            logger.value.warn("rate limit in effect due to $status -> retryAfterSeconds[$newRetryAfterSeconds]")
            currentLimit = retryLimit
        }
    }

    suspend fun isRateLimited(): RateLimitData? = mutex.withLock {
        val throttling = currentLimit
        if (throttling != null) {
            val now = System.currentTimeMillis()
            // Strictly later, so the limit still holds at its exact end millisecond.
            if (now > throttling.retryAfterTimestampUTC) {
                logger.value.debug("isEnabled: no, ${throttling.retryAfterSeconds} seconds has passed")
            } else return throttling
        }
        null
    }
}
