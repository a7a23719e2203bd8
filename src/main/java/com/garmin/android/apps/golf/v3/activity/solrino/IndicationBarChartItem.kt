/*
 * Closed set of chart elements: a bar spanning minValue to maxValue with colour and corner
 * rounding, or a value marked with display text.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

sealed class IndicationBarChartItem {
    data class Bar(
        val maxValue: Float,
        val minValue: Float,
        val color: IndicationBarChartColor = IndicationBarChartColor.ORANGE,
        val topCornersRounded: Boolean = true,
        val bottomCornersRounded: Boolean = true
    ): IndicationBarChartItem()

    data class PrimaryIndication(val value: Float, val displayText: String): IndicationBarChartItem()
}
