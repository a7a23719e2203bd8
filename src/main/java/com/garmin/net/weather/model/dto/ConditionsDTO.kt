/*
 * Carries a snapshot of current weather conditions at a location, pairing a required timestamp and
 * location with optional readings such as temperature, humidity and wind.
 */
package com.garmin.net.weather.model.dto

import android.location.Location
import com.garmin.net.weather.model.UnitValue

/**
 * Every field after location defaults to null, so a caller passes only the readings it has;
 * equality and hashing still compare timestamp, location and locationName, which toString hides.
 */
data class ConditionsDTO(
        val timestamp: Long,
        val location: Location,
        val epochSeconds: Int? = null,
        val temperature: UnitValue? = null,
        val description: String? = null,
        val icon: Int? = null,
        val feelsLikeTemp: UnitValue? = null,
        val dewPoint: UnitValue? = null,
        val windChill: UnitValue? = null,
        val relativeHumidity: Double? = null,
        val wind: WindDTO? = null,
        val locationName: String? = null,
        val realFeel: UnitValue? = null,
        val realFeelShade: UnitValue? = null
) {
        // timestamp, location and locationName are left out of the string form
        override fun toString(): String =
                "ConditionsDTO(epochSeconds=$epochSeconds, temperature=$temperature, description=$description, " +
                        "icon=$icon, feelsLikeTemp=$feelsLikeTemp, dewPoint=$dewPoint, windChill=$windChill, " +
                        "relativeHumidity=$relativeHumidity, wind=$wind, realFeel=$realFeel, " +
                        "realFeelShade=$realFeelShade)"
}
