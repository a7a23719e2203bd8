/*
 * Decides when a cached weather response must be fetched again, based on its age and on how far it
 * is from where it was fetched. The constructor checks both timeouts, converts them to
 * milliseconds, caps the current-conditions timeout at the general one and sets the range to 4000
 * meters. isCurrentConditionsExpired checks only age. isExpired checks age first and only then
 * distance, so a stale entry is reported without computing a distance.
 */
package com.garmin.net.weather

import android.location.Location
import com.garmin.net.weather.model.WeatherResponse
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class WeatherCacheMgr(cacheTimeoutMinutes: Int, currentConditionsTimeoutMinutes: Int) {
    val timeoutMillis: Int
    val currentConditionsTimeoutMillis: Int

    var maxRangeMeters = 0

    private val logger: Logger by lazy { LoggerFactory.getLogger("WTHR#CacheMgr") }
    val lock = Any()

    var cachedResponse: WeatherResponse? = null

    init {
        // Both minute values must be at least 1; a single message lists every invalid argument, is
        // logged and is then thrown as IllegalArgumentException.
        if (cacheTimeoutMinutes < 1 || currentConditionsTimeoutMinutes < 1) {
            val errorMsgBuilder = StringBuilder("setTimeoutMinutes: ")
            if (cacheTimeoutMinutes < 1)
                errorMsgBuilder.append("(invalid 'newCacheTimeout' $cacheTimeoutMinutes, must be >= 1)")
            if (currentConditionsTimeoutMinutes < 1)
                errorMsgBuilder.append("(invalid 'newCurrentConditionsTimeout' $currentConditionsTimeoutMinutes, must be >= 1)")

            val errorMsg = errorMsgBuilder.toString()
            logger.error(errorMsg)
            throw IllegalArgumentException(errorMsg)
        }

        timeoutMillis = cacheTimeoutMinutes * 60 * 1000
        // Current conditions may never outlive the main entry: for example, cache 30 and current
        // conditions 60 give 1,800,000 ms for both.
        if (currentConditionsTimeoutMinutes > cacheTimeoutMinutes) {
            currentConditionsTimeoutMillis = timeoutMillis
            logger.debug("setTimeoutMinutes: [daily, hourly, alerts -> {}], [current conditions -> {}]",
                    cacheTimeoutMinutes, cacheTimeoutMinutes)
        } else {
            currentConditionsTimeoutMillis = currentConditionsTimeoutMinutes * 60 * 1000
            logger.debug("setTimeoutMinutes: [daily, hourly, alerts -> {}], [current conditions -> {}]",
                    cacheTimeoutMinutes, currentConditionsTimeoutMinutes)
        }

        logger.debug("setMaxRangeMeters: from $maxRangeMeters to 4000")
        maxRangeMeters = 4000
    }

    fun isCurrentConditionsExpired(time: Long, cachedTime: Long): Boolean {
        // The comparison is strict, so an entry exactly at the timeout still counts as fresh.
        if (cachedTime + currentConditionsTimeoutMillis < time) {
            logger.debug("cache entry for current conditions older $currentConditionsTimeoutMillis ms (EXPIRED)")
            return true
        }

        logger.debug("cache entry for current conditions has not passed $currentConditionsTimeoutMillis ms expiration (NOT EXPIRED)")
        return false
    }

    fun isExpired(currentTime: Long, cachedTime: Long, current: Location, cached: Location): Boolean {
        if (cachedTime + timeoutMillis < currentTime) {
            logger.debug("cache entry older than $timeoutMillis ms (EXPIRED)")
            return true
        }

        logger.debug("cache entry has not passed $timeoutMillis ms expiration (NOT EXPIRED)")
        // Location.distanceTo gives meters, and the test is strict: with the 4000 m range, an
        // entry 4000 m away is kept and one 4001 m away is expired.
        val distMeters = current.distanceTo(cached)
        if (distMeters > maxRangeMeters) {
            logger.debug("cache entry outside $maxRangeMeters meter range")
            return true
        }

        logger.debug("cache entry within $maxRangeMeters meter range")
        return false
    }
}
