/*
 * Pairs a section's share of the gauge sweep with its color.
 */
package com.garmin.android.apps.ui.charts

import androidx.compose.ui.graphics.Color

data class GaugeSection(
    val proportion: Float,
    val color: Color
)
