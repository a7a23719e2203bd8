/*
 * Holds one plotted point: its integer x and y values and its series id.
 */
package com.garmin.android.apps.golf.v3.ui.charts

data class ScatterPlotChartPoint(
    val seriesId: Long,
    val xValue: Int,
    val yValue: Int
)
