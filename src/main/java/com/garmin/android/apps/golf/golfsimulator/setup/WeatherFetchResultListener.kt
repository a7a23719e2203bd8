/*
 * Receives one weather request's callbacks and writes the outcome into a WeatherConditionsDTO
 * owned by the activity, then redraws the given row. onResults only stores the conditions and
 * onComplete does all the work, so results must arrive before completion. onComplete copies
 * temperature and humidity, the wind speed, direction and band, and the separately fetched
 * elevation with its derived air pressure. It then sets the DTO's error flag, rebinds the view,
 * hides the loading indicator and finally runs the onComplete lambda.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import com.garmin.android.apps.golf.dto.device.golfsimulator.ElevationDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsView
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.net.weather.model.dto.ConditionsDTO

class WeatherFetchResultListener(
    private val elevation: ElevationDTO?,
    private val dto: WeatherConditionsDTO,
    private val activity: WeatherConditionsActivity,
    private val view: GolfWeatherConditionsView,
    private val onComplete: () -> Unit
) : BizOperation.BizOperationResultListener<ConditionsDTO> {

    /**
     * onResults sets this and onComplete reads it; it stays null if no result was delivered.
     */
    private var weatherConditions: ConditionsDTO? = null

    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {

        // Error means there is no usable wind: a failed status, no results, or a missing wind
        // speed or direction. A missing temperature or humidity alone does not set it.
        var errorState = false

        if (status == BizOperation.OperationStatus.SUCCESS) {
            val conditions = weatherConditions
            if (conditions != null) {
                with(conditions) {

                    val temp = temperature?.value
                    val humidity = relativeHumidity
                    // Temperature and humidity are written only as a pair, so if either is missing
                    // both keep their previous values. Humidity is truncated, so 64.7 becomes 64.
                    if (temp != null && humidity != null) {
                        dto.temperature = temp.toDouble().toFloat()
                        dto.humidity = humidity.toDouble().toInt().toShort()
                    }

                    val windSpeed = wind?.speed?.value
                    val windDirection = wind?.direction
                    if (windSpeed != null && windDirection != null) {
                        debug("WeatherCondActivity", "fetchWeatherAtLocation: wind speed = ${windSpeed.toDouble()} kph, direction = $windDirection")
                        val speed = windSpeed.toDouble().toFloat()
                        dto.windSpeed = speed
                        dto.windDirection = windDirection
                        dto.windCondition = WindCondition.fromSpeed(speed)
                    } else {
                        debug("WeatherCondActivity", "fetchWeatherAtLocation: weather conditions are null")
                        errorState = true
                    }
                }
            } else {
                debug("WeatherCondActivity", "fetchWeatherAtLocation: weather conditions are null")
                errorState = true
            }
        } else {
            debug("WeatherCondActivity", "fetchWeatherAtLocation: failed to fetch weather status = $status")
            errorState = true
        }

        // Elevation is applied whatever the weather status, so a failed weather fetch can still
        // show altitude. Air pressure is recomputed from it the same way the sliders derive it.
        elevation?.elevationInMeters?.let { result ->
            val altitude = result.toFloat()
            dto.altitude = altitude
            dto.airPressure = WeatherUtil.getPressureAtAltitude(altitude.toDouble())
        }

        dto.error = errorState

        // The view is rebound only after every field and the error flag are set, so the row
        // reflects this fetch in one pass.
        activity.bindWeatherConditions(view, dto)

        activity.hideLoadingIndicator(1)

        debug("WeatherCondActivity", "fetchWeatherAtLocation: dto = $dto")

        // Runs last, after the DTO and view are updated, so a completion callback sees the fresh
        // values.
        onComplete.invoke()
    }

    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: ConditionsDTO) {
        // Expected before onComplete; without it, onComplete sees null conditions and reports an
        // error.
        weatherConditions = data
    }
}
