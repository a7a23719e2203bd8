/*
 * Holds one day's forecast for a location as an immutable value with optional readings.
 */
package com.garmin.net.weather.model.dto

import android.location.Location
import com.garmin.net.weather.model.UnitValue

/**
 * No field has a default, so every argument, even a null one, must be given; equality and hashing
 * still compare timestamp and location.
 */
data class DayForecastDTO(
        val timestamp: Long,
        val location: Location,
        val dayOfWeek: Int?,
        val icon: Int?,
        val tempHigh: UnitValue?,
        val tempLow: UnitValue?,
        val precipProbability: Int?,
        val description: String?,
        val summary: String?
) {
        // timestamp and location are left out of the string form
        override fun toString(): String =
                "DayForecastDTO(dayOfWeek=$dayOfWeek, icon=$icon, tempHigh=$tempHigh, tempLow=$tempLow, " +
                        "precipProbability=$precipProbability, description=$description, summary=$summary)"
}
