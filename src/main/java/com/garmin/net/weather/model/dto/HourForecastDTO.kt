/*
 * Holds one hour's forecast for a location as nullable values, with wind nested as a WindDTO that
 * carries its own timestamp and location; the last four readings default to null.
 */
package com.garmin.net.weather.model.dto

import android.location.Location

import com.garmin.net.weather.model.UnitValue

/**
 * Only toString is overridden, so the generated equals, hashCode and copy still use every
 * constructor property, timestamp and location included.
 */
data class HourForecastDTO(
    val timestamp: Long,
    val location: Location,
    val epochSeconds: Int?,
    val description: String?,
    val icon: Int?,
    val temperature: UnitValue?,
    val precipProbability: Int?,
    val wind: WindDTO?,
    val dewPoint: UnitValue? = null,
    val airQuality: Int? = null,
    val uvIndex: Double? = null,
    val relativeHumidity: Double? = null
) {
    // timestamp and location are left out of the string form
    override fun toString(): String =
        "HourForecastDTO(epochSeconds=$epochSeconds, description=$description, icon=$icon" +
            ", temperature=$temperature, precipProbability=$precipProbability, wind=$wind" +
            ", dewPoint=$dewPoint, airQuality=$airQuality, uvIndex=$uvIndex" +
            ", relativeHumidity=$relativeHumidity)"
}
