/*
 * Answers a device's weather request: it acknowledges the request, resolves a location, fetches
 * weather with an OAuth2 token and sends the result back as FIT condition and alert messages
 * through the FIT handler. The location comes from user-declared static coordinates, the phone's
 * last known or freshly requested fix, or coordinates carried in the request. start must run
 * first, to register for message type 5014 and set the logger and device info, and setFitHandler
 * must be called before anything is sent. All work runs in one named coroutine scope on the
 * default dispatcher, and close cancels it. WeatherHelper supplies the preferences, permission
 * state, authenticator and the shared lastLocation that each query reads and updates.
 */
package com.garmin.net.weather.gdi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.fit.AirQualityType
import com.garmin.fit.DateTime
import com.garmin.fit.DayOfWeek
import com.garmin.fit.Mesg
import com.garmin.fit.WeatherAlertMesg
import com.garmin.fit.WeatherConditionsMesg
import com.garmin.fit.WeatherSevereType
import com.garmin.fit.WeatherSeverity
import com.garmin.fit.WeatherStatus
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.fit.FITHandler
import com.garmin.gfdi.legacy.LegacyFitClient
import com.garmin.glogger.Glogger
import com.garmin.net.weather.WeatherService
import com.garmin.net.weather.exception.FailedHttpRequestException
import com.garmin.net.weather.model.SpeedUnit
import com.garmin.net.weather.model.TemperatureUnit
import com.garmin.net.weather.model.WeatherEnvironment
import com.garmin.net.weather.model.WeatherRequest
import com.garmin.net.weather.model.WeatherResponse
import com.garmin.net.weather.model.XGarminData
import com.garmin.net.weather.model.dto.AlertDTO
import com.garmin.net.weather.model.dto.DayForecastDTO
import com.garmin.net.weather.model.dto.HourForecastDTO
import com.garmin.util.io.readUInt32
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt8
import java.io.ByteArrayOutputStream
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import scopes.createNamedScope

/**
 * Handles the weather data for the device.
 *
 * @param helper The weather helper used for accessing shared preference data for use in a weather query
 *
 */
internal class WeatherDataHandler(private val helper: WeatherHelper) : LegacyFitClient, RequestListener {

    /**
     * Holds the stateless conversions from weather DTOs to FIT messages and the location-and-fetch
     * routine, which takes the handler as a parameter because it reads the handler's helper and
     * logger.
     */
    companion object {
        private val log = Glogger.getLogger("WTHR#DataHandler")

        /**
         * Builds one FIT conditions message for an hourly forecast; a missing value falls back to
         * a fixed placeholder rather than being left out, except the UV index, which is written
         * only when present.
         */
        private fun hourForecastDTOToMesg(
            forecast: HourForecastDTO
        ): WeatherConditionsMesg {
            return WeatherConditionsMesg().apply {
                q(9)
                // weather report type: hourly forecast
                p(0, 65535, 1.toShort())

                // Seconds are widened to Long before the millisecond multiply: 2,000,000 seconds
                // times 1000 is 2,000,000,000 ms, close to the Int limit of 2,147,483,647, and
                // larger values would wrap as Int. With no epochSeconds the current time is used.
                p(
                    253, 65535,
                    (forecast.epochSeconds?.let {
                        DateTime(Date(it.toLong() * 1000))
                    } ?: DateTime(Date())).timestamp
                )
                // The temperature is rounded and cut to a byte, so only -128..127 survive intact,
                // and a NaN value makes roundToInt throw. A missing temperature is sent as 0x7F
                // (127).
                p(
                    1, 65535,
                    forecast.temperature?.value?.roundToInt()?.toByte() ?: 0x7F.toByte()
                )
                // A missing icon is treated as icon 0, which toWeatherStatus maps to CLEAR.
                p(
                    2, 65535,
                    toWeatherStatus(forecast.icon ?: 0).value
                )
                p(
                    3, 65535,
                    forecast.wind?.directionDegrees ?: 0
                )

                p(
                    4, 65535,
                    forecast.wind?.speed?.value?.toFloat() ?: 0f
                )

                // Precipitation probability is sent as given, and a missing one becomes 0xFF
                // (255); missing humidity and dew point below default to 0 instead.
                p(
                    5, 65535,
                    forecast.precipProbability?.toShort() ?: 0xFF.toShort()
                )
                p(
                    7, 65535,
                    forecast.relativeHumidity?.roundToInt()?.toShort() ?: 0.toShort()
                )
                p(
                    15, 65535,
                    forecast.dewPoint?.value?.roundToInt()?.toByte() ?: 0.toByte()
                )
                forecast.uvIndex?.let {
                    p(16, 65535, it.toFloat())
                }
                // The numeric air quality is matched against AirQualityType values by value; a
                // missing number, or one that no enum entry carries, sends INVALID.
                p(
                    17, 65535,
                    (forecast.airQuality?.let { airQuality ->
                        AirQualityType.values().find {
                            airQuality.toShort() == it.value
                        }
                    } ?: AirQualityType.INVALID).value
                )
            }
        }

        /**
         * Builds a daily forecast message. Its timestamp is the time of sending, not the forecast
         * day, and the day itself travels only in the day-of-week field.
         */
        private fun dayForecastDTOToMesg(
            forecast: DayForecastDTO
        ): WeatherConditionsMesg {
            return WeatherConditionsMesg().apply {
                q(10)
                // weather report type: daily forecast
                p(0, 65535, 2.toShort())

                p(253, 65535, DateTime(Date()).timestamp)
                // Missing low and high temperatures use Byte.MAX_VALUE, the same 127 placeholder
                // that the hourly and current messages use.
                p(
                    14, 65535,
                    forecast.tempLow?.value?.roundToInt()?.toByte() ?: Byte.MAX_VALUE
                )
                p(
                    13, 65535,
                    forecast.tempHigh?.value?.roundToInt()?.toByte() ?: Byte.MAX_VALUE
                )
                p(
                    2, 65535,
                    toWeatherStatus(forecast.icon ?: 0).value
                )

                p(
                    5, 65535,
                    forecast.precipProbability?.toShort() ?: 0xFF.toShort()
                )
                // dayOfWeek counts from 1 = Monday to 7 = Sunday; 0, 8 or null all become INVALID.
                p(
                    12, 65535,
                    when (forecast.dayOfWeek) {
                        1 -> DayOfWeek.MONDAY
                        2 -> DayOfWeek.TUESDAY
                        3 -> DayOfWeek.WEDNESDAY
                        4 -> DayOfWeek.THURSDAY
                        5 -> DayOfWeek.FRIDAY
                        6 -> DayOfWeek.SATURDAY
                        7 -> DayOfWeek.SUNDAY
                        else -> DayOfWeek.INVALID
                    }.value
                )
            }
        }

        /**
         * Builds one alert message. Id, issue time, expiry time and type are written only when
         * present, while severity is always written because it is read without a null check.
         */
        private fun weatherAlertDTOToMesg(
            alert: AlertDTO
        ): WeatherAlertMesg {
            return WeatherAlertMesg().apply {
                q(5)
                p(253, 65535, DateTime(Date()).timestamp)
                alert.id?.let {
                    p(0, 65535, it)
                }
                // Issue and expiry times are epoch seconds, converted to a FIT DateTime the same
                // way as hourly timestamps.
                alert.epochIssuedTime?.let {
                    p(1, 65535, DateTime(Date(it.toLong() * 1000)).timestamp)
                }
                alert.epochExpireTime?.let {
                    p(2, 65535, DateTime(Date(it.toLong() * 1000)).timestamp)
                }
                // The alert type already carries its FIT severe-type number; that number is looked
                // up in WeatherSevereType, and an unknown number sends INVALID.
                alert.type?.let { type ->
                    val severeTypeValue = type.theFITWeatherSevereTypeValue
                    p(
                        4, 65535,
                        (WeatherSevereType.values()
                            .find {
                                it.value == severeTypeValue
                            } ?: WeatherSevereType.INVALID)
                            .value
                    )
                }
                // Severity is matched by the enum's ordinal position, so reordering the severity
                // enum's entries changes what the device receives. An ordinal with no matching
                // WeatherSeverity value sends INVALID.
                p(
                    3, 65535,
                    (WeatherSeverity.values().find {
                        it.value == alert.severity.ordinal.toShort()
                    } ?: WeatherSeverity.INVALID)
                        .value
                )
            }
        }

        /**
         * Maps the service's icon codes onto FIT weather statuses by range; for example, icon 22
         * gives LIGHT_RAIN, 44 gives HAIL, and 49 or a negative code gives INVALID.
         */
        private fun toWeatherStatus(icon: Int): WeatherStatus {
            return when (icon) {
                0, 3, 4, 5, 6 -> WeatherStatus.CLEAR
                7, 8, 9, 10 -> WeatherStatus.PARTLY_CLOUDY
                11, 12 -> WeatherStatus.HAZY
                13, 14 -> WeatherStatus.MOSTLY_CLOUDY
                15, 16 -> WeatherStatus.CLOUDY
                17 -> WeatherStatus.UNKNOWN_PRECIPITATION
                18, 19, 20, 21 -> WeatherStatus.SCATTERED_SHOWERS
                22 -> WeatherStatus.LIGHT_RAIN
                23, 24, 25, 26 -> WeatherStatus.SCATTERED_THUNDERSTORMS
                27 -> WeatherStatus.THUNDERSTORMS
                28 -> WeatherStatus.RAIN
                29 -> WeatherStatus.HEAVY_RAIN
                30, 31, 32, 33, 34 -> WeatherStatus.LIGHT_SNOW
                35, 36, 37 -> WeatherStatus.SNOW
                38 -> WeatherStatus.HEAVY_SNOW
                39, 40, 41 -> WeatherStatus.WINTRY_MIX
                42 -> WeatherStatus.LIGHT_RAIN_SNOW
                43 -> WeatherStatus.HEAVY_RAIN_SNOW
                44, 45 -> WeatherStatus.HAIL
                46 -> WeatherStatus.WINDY
                47, 48 -> WeatherStatus.FOG
                else -> WeatherStatus.INVALID
            }
        }

        /**
         * Resolves a location, gets an access token and fetches weather. It returns null when no
         * location or token is available or the fetch fails, and the caller turns null into an
         * error send. An unrecognised location-source preference throws instead of returning null.
         */
        private suspend fun queryWeatherData(
            handler: WeatherDataHandler,
            deviceInfo: DeviceInfo,
            weatherReq: WeatherRequestMessage
        ): WeatherResponse? {
            handler.logger.debug("received request from ${deviceInfo.deviceName}(SW ${deviceInfo.softwareVersion})")

            // The block must resume the continuation exactly once on every path, because a second
            // resume would throw. Each branch that resumes or registers a location callback
            // returns right away, and when a callback is registered the coroutine stays suspended
            // until that callback runs.
            val location: Location? = suspendCoroutine { continuation ->
                val helper = handler.helper
                val context = helper.appContext
                val preferredSource = WeatherHelper.getPreferences(context)
                    .getInt("key_user_preferred_weather_location_source", 0)
                // 0 and 1 are the only accepted values; anything else throws out of this call and
                // up to the caller's catch.
                val source = when (preferredSource) {
                    0 -> WeatherHelper.WeatherLocationSource.PHONE
                    1 -> WeatherHelper.WeatherLocationSource.STATIC
                    else -> throw IllegalStateException("preference value [$preferredSource] not recognized")
                }

                if (source == WeatherHelper.WeatherLocationSource.STATIC) {
                    // user declared location, stored in semicircles
                    val preferences = WeatherHelper.getPreferences(context)
                    val staticLocation = if (preferences.contains("key_user_default_weather_latitude") &&
                        preferences.contains("key_user_default_weather_longitude")
                    ) {
                        // The 200L defaults are never reached because both keys were checked
                        // above. Stored semicircles become degrees by multiplying by 180 / 2^31:
                        // 1073741824 gives 90.0 and -536870912 gives -45.0.
                        val latitude = preferences.getLong("key_user_default_weather_latitude", 200L)
                        val longitude = preferences.getLong("key_user_default_weather_longitude", 200L)
                        Location("user_preference").apply {
                            setLatitude(latitude * 180.0 / 2147483648.0)
                            setLongitude(longitude * 180.0 / 2147483648.0)
                        }.takeIf { WeatherService.isValidLocation(it) }
                    } else {
                        null
                    }
                    if (staticLocation == null) {
                        WeatherHelper.log.warn("getDeviceLocation: user preferred location source is STATIC but a location is not declared, returning null location...")
                    }
                    // lastLocation is overwritten even with null, so a missing static location
                    // also clears any earlier phone fix.
                    helper.lastLocation = staticLocation
                    continuation.resume(staticLocation)
                    return@suspendCoroutine
                }

                // Collects every reason the phone cannot supply a location; an empty list selects
                // the phone path, and a non-empty one selects the device-coordinate path.
                val errors = ArrayList<WeatherHelper.LocationError>()
                // A missing location_mode setting is treated as 0, the same as location being
                // turned off.
                val locationMode = try {
                    Settings.Secure.getInt(context.contentResolver, "location_mode")
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                    0
                }
                if (locationMode == 0) {
                    errors.add(WeatherHelper.LocationError.NOT_ENABLED)
                }
                // In the foreground, either fine or coarse permission is enough. In the
                // background, the background-location permission is checked only on Q and later;
                // before Q no background check is made.
                if (helper.isForeground.get()) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {
                        errors.add(WeatherHelper.LocationError.PERMISSION_NOT_GRANTED)
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    errors.add(WeatherHelper.LocationError.PERMISSION_NOT_GRANTED_ACCESS_BACKGROUND_LOCATION)
                }

                if (errors.isEmpty()) {
                    // The request's startTime and endTime fields are read here, and in the else
                    // branch, as latitude and longitude in semicircles. They seed lastLocation
                    // only when nothing is stored yet, so the fallback below has a value if the
                    // phone produces none.
                    if (helper.lastLocation == null) {
                        // the device reports its position in semicircles
                        val deviceLocation = WeatherService.createLocation(
                            weatherReq.startTime * 180.0 / 2147483648.0,
                            weatherReq.endTime * 180.0 / 2147483648.0
                        )
                        if (WeatherService.isValidLocation(deviceLocation)) {
                            helper.lastLocation = deviceLocation
                        }
                    }
                    try {
                        // A last known phone fix wins immediately and replaces lastLocation. Any
                        // exception here is logged, and the location-manager request below is
                        // tried next.
                        val phoneLocation = WeatherHelper.getLastKnownLocation(context)
                        if (phoneLocation != null) {
                            val newLocation = WeatherService.createLocation(phoneLocation.latitude, phoneLocation.longitude)
                            helper.lastLocation = newLocation
                            WeatherHelper.log.debug("getDeviceLocation(phone all providers): lat[${newLocation.latitude}], long[${newLocation.longitude}]")
                            continuation.resume(newLocation)
                            return@suspendCoroutine
                        }
                        WeatherHelper.log.warn("getDeviceLocation(phone all providers): no location")
                    } catch (e: Exception) {
                        WeatherHelper.log.error("getDeviceLocation(phone all providers): failed to get phone location", e)
                    }
                    // Any exception from the location manager is swallowed, leaving control to the
                    // last-location fallback.
                    try {
                        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                        // This is reached only when no last known fix was found. If the manager is
                        // missing or has no enabled network provider, control drops to the last-location
                        // fallback. On R and later a null current location resumes with whatever
                        // lastLocation holds.
                        if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // The callback runs on the main executor, and a non-null result
                                // also becomes the new lastLocation.
                                manager.getCurrentLocation(LocationManager.NETWORK_PROVIDER, null, context.mainExecutor) { currentLocation: Location? ->
                                    if (currentLocation != null) {
                                        helper.lastLocation = currentLocation
                                    }
                                    continuation.resume(currentLocation ?: helper.lastLocation)
                                }
                                return@suspendCoroutine
                            }
                            // Before R, a single update is requested with the listener called on
                            // the main looper; its location becomes both lastLocation and the
                            // result.
                            manager.requestSingleUpdate(
                                LocationManager.NETWORK_PROVIDER,
                                LocationListener { updatedLocation ->
                                    helper.lastLocation = updatedLocation
                                    continuation.resume(updatedLocation)
                                },
                                context.mainLooper
                            )
                            return@suspendCoroutine
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    // With any location error, the request's coordinates are used when valid, and
                    // the helper is told about the errors only when they are not valid.
                    val deviceLocation = WeatherService.createLocation(
                        weatherReq.startTime * 180.0 / 2147483648.0,
                        weatherReq.endTime * 180.0 / 2147483648.0
                    )
                    if (WeatherService.isValidLocation(deviceLocation)) {
                        helper.lastLocation = deviceLocation
                        WeatherHelper.log.debug("getDeviceLocation: ACME device provided lat[${deviceLocation.latitude}], long[${deviceLocation.longitude}]")
                        continuation.resume(deviceLocation)
                        return@suspendCoroutine
                    }
                    WeatherHelper.log.warn("getDeviceLocation: ACME device provided invalid lat/long")
                    WeatherHelper.log.warn("getDeviceLocation: app callback -> $errors")
                    helper.onLocationErrors(errors)
                }

                // fall back to the last location used
                val lastLocation = helper.lastLocation
                // Reached when the phone path found nothing or the device coordinates were
                // invalid; the result is null if no location was ever stored.
                WeatherHelper.log.debug("getDeviceLocation(fallback): last used lat[${lastLocation?.latitude}], long[${lastLocation?.longitude}]")
                continuation.resume(lastLocation)
            }
            // A null location ends the query before any token is requested.
            if (location == null) {
                handler.logger.warn("no location available, skipping weather query")
                return null
            }
            if (WeatherService.isMBTester()) {
                handler.logger.info("Device lat: ${location.latitude}, long: ${location.longitude}\n" +
                    "GMSemicircle lat: ${WeatherService.degreesToSemicircles(location.latitude)}, long: ${WeatherService.degreesToSemicircles(location.longitude)}")
            }

            // A null or empty access token triggers one refresh; if the refreshed value is still
            // null or empty, the query stops.
            val token = handler.helper.authenticator.getOAuth2AccessToken().let {
                if (it.isNullOrEmpty()) handler.helper.authenticator.refreshOAuth2Credentials() else it
            }

            if (token.isNullOrEmpty()) {
                handler.logger.warn("no oAuth2IT credential")
                return null
            }

            // A null or unlisted server environment defaults to PROD.
            val environment: WeatherEnvironment = when (handler.helper.authenticator.serverEnvironment as GarminEnvironment?) {
                GarminEnvironment.TEST -> WeatherEnvironment.TEST
                GarminEnvironment.TEST_SSO_CHINA -> WeatherEnvironment.TEST_SSO_CHINA
                GarminEnvironment.CHINA -> WeatherEnvironment.CHINA
                GarminEnvironment.CHINA_TEST -> WeatherEnvironment.CHINA_TEST
                else -> WeatherEnvironment.PROD
            }

            // extended device id in the format 006-Bxxxx-00
            val extendedDeviceId = "006-B${deviceInfo.productNumber}-00"
            // Temperature and speed are always requested in Celsius and metres per second.
            val weatherRequest = WeatherRequest(
                environment = environment,
                location = location,
                xGarminData = XGarminData(handler.helper.appContext, deviceInfo.unitId.toString(), extendedDeviceId, deviceInfo.softwareVersion.toString(), token, handler.helper.appContext.resources.configuration.locales[0].toLanguageTag()),
                tempUnit = TemperatureUnit.CELSIUS,
                speedUnit = SpeedUnit.METERS_PER_SECOND
            )

            // On failure the query logs and returns null. A 401 response also triggers a
            // credentials refresh, but this request is not retried.
            try {
                val weatherResponse = WeatherService.getWeather(weatherRequest)
                handler.logger.info("$weatherResponse")
                return weatherResponse
            } catch (e: Exception) {
                log.error("unable to retrieve weather information", e)
                if (e is FailedHttpRequestException) {
                    if (e.statusCode == 401) { // Unauthorized, OAuth credentials may no longer be valid
                        handler.helper.authenticator.refreshOAuth2Credentials()
                    }
                }
                return null
            }
        }
    }
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and the other
     * requests in it; the default dispatcher runs the work off the main thread.
     */
    private val scope = createNamedScope("WTHR#DataHandler", Dispatchers.Default + SupervisorJob())

    /**
     * These three are lateinit: start sets logger and deviceInfo, and setFitHandler sets
     * fitHandler. Reading any of them before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger
    private lateinit var fitHandler: FITHandler
    private lateinit var deviceInfo: DeviceInfo

    /**
     * The scope is never recreated: after cancel, coroutines launched into it are cancelled before
     * their bodies run, so no further request is served.
     */
    override fun close(connectionId: String) {
        scope.cancel("WTHR#DataHandler closed")
    }

    /**
     * Only message type 5014 is handled; other types are ignored with no response. Parsing, the
     * acknowledgement and the weather fetch all happen in coroutines, so this call returns at
     * once.
     */
    override fun onRequest(messageType: Int, payload: ByteArray, responder: Responder) {
        // weather request message
        if (messageType == 5014) {
            scope.launch {
                // parse the buffer
                try {
                    // The payload needs at least 10 bytes: a format byte, two 32-bit values at
                    // offsets 1 and 5, and a flags byte at offset 9. Reading past the end of a
                    // shorter payload throws, and that is caught and answered with LENGTH_ERROR.
                    val request = try {
                        WeatherRequestMessage(
                            format = payload[0],
                            startTime = payload.readUInt32(1),
                            endTime = payload.readUInt32(5),
                            flags = payload[9],
                        )
                    } catch (e: Exception) {
                        logger.error("onWeatherRequestReceived", e)
                        null
                    } ?: return@launch responder.respond(ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    // send the ack
                    val ackFlags = when {
                        // flags is a signed Byte, so 0x01..0x7F gives 2, while 0 and 0x80..0xFF
                        // (negative as a Byte) give 1.
                        request.flags > 0x00 -> {
                            2
                        }

                        else -> {
                            1
                        }
                    }

                    // The acknowledgement is four bytes: two single bytes, then a 16-bit value,
                    // written in that order.
                    ByteArrayOutputStream(4).let {
                        it.writeUInt8(128)
                        it.writeUInt8(ackFlags)
                        it.writeUInt16(300)

                        // The ACK is sent before any location or network work begins; the weather
                        // data follows later as separate FIT messages.
                        responder.respond(status = ResponseStatus.ACK, payload = it.toByteArray())

                        try {
                            // deviceInfo is read once here, so the inner coroutine works with this
                            // value.
                            val info = deviceInfo
                            // query weather data and respond to the weather request
                            scope.launch {
                                try {
                                    // A null result is turned into an exception so that it reaches
                                    // the same catch, and the device gets the error send.
                                    val weatherResponse =
                                        queryWeatherData(this@WeatherDataHandler, info, request)
                                            ?: throw IllegalArgumentException("weatherResponse is null")
                                    try {
                                        // Conditions are handed over before alerts, and alerts
                                        // only when the list is non-empty. Each send launches its
                                        // own coroutine, so this code does not itself order the
                                        // two transfers.
                                        sendConditions(weatherResponse)
                                        weatherResponse.alerts?.takeIf { alerts -> alerts.isNotEmpty() }?.let { alerts ->
                                            sendAlerts(alerts)
                                        }

                                    } catch (e: Exception) {
                                        log.error("processWeatherResponse", e)
                                        // Any failure while converting or sending the response is
                                        // reported to the device through sendTimeout.
                                        sendTimeout()
                                    }
                                } catch (e: Exception) {
                                    log.error("onWeatherRequestMessage", e)
                                    sendTimeout()
                                }
                            }
                        } catch (e: Exception) {
                            logger.error("onWeatherRequestMessage callback failed", e)
                        }
                    }
                } catch (e: Exception) {
                    logger.error("failed to respond to WeatherRequestMessage", e)
                }
            }
        }
    }

    /**
     * Converts the alerts in list order and sends them as one batch labelled alerts.
     */
    private fun sendAlerts(alerts: List<AlertDTO>) {
        val items = mutableListOf<Mesg>()
        var lastReport: WeatherAlertMesg? = null
        alerts.forEach { alert ->
            val alertMesg = weatherAlertDTOToMesg(alert).also(items::add)
            if (lastReport == null) {
                lastReport = WeatherAlertMesg(alertMesg)
            }
        }
        sendData("alerts", items)
    }

    /**
     * Sends one current-conditions message, then every hourly forecast, then five daily forecasts,
     * all in one batch. Conditions are required: a null value throws, and the caller turns that
     * into the error send.
     */
    private fun sendConditions(weatherResponse: WeatherResponse) {
        val messages = mutableListOf<Mesg>()
        val realtimeForecast = weatherResponse.conditions
            ?: throw IllegalArgumentException("current conditions is null")

        // Today's low, high and precipitation probability come from the first daily forecast; with
        // no daily forecasts they fall back to 0x7F and 0xFF.
        val firstForecast = weatherResponse.dayForecasts?.firstOrNull()

        WeatherConditionsMesg().apply {
            q(6)
            // weather report type: current conditions
            p(0, 65535, 0.toShort())

            // The same current time is written to two fields.
            val dateTime = DateTime(Date())
            p(253, 65535, dateTime.timestamp)
            p(9, 65535, dateTime.timestamp)

            p(1, 65535, realtimeForecast.temperature?.value?.roundToInt()?.toByte() ?: 0x7F.toByte())
            p(14, 65535, firstForecast?.tempLow?.value?.roundToInt()?.toByte() ?: 0x7F.toByte())
            p(13, 65535, firstForecast?.tempHigh?.value?.roundToInt()?.toByte() ?: 0x7F.toByte())

            p(2, 65535, toWeatherStatus(realtimeForecast.icon ?: 0).value)

            p(3, 65535, realtimeForecast.wind?.directionDegrees ?: 0)
            p(
                5, 65535,
                firstForecast?.precipProbability?.toShort()
                    ?: 0xFF.toShort()
            )

            p(4, 65535, realtimeForecast.wind?.speed?.value?.toFloat() ?: 0f)

            p(6, 65535, realtimeForecast.feelsLikeTemp?.value?.roundToInt()?.toByte() ?: 0.toByte())
            p(7, 65535, realtimeForecast.relativeHumidity?.roundToInt()?.toShort() ?: 0.toShort())
            // Latitude and longitude are converted to semicircles and narrowed to Int before
            // sending.
            p(10, 65535, WeatherService.degreesToSemicircles(realtimeForecast.location.latitude).toInt())
            p(11, 65535, WeatherService.degreesToSemicircles(realtimeForecast.location.longitude).toInt())
            // The location name is sent only when present.
            realtimeForecast.locationName?.let {
                p(8, 65535, it)
            }
        }.also(messages::add)

        weatherResponse.hourForecasts?.forEach { forecast ->
            hourForecastDTOToMesg(forecast).also(messages::add)
        }

        // send the first 5 day forecasts, only when at least 5 are available
        weatherResponse.dayForecasts?.apply {
            // For example, 7 daily forecasts send the first five, and 4 send none.
            if (size >= 5) {
                subList(0, 5).forEach { forecast ->
                    dayForecastDTOToMesg(forecast).also(messages::add)
                }
            }
        }

        sendData("conditions", messages)
    }

    /**
     * Sends an empty message batch under the error label. Failures in sendData itself, such as
     * deviceInfo not yet being set, are only logged.
     */
    private fun sendTimeout() {
        try {
            sendData("error", emptyList())
        } catch (e: Exception) {
            log.error("unable to send timeout message to device", e)
        }
    }

    /**
     * A new set is built on each read, but its contents never change.
     */
    override val configuration: Set<Int>
        get() = setOf(26, 27)

    /**
     * The log line reads deviceInfo synchronously, so start must have run. The FIT send runs in
     * its own coroutine, where a failure is logged and not rethrown. toTypedArray copies the list,
     * so the batch sent does not change if the caller's list is modified later.
     */
    private fun sendData(label: String, messages: List<Mesg>) {
        log.info(
            "sending weather ${label} FIT definition & data to " +
                "${deviceInfo.deviceName}(SW ${deviceInfo.softwareVersion})"
        )
        scope.launch {
            try {
                // send definition & data
                fitHandler.sendFitMesg(messages.toTypedArray().asList())
            } catch (e: Exception) {
                logger.warn("sendWeatherData: failed to send ${messages.size} messages", e)
            }
        }
    }

    /**
     * Must be called before any send, because sendData reads this field inside its coroutine.
     */
    override fun setFitHandler(fitHandler: FITHandler) {
        this.fitHandler = fitHandler
    }

    /**
     * messenger must be a Dispatcher, or the cast throws ClassCastException. Registering for 5014
     * is what routes weather requests to onRequest.
     */
    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        this.logger = Glogger.getLogger("WTHR#DataHandler")
        this.deviceInfo = deviceInfo
        (messenger as Dispatcher).apply {
            addRequestListener(5014, this@WeatherDataHandler)
        }
    }
}
