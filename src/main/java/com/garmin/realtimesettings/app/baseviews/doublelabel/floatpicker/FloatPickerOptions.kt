package com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Model for FloatPicker View Options.
 */
data class FloatPickerOptions(
    /**
     * The float value of the current picker value
     */
    val floatValue: Double,
    /**
     * The localized string in properly platform-specific unit of current picker value
     */
    val formattedValue: LocalizedStringsBundle,
    /**
     * The Title of the float picker
     */
    val pickerTitle: LocalizedStringsBundle,
    /**
     * The Measurement unit for this float picker
     */
    val measurementUnit: LocalizedStringsBundle,
    /**
     * The Minimum boundary limit of the float picker
     */
    val minimum: Double,
    /**
     * The Maximum boundary limit of the float picker
     */
    val maximum: Double,
    /**
     * The precision (represented in decimal places) of the float picker
     */
    val precision: Int,
    /**
     * The number representing the smallest allowed change in the current value of the float picker
     */
    val granularity: Double
)
