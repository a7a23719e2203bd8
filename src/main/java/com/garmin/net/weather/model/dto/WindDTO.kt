/*
 * Holds wind readings for one moment and place; each reading defaults to null.
 */
package com.garmin.net.weather.model.dto

import android.location.Location

import com.garmin.net.weather.model.UnitValue

data class WindDTO(
    val timestamp: Long,
    val location: Location,
    val epochSeconds: Int? = null,
    val speed: UnitValue? = null,
    val direction: String? = null,
    val directionDegrees: Int? = null
)
