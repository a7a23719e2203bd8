package com.garmin.net.weather.model

/**
 * The unit that will be used by speed in the requested weather response data.
 */
enum class SpeedUnit {
    /**
     * Kilometer per hour.
     *
     * `m/s = km/h / 3.6`
     *
     * `m/s = km/h * 0.2777`
     */
    KILOMETERS_PER_HOUR,

    /**
     * Miles per hour.
     *
     * `m/s = mph * 0.44704`
     */
    MILES_PER_HOUR,

    /**
     * No conversion needed.
     */
    METERS_PER_SECOND,

    /**
     * 1 centimeter per millisecond = 10 meters per second.
     *
     * `m/s = cm/ms * 10`
     */
    CENTIMETERS_PER_MILLISECOND,

    /**
     * 1 nautical mile per hour (1.852 km/h, or about 1.151 mph).
     *
     * `m/s = knots / 1.944`
     *
     * `m/s = knots * 0.5144`
     */
    KNOTS,

    /**
     * 1 foot per second = 0.3048 meters per second.
     *
     * `m/s = ft/s * 0.3048`
     */
    FEET_PER_SECOND
}
