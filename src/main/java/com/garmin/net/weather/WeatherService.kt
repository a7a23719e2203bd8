/*
 * Serves weather data as a process-wide singleton that must be configured by initialize before
 * getWeather or getWindForecast will run. getWeather first reuses a cached response held by
 * WeatherCacheMgr, refreshing only current conditions when those alone have aged out. Otherwise it
 * fetches alerts, conditions, daily and hourly forecasts as separate HTTP requests. Two
 * elapsed-time deadlines, one for conditions and one for the forecast group, block repeat calls. A
 * success pushes the deadline out by the cache TTL and a failure by backoffMinutes. The new
 * response is stored back into the cache without waiting.
 */
package com.garmin.net.weather

import android.location.Location
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.WorkerThread
import com.garmin.net.weather.exception.ApiSpamException
import com.garmin.net.weather.exception.FailedHttpRequestException
import com.garmin.net.weather.http.AlertsHttpReq
import com.garmin.net.weather.http.ConditionsHttpReq
import com.garmin.net.weather.http.DailyForecastHttpReq
import com.garmin.net.weather.http.HourlyForecastHttpReq
import com.garmin.net.weather.model.SpeedUnit
import com.garmin.net.weather.model.TemperatureUnit
import com.garmin.net.weather.model.WeatherEnvironment
import com.garmin.net.weather.model.WeatherRequest
import com.garmin.net.weather.model.WeatherResponse
import com.garmin.net.weather.model.XGarminData
import com.garmin.net.weather.model.dto.AlertDTO
import com.garmin.net.weather.model.dto.ConditionsDTO
import com.garmin.net.weather.model.dto.HourForecastDTO
import com.garmin.net.weather.model.dto.WindDTO
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object WeatherService {
    const val CACHE_MAX_RANGE_METERS = 4000
    const val CACHE_TTL_MINUTES = 1
    const val CACHE_TTL_MINUTES_DEFAULT = 30

    const val BACKOFF_MINUTES = 1
    const val BACKOFF_MINUTES_DEFAULT = 5

    val logger: Logger by lazy { LoggerFactory.getLogger("WTHR#Service") }
    /**
     * SupervisorJob keeps one failed async fetch from cancelling its siblings or the scope itself;
     * the failure still surfaces where getWeather awaits that Deferred.
     */
    private val scope = CoroutineScope(CoroutineName("WeatherService") + SupervisorJob() + Dispatchers.Default)

    /**
     * Null until initialize runs; requireInitialized treats null as not initialized, and later
     * code dereferences it with !! on that basis.
     */
    private var cacheMgr: WeatherCacheMgr? = null

    // Request that produced the cached response, guarded by the cache lock.
    private var cachedRequest: WeatherRequest? = null

    /**
     * Compares every query setting except location, so a moved device is left to the cache's own
     * expiry check rather than treated as a different query.
     */
    private fun isSameQuery(a: WeatherRequest?, b: WeatherRequest): Boolean =
        a != null && a.environment == b.environment && a.tempUnit == b.tempUnit &&
            a.speedUnit == b.speedUnit && a.dailyForecastNbrDays == b.dailyForecastNbrDays &&
            a.hourlyForecastNbrHours == b.hourlyForecastNbrHours && a.includeAlerts == b.includeAlerts

    /**
     * Deadlines are in SystemClock.elapsedRealtime milliseconds; 0 lets the next call through at
     * once because elapsed time is never negative.
     */
    private var forecastBackoffUntil = 0L
    private var conditionsBackoffUntil = 0L
    /**
     * Failure backoff in minutes, chosen by initialize from its mask.
     */
    private var backoffMinutes = 0

    /**
     * Only initialize replaces this; until then it returns false.
     */
    var isMBTester: () -> Boolean = { false }
        private set

    private fun setForecastBackoff(minutes: Int) {
        // For example, 5 minutes adds 300_000 ms, so a call at elapsed time 1_000_000 blocks
        // forecast requests until 1_300_000.
        forecastBackoffUntil = SystemClock.elapsedRealtime() + 60_000 * minutes
        logger.debug("setEndpointCallBackoff: next call for [daily, hourly, alerts] available in $minutes minutes")
    }

    private fun setConditionsBackoff(minutes: Int) {
        conditionsBackoffUntil = SystemClock.elapsedRealtime() + 60_000 * minutes
        logger.debug("setEndpointCallBackoff: next call for [current conditions] available in $minutes minutes")
    }

    /**
     * Throws instead of waiting, so callers must handle ApiSpamException; integer division
     * truncates, so 90_500 ms remaining is reported as 90 seconds.
     */
    private fun checkBackoff(backoffUntil: Long) {
        val now = SystemClock.elapsedRealtime()
        if (now < backoffUntil) {
            val remainingMs = backoffUntil - now
            val msg = buildString {
                append("attempting to call getWeather too soon, next call available in ")
                append("${remainingMs} ms ")
                append("(${remainingMs / 1000} seconds)")
            }
            logger.warn(msg)
            throw ApiSpamException(msg)
        }
    }

    /**
     * Bit 0x01 picks the 30-minute cache TTL over 1, bit 0x04 picks a 5-minute failure backoff
     * over 1, and bit 0x10 replaces the supplied isMBTester with one that always returns false.
     */
    fun initialize(defaultsMask: Int, isMBTester: () -> Boolean) {
        // Each set bit of defaultsMask selects the default value of the matching setting
        val cacheTTL = when {
            (defaultsMask and 0x01) != 0x00 -> CACHE_TTL_MINUTES_DEFAULT
            else -> CACHE_TTL_MINUTES
        }
        backoffMinutes = when {
            (defaultsMask and 0x04) != 0x00 -> BACKOFF_MINUTES_DEFAULT
            else -> BACKOFF_MINUTES
        }
        this.isMBTester = when {
            (defaultsMask and 0x10) != 0x00 -> { -> false }
            else -> isMBTester
        }
        // Clearing both deadlines lets the first call after initialize go straight to the network.
        forecastBackoffUntil = 0L
        conditionsBackoffUntil = 0L

        // The cache is rebuilt only when its settings differ from the requested ones, so repeating
        // initialize with the same mask keeps the cached response.
        cacheMgr.let {
            if (it == null) {
                cacheMgr = WeatherCacheMgr(cacheTTL, cacheTTL)
                logger.debug("initialized -> cacheTTLMinutes $cacheTTL, cacheMaxRangeMeters $CACHE_MAX_RANGE_METERS, currentConditionsCacheTTLMinutes $cacheTTL")
            } else {
                // The manager stores milliseconds, so TTLs are divided by 60_000 to compare in
                // minutes; 1_800_000 ms becomes 30.
                val currentTTL = it.timeoutMillis / 60_000
                val currentMaxRange = it.maxRangeMeters
                val currentTTLConditions = it.currentConditionsTimeoutMillis / 60_000
                if (currentTTL != cacheTTL || currentMaxRange != CACHE_MAX_RANGE_METERS || currentTTLConditions != cacheTTL) {
                    cacheMgr = WeatherCacheMgr(cacheTTL, cacheTTL)
                    logger.warn("cache destroyed, reinitialized-> cacheTTLMinutes $cacheTTL, cacheMaxRangeMeters $CACHE_MAX_RANGE_METERS, currentConditionsCacheTTLMinutes $cacheTTL")
                }
            }
        }
    }

    /**
     * With collateError false the request leaves both backoff deadlines untouched; with true it
     * updates the conditions deadline on success and failure alike.
     */
    internal suspend fun fetchConditions(
        req: WeatherRequest,
        collateError: Boolean
    ) = withContext(Dispatchers.IO) {
        try {
            ConditionsHttpReq(req.environment, req.tempUnit, req.speedUnit, req.location, req.xGarminData).execute().let {
                if (collateError) {
                    // A success delays the next conditions call by the full conditions TTL, so
                    // with a 30-minute TTL no new request is allowed for 30 minutes.
                    val cacheTTL = cacheMgr!!.currentConditionsTimeoutMillis
                    setConditionsBackoff((cacheTTL / 60_000L).toInt())
                }
                it
            }
        } catch (ex: FailedHttpRequestException) {
            if (collateError) {
                setConditionsBackoff(backoffMinutes)
            }
            throw ex
        } catch (e: Exception) {
            if (collateError) {
                setConditionsBackoff(backoffMinutes)
            }
            throw e
        }
    }

    suspend fun getWeather(
        req: WeatherRequest
    ): WeatherResponse = withContext(Dispatchers.IO) {
        // All checks run before any cache or network access, so a rejected call changes no state.
        requireInitialized("getWeather")
        requireNotMainThread("getWeather")
        requireValidLocation(req.location, "getWeather")

        val cache = cacheMgr!!
        val reqLocation = req.location
        val now = SystemClock.elapsedRealtime()

        // The whole cache review runs under the lock so the response cannot be replaced midway by
        // the deferred save at the end of this method.
        synchronized(cache.lock) {
            // A response built for different units, day or hour counts, environment or alert
            // setting is discarded before any expiry check.
            if (cache.cachedResponse != null && !isSameQuery(cachedRequest, req)) {
                cache.cachedResponse = null
            }
            cache.cachedResponse?.let { cachedResponse ->
                // Drop the cached response if it has expired
                if (cache.isExpired(now, cachedResponse.timestamp, reqLocation, cachedResponse.location)) {
                    cache.cachedResponse = null
                } else {
                    // Check if the cached current conditions have expired
                    cachedResponse.conditions?.let { conditions ->
                        if (cache.isCurrentConditionsExpired(now, conditions.timestamp)) {
                            // Only the conditions are cleared here, which later routes the call to
                            // a conditions-only refresh instead of a full fetch.
                            cachedResponse.conditions = null
                        } else {
                            cachedResponse.areCurrentConditionsFromMobileCache = true
                        }
                    }
                    cachedResponse.isFromMobileCache = true
                }
            }
            // Remove expired alerts
            cache.cachedResponse?.alerts?.let { alertList ->
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                var newAlertList: ArrayList<AlertDTO>? = null
                alertList.forEach {
                    // The test is true when the expiry is null (null != false) or already past, so
                    // only alerts with a future expiry are kept, and only if the alert's own cache
                    // entry has not expired.
                    if (it.epochExpireTime?.let { epochExpireTime -> epochExpireTime < currentTimeSeconds } != false) {
                        // skip alert if it has no expiry time or is expired
                    } else if (!cache.isExpired(now, it.timestamp, reqLocation, it.location)) {
                        if (newAlertList == null) {
                            newAlertList = arrayListOf()
                        }
                        newAlertList!!.add(it)
                    }
                }
                // If no alert survives, the list stays null and alerts becomes null, not an empty
                // list.
                newAlertList?.trimToSize()
                cache.cachedResponse!!.alerts = newAlertList
            }
        }


        // If we have a cached response, but the cached (mobile) conditions has expired, refresh current conditions only.
        cache.cachedResponse?.let { cachedResponse ->
            if (cachedResponse.conditions != null) {
                // Conditions are still present, so the whole cached response is returned with no
                // network call.
                return@withContext cachedResponse
            } else {
                // This refresh is gated only by the conditions deadline; the forecast deadline is
                // not consulted.
                checkBackoff(conditionsBackoffUntil)
                try {
                    ConditionsHttpReq(req.environment, req.tempUnit, req.speedUnit, req.location, req.xGarminData)
                        .execute().let {
                            val cacheTTL = cacheMgr!!.currentConditionsTimeoutMillis
                            setConditionsBackoff((cacheTTL / 60_000L).toInt())

                            // The timestamp and conditions are set together under the lock so
                            // other readers never see new conditions with an old timestamp.
                            synchronized(cache.lock) {
                                cachedResponse.currentConditionsTimestamp = SystemClock.elapsedRealtime()
                                cachedResponse.conditions = it
                            }
                            return@withContext cachedResponse
                        }
                } catch (ex: FailedHttpRequestException) {
                    setConditionsBackoff(backoffMinutes)
                    throw ex
                } catch (e: Exception) {
                    setConditionsBackoff(backoffMinutes)
                    throw e
                }
            }
        }

        // Fetch alerts, current conditions, daily and hourly forecasts with separate http requests
        checkBackoff(forecastBackoffUntil)

        // Launch async fetch for alerts
        val alertsDeferred = scope.async {
            // These environments, or a request without alerts, get an empty list and no request,
            // so the forecast backoff is left unchanged.
            if ((!req.includeAlerts)
                || (req.environment == WeatherEnvironment.CHINA)
                || (req.environment == WeatherEnvironment.CHINA_TEST)
                || (req.environment == WeatherEnvironment.TEST_SSO_CHINA)
            ) {
                return@async emptyList<AlertDTO>()
            }
            withContext(Dispatchers.IO) {
                try {
                    AlertsHttpReq(req.environment, req.location, req.xGarminData).execute().let {
                        val cacheTTL = cacheMgr!!.timeoutMillis
                        setForecastBackoff((cacheTTL / 60_000L).toInt())
                        return@withContext it
                    }
                } catch (ex: FailedHttpRequestException) {
                    setForecastBackoff(backoffMinutes)
                    throw ex
                } catch (e: Exception) {
                    setForecastBackoff(backoffMinutes)
                    throw e
                }
            } ?: emptyList()
        }

        // Launch async fetch for conditions (current weather)
        val conditionsDeferred = scope.async { fetchConditions(req, true) }
        // Daily, conditions and alerts requests run in parallel on the scope, while the hourly
        // request below runs on this coroutine.
        val dailyForecastDeferred = scope.async {
            withContext(Dispatchers.IO) {
                try {
                    DailyForecastHttpReq(req.environment, req.tempUnit, req.dailyForecastNbrDays, req.location, req.xGarminData)
                        .execute().let {
                            val cacheTTL = cacheMgr!!.timeoutMillis
                            setForecastBackoff((cacheTTL/60_000L).toInt())
                            return@withContext it
                        }
                } catch (ex: FailedHttpRequestException) {
                    setForecastBackoff(backoffMinutes)
                    throw ex
                } catch (e: Exception) {
                    setForecastBackoff(backoffMinutes)
                    throw e
                }
            }
        }

        // Taken after the requests start but before any finishes, so the cached timestamp is
        // slightly older than the data.
        val refreshTimestamp = SystemClock.elapsedRealtime()

        // An exception from any awaited request propagates out of getWeather and no response is
        // cached.
        val conditionsDto: ConditionsDTO? = conditionsDeferred.await()
        val dailyForecastDto = dailyForecastDeferred.await()
        val hourlyForecastDto: List<HourForecastDTO>? = withContext(Dispatchers.IO) {
            // Zero or negative hours skips the request, leaves the deadline alone and stores null
            // hourly forecasts.
            if (req.hourlyForecastNbrHours <= 0) {
                return@withContext null
            }
            try {
                HourlyForecastHttpReq(req.environment, req.tempUnit, req.speedUnit, req.hourlyForecastNbrHours, req.location, req.xGarminData).execute().let {
                    val cacheTTL = cacheMgr!!.timeoutMillis
                    setForecastBackoff((cacheTTL/60_000L).toInt())
                    it
                }
            } catch (ex: FailedHttpRequestException) {
                setForecastBackoff(backoffMinutes)
                throw ex
            } catch (e: Exception) {
                setForecastBackoff(backoffMinutes)
                throw e
            }
        }
        val alertsDto: List<AlertDTO> = alertsDeferred.await()

        val ret = WeatherResponse(
            timestamp = refreshTimestamp,
            currentConditionsTimestamp = refreshTimestamp,
            location = reqLocation,
            conditions = conditionsDto,
            dayForecasts = dailyForecastDto,
            hourForecasts = hourlyForecastDto,
            alerts = alertsDto
        )

        // Save to cache asynchronously, don't wait
        scope.launch {
            try {
                cacheMgr?.let { currentCache ->
                    synchronized(currentCache.lock) {
                        currentCache.cachedResponse = ret
                        // The request is recorded with the response under the same lock, so
                        // isSameQuery always compares against the query that built the cached
                        // data.
                        cachedRequest = req
                    }
                }
            } catch (ex: Throwable) {
                logger.error("saveToCache", ex)
            }
        }

        return@withContext ret
    }

    @WorkerThread
    fun getWindForecast(
        environment: WeatherEnvironment,
        location: Location,
        speedUnit: SpeedUnit,
        xGarminData: XGarminData
    ): List<WindDTO> {
        requireInitialized("getWindForecast")
        requireNotMainThread("getWindForecast")
        requireValidLocation(location, "getWindForecast")

        // Asks for a single hour and ignores temperature, so the unit passed is fixed to Celsius.
        HourlyForecastHttpReq(environment, TemperatureUnit.CELSIUS, speedUnit, 1, location, xGarminData).execute()?.let { forecastDTO ->
            forecastDTO.takeIf { it.isNotEmpty() }?.let {
                // Entries without wind are skipped, so a non-empty forecast can still yield an
                // empty list.
                return buildList(it.size) {
                    forecastDTO.forEach { it.wind?.let { wind -> add(wind) } }
                }
            }
        }
        // A null or empty forecast falls back to one WindDTO stamped with elapsed time at the
        // given location.
        return listOf(WindDTO(SystemClock.elapsedRealtime(), location))
    }

    /**
     * Only latitude and longitude are set; time, accuracy and altitude keep the Location defaults.
     */
    fun createLocation(latitude: Double, longitude: Double): Location {
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    // Converts degrees to semicircles (2^31 per 180 degrees)
    fun degreesToSemicircles(degrees: Double): Long {
        // For example, 90 degrees gives 90 × 2147483648 / 180 = 1073741824; toLong drops any
        // fraction toward zero.
        return (degrees * 2147483648L / 180.0).toLong()
    }

    fun isValidLocation(location: Location): Boolean {
        // Bounds are inclusive, so exactly ±90 latitude and ±180 longitude are accepted.
        return !((location.latitude < -90) || (location.latitude > 90) ||
                 (location.longitude < -180) || (location.longitude > 180))
    }

    private fun requireValidLocation(location: Location, caller: String) {
        if (!isValidLocation(location)) {
            val msg = "$caller: invalid location -> lat [${location.latitude}], long [${location.longitude}]"
            logger.error(msg)
            throw IllegalArgumentException(msg)
        }
    }

    private fun requireNotMainThread(caller: String) {
        // Compares against the main looper's thread and throws IllegalAccessException, a checked
        // Java type that Kotlin does not force callers to catch.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            val msg = "$caller: cannot be run on main thread"
            logger.error(msg)
            throw IllegalAccessException(msg)
        }
    }

    private fun requireInitialized(caller: String) {
        // Any cache manager counts as initialized, since initialize is the only place that creates
        // one.
        cacheMgr ?: run {
            val msg = "$caller: WeatherService is not initialized"
            logger.error(msg)
            throw IllegalAccessException(msg)
        }
    }
}
