package com.garmin.net.weather.model

/**
 * A value together with its unit.
 *
 * (mph: 5)
 */
data class UnitValue(
    val value: Double?,
    val unit: String?
) {
    /**
     * The unit comes first, so UnitValue(5.0, "mph") prints "mph: 5.0", and nulls print as "null".
     */
    override fun toString(): String = "$unit: $value"
}
