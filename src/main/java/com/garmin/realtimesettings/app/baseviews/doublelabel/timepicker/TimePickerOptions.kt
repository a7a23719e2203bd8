package com.garmin.realtimesettings.app.baseviews.doublelabel.timepicker

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * struct used for Time Picker options
 */
data class TimePickerOptions(
    val seconds: Long,
    val formattedValue: LocalizedStringsBundle,
    val pickerTitle: LocalizedStringsBundle,
    val minimum: Long,
    val maximum: Long,
    val granularity: Long
)
