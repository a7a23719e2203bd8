/*
 * Turns the outcome of a weather request into values on a WeatherConditionsDTO, along with
 * altitude and air pressure from an earlier elevation lookup. onResults keeps the delivered
 * conditions, and onComplete copies temperature, humidity and wind from them. onComplete also sets
 * the DTO's error flag and counts down the activity's latch, so a thread waiting on it can carry
 * on and send the conditions.
 */
package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.dto.device.golfsimulator.ElevationDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.golfsimulator.setup.WindCondition
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.net.weather.model.dto.ConditionsDTO

class FetchWeatherAtLocationCallback(
    private val elevation: ElevationDTO?,
    private val weatherDto: WeatherConditionsDTO,
    private val activity: GolfSimulatorActivity
) : BizOperation.BizOperationResultListener<ConditionsDTO> {

    /**
     * Holds the latest result passed to onResults; if it stays null, onComplete treats the request
     * as failed.
     */
    var mCurrentConditions: ConditionsDTO? = null

    override fun onResults(id: Long, source: BizOperation.ResultSource, data: ConditionsDTO) {
        mCurrentConditions = data
    }

    override fun onComplete(id: Long, operationStatus: BizOperation.OperationStatus) {
        var error = false
        if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
            mCurrentConditions?.let {
                val temperature = it.temperature?.value
                val humidity = it.relativeHumidity?.toDouble()
                // Temperature and humidity are written only as a pair; if either is missing both
                // are skipped without flagging an error. Humidity is truncated to a whole number,
                // so 65.7 becomes 65.
                if (temperature != null && humidity != null) {
                    weatherDto.temperature = temperature.toDouble().toFloat()
                    weatherDto.humidity = humidity.toInt().toShort()
                }

                val windSpeed = it.wind?.speed?.value
                val windDirection = it.wind?.direction
                // Only a missing wind speed or direction marks a successful request as an error;
                // the wind condition category is derived from the same speed.
                if (windSpeed != null && windDirection != null) {
                    debug(
                        "GolfSimulatorActivity",
                        "fetchWeatherAtLocation: wind speed = ${windSpeed.toDouble()} kph, direction = $windDirection"
                    )
                    weatherDto.windSpeed = windSpeed.toDouble().toFloat()
                    weatherDto.windDirection = windDirection
                    weatherDto.windCondition = WindCondition.Companion.fromSpeed(windSpeed.toDouble().toFloat())
                } else {
                    error = true
                    debug("GolfSimulatorActivity", "fetchWeatherAtLocation: weather conditions are null")
                }
            } ?: run {
                error = true
                debug("GolfSimulatorActivity", "fetchWeatherAtLocation: weather conditions are null")
            }
        } else {
            error = true
            ScorecardShotsMapCallbacks.logOperationStatus(
                "fetchWeatherAtLocation: failed to fetch weather status = ",
                operationStatus,
                "GolfSimulatorActivity"
            )
        }

        // Elevation is applied whatever the weather status, so altitude and pressure can be filled
        // even when error ends up true.
        elevation?.let {
            it.elevationInMeters?.let { elevation ->
                val elevationMeters = elevation.toFloat()
                weatherDto.altitude = elevationMeters
                weatherDto.airPressure = WeatherUtil.getPressureAtAltitude(elevationMeters.toDouble())
            }
        }

        weatherDto.error = error
        // Reached on every path, success or failure, so the waiter on the latch is always
        // released; a null latch is skipped.
        activity.mCountDownLatch?.countDown()

        debug("GolfSimulatorActivity", "fetchWeatherAtLocation: dto = $weatherDto")
    }
}
