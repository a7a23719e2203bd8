/*
 * Holds one date-range option's visible label and an optional spoken description.
 */
package com.garmin.android.apps.ui.patterns.range

data class DateRange(
    val name: String,
    val contentDescription: String?,
)
