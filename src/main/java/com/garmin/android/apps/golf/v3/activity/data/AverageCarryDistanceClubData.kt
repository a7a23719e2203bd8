package com.garmin.android.apps.golf.v3.activity.data

import androidx.compose.ui.graphics.Color

/**
 * Only maxValue is a Float; the other bounds are whole numbers.
 */
data class AverageCarryDistanceClubData(
    val text: String,
    val minValue: Int,
    val maxValue: Float,
    val rangeLowValue: Int,
    val rangeHighValue: Int,
    val rangeColor: Color,
    val averageValue: Int,
    val numShots: Int,
    /** The club's mean carry unrounded (SolriNoViewModelKt sets it; [text] is it at one decimal). */
    val carryValue: Float = averageValue.toFloat(),
)
