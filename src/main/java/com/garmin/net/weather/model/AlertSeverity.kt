package com.garmin.net.weather.model

/**
 * The severity of a weather alert.
 */
enum class AlertSeverity {
    /**
     * To capture values that may not exist in the enumeration.
     */
    UNKNOWN,

    /**
     * Warning
     */
    WARNING,

    /**
     * Watch
     */
    WATCH,

    /**
     * Advisory
     */
    ADVISORY,

    /**
     * Statement
     */
    STATEMENT
}
