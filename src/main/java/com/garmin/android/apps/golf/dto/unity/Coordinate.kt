package com.garmin.android.apps.golf.dto.unity

/**
 * A coordinate with integer latitude and longitude.
 */
data class Coordinate(val lat: Int, val lon: Int)
