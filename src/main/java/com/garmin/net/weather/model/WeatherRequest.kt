package com.garmin.net.weather.model

import android.location.Location

/**
 * This contains the data that is required to fulfill a request for weather conditions.
 *
 * This class is the data contract.
 *
 * @param environment The zone to be used to construct the host name from. The [environment] has its own host and
 * base path.
 * @param location The location for which we need weather data.
 * @param xGarminData The [XGarminData] that will be sent with the request.
 * @param tempUnit The requested unit of temperature values in the response.
 * @param speedUnit The requested unit of speed units for speed values in the response. Typically for wind speed.
 * @param dailyForecastNbrDays The maximum number of days of forecast data to be returned in the response from the
 * Weather Service.
 * @param hourlyForecastNbrHours The maximum number of hours of forecast data to be returned in the response from the
 * Weather Service.
 * @param includeAlerts A Boolean value indicating whether or not the Weather Service should include weather alert data
 * in the response.
 */
data class WeatherRequest(
    val environment: WeatherEnvironment,
    val location: Location,
    val xGarminData: XGarminData,
    val tempUnit: TemperatureUnit,
    val speedUnit: SpeedUnit,
    var dailyForecastNbrDays: Int = 7,
    var hourlyForecastNbrHours: Int = 12,
    var includeAlerts: Boolean = true
)
