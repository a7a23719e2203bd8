package com.garmin.net.weather.model

/**
 * Temperature units to use when considering the temperature in the weather response data.
 *
 * The units of temperature in response from the Weather Service.
 */
enum class TemperatureUnit {
    /**
     * Degrees celsius.
     */
    CELSIUS,

    /**
     * Degrees fahrenheit.
     */
    FAHRENHEIT,

    /**
     * Kelvin.
     */
    KELVIN
}
