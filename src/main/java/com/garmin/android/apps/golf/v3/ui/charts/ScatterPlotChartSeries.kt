/*
 * Describes one series for the legend: its id, label and circle color.
 */
package com.garmin.android.apps.golf.v3.ui.charts

import androidx.compose.ui.graphics.Color

data class ScatterPlotChartSeries(
    val seriesId: Long,
    val label: String,
    val color: Color,
)
