/*
 * Holds one club's label, colour and already formatted average, minimum and maximum ball speeds,
 * with a unit label.
 */
package com.garmin.android.apps.golf.v3.activity.data

import androidx.compose.ui.graphics.Color

/**
 * Speed values are kept as display text, so callers format and convert units before building it.
 */
data class SolriNoBallSpeedChartAnnotationData(
    val clubId: Long?,
    val clubName: String,
    val nickname: String?,
    val nameUniqueSuffix: String,
    val color: Color,
    val speedAverageText: String,
    val speedMinText: String,
    val speedMaxText: String,
    val speedUnitLabel: String,
)
