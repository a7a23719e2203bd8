/*
 * Holds the settings for one scatter plot axis and gives it value equality, hashing and a readable
 * string over all nine constructor properties.
 */
package com.garmin.android.apps.golf.v3.ui.charts

/**
 * Only xAxis and lineCount are required; the rest default to null or false. The exception is
 * minMaxRoundingPlaceValue, which defaults to 50 and is private but still counts in equality,
 * hashing and toString.
 */
class ScatterPlotChartAxisData(
    val xAxis: Boolean,
    val lineCount: Int,
    val lineRoundingPlaceValue: Int? = null,
    val linesFromZero: Boolean = false,
    val center: Int? = null,
    val forcedMin: Int? = null,
    val minMaxPaddingPercentage: Float? = null,
    private val minMaxRoundingPlaceValue: Int? = 50,
    val minMaxPaddingValueAfterRounding: Int? = null
) {
    /**
     * Two instances are equal only when every property matches, nulls included; the same reference
     * returns true at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScatterPlotChartAxisData) return false

        if (xAxis != other.xAxis) return false
        if (lineCount != other.lineCount) return false
        if (lineRoundingPlaceValue != other.lineRoundingPlaceValue) return false
        if (linesFromZero != other.linesFromZero) return false
        if (center != other.center) return false
        if (forcedMin != other.forcedMin) return false
        if (minMaxPaddingPercentage != other.minMaxPaddingPercentage) return false
        if (minMaxRoundingPlaceValue != other.minMaxRoundingPlaceValue) return false
        if (minMaxPaddingValueAfterRounding != other.minMaxPaddingValueAfterRounding) return false

        return true
    }

    /**
     * Combines the same properties as equals, in the same order, with a multiplier of 31. A null
     * Int adds 0, so null and 0 hash alike yet stay unequal.
     */
    override fun hashCode(): Int {
        var result = xAxis.hashCode()
        result = 31 * result + lineCount
        result = 31 * result + (lineRoundingPlaceValue ?: 0)
        result = 31 * result + linesFromZero.hashCode()
        result = 31 * result + (center ?: 0)
        result = 31 * result + (forcedMin ?: 0)
        result = 31 * result + (minMaxPaddingPercentage?.hashCode() ?: 0)
        result = 31 * result + (minMaxRoundingPlaceValue ?: 0)
        result = 31 * result + (minMaxPaddingValueAfterRounding ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScatterPlotChartAxisData(xAxis=$xAxis, lineCount=$lineCount, lineRoundingPlaceValue=$lineRoundingPlaceValue, linesFromZero=$linesFromZero, center=$center, forcedMin=$forcedMin, minMaxPaddingPercentage=$minMaxPaddingPercentage, minMaxRoundingPlaceValue=$minMaxRoundingPlaceValue, minMaxPaddingValueAfterRounding=$minMaxPaddingValueAfterRounding)"
    }
}
