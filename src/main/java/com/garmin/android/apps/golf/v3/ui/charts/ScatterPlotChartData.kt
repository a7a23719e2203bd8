package com.garmin.android.apps.golf.v3.ui.charts

import kotlinx.collections.immutable.ImmutableList

/**
 * Two charts are equal when their lists hold equal elements in the same order and both axis
 * settings and the compact flag are equal. A compact chart draws its axis lines without their labels;
 * no caller asks for one yet, so it defaults to false.
 */
class ScatterPlotChartData(
    val series: ImmutableList<ScatterPlotChartSeries>,
    val points: ImmutableList<ScatterPlotChartPoint>,
    val xAxisData: ScatterPlotChartAxisData,
    val yAxisData: ScatterPlotChartAxisData,
    val compact: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScatterPlotChartData) return false

        if (series != other.series) return false
        if (points != other.points) return false
        if (xAxisData != other.xAxisData) return false
        if (yAxisData != other.yAxisData) return false
        if (compact != other.compact) return false

        return true
    }

    /**
     * Combines the same properties as equals, in the same order.
     */
    override fun hashCode(): Int {
        var result = series.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + xAxisData.hashCode()
        result = 31 * result + yAxisData.hashCode()
        result = 31 * result + compact.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScatterPlotChartData(series=$series, points=$points, xAxisData=$xAxisData, yAxisData=$yAxisData, compact=$compact)"
    }
}
