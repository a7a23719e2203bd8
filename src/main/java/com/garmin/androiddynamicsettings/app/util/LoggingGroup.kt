/*
 * Declares a fixed set of named constants with no extra data or behavior.
 */
package com.garmin.androiddynamicsettings.app.util

enum class LoggingGroup{
    BOTTOM_TIME,
    FLOORS_CLIMBED,
    HEIGHT,
    HYDRATION,
    SWITCH,
    INTENSITY_MINUTES,
    MCT,
    WEIGHT,
    CSS,
}
