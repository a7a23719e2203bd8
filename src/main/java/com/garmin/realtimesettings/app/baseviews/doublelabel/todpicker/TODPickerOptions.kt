package com.garmin.realtimesettings.app.baseviews.doublelabel.todpicker

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Used by the [TODPickerTransform] to get formatted value info
 */
data class TODPickerOptions(
    val seconds: Long,
    val formattedValue: LocalizedStringsBundle,
    val is24Hours: Boolean
)
