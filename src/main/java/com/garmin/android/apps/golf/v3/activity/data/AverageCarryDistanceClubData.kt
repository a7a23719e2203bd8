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
    val numShots: Int
)
