package com.garmin.realtimesettings.app.baseviews.doublelabel.timepicker

/**
 * struct used for Time of Day string parts
 */
data class TimeData(
    val hours: Int,
    val minutes: Int,
    val seconds: Int
)
