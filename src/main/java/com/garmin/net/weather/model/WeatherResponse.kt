package com.garmin.net.weather.model

import android.location.Location
import com.garmin.net.weather.model.dto.AlertDTO
import com.garmin.net.weather.model.dto.ConditionsDTO
import com.garmin.net.weather.model.dto.DayForecastDTO
import com.garmin.net.weather.model.dto.HourForecastDTO

/**
 * Data class model for weather data
 */
data class WeatherResponse(
    /**
     * Flag to indicate if this response came from the mobile cache
     */
    var isFromMobileCache: Boolean = false,

    /**
     * Flag to indicate if the current conditions specifically came from the mobile cache
     */
    var areCurrentConditionsFromMobileCache: Boolean = false,

    /**
     * Timestamp of the weather data
     */
    var timestamp: Long,

    /**
     * Timestamp of the current conditions
     */
    var currentConditionsTimestamp: Long,

    /**
     * Location of the weather data
     */
    var location: Location,

    /**
     * Weather conditions
     */
    var conditions: ConditionsDTO? = null,

    /**
     * Weather day forecasts
     */
    var dayForecasts: List<DayForecastDTO>? = null,

    /**
     * Weather hour forecasts
     */
    var hourForecasts: List<HourForecastDTO>? = null,

    /**
     * Weather alerts
     */
    var alerts: List<AlertDTO>? = null,
) {

    /**
     * Override default toString to leave out the location
     */
    override fun toString(): String {
        // Location is left out of the string, but the generated equals, hashCode and copy still
        // include it. The conditions and the lists are printed through their own toString.
        return "WeatherResponse(isFromMobileCache=$isFromMobileCache, " +
                "areCurrentConditionsFromMobileCache=$areCurrentConditionsFromMobileCache, " +
                "timestamp=$timestamp, " +
                "currentConditionsTimestamp=$currentConditionsTimestamp, " +
                "conditions=$conditions " +
                "dayForecasts=$dayForecasts, " +
                "hourForecasts=$hourForecasts, " +
                "alerts=$alerts)"
    }


    /**
     * Override of toString() meant to be shorter than the default.  Replaces the full series with just the size.
     */
    fun toStringBrief(): String {
        // Timestamps and location are left out. A list prints its size when present and false when
        // null, so an empty list reads 0, not false. For example, 7 day forecasts print
        // dayForecasts=7. The !! is needed because these are var properties, which Kotlin cannot
        // smart-cast after the null check.
        return "WeatherResponse(isFromMobileCache=$isFromMobileCache, " +
                "areCurrentConditionsFromMobileCache=$areCurrentConditionsFromMobileCache, " +
                "conditions=${conditions != null}, " +
                "dayForecasts=${if (dayForecasts != null) dayForecasts!!.size else false}, " +
                "hourForecasts=${if (hourForecasts != null) hourForecasts!!.size else false}, " +
                "alerts=${if (alerts != null) alerts!!.size else false})"
    }
}
