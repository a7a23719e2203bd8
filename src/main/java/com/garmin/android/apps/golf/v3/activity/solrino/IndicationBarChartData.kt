/*
 * Holds what one indication bar chart draws: a base bar, bars, indication marks and optional
 * reference lines, plus a legend builder keyed on bar colours.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

data class IndicationBarChartData(
    val baseBarColor: IndicationBarChartColor = IndicationBarChartColor.SUBTLE,
    val baseBarMaxValue: Float,
    val bars: List<IndicationBarChartItem.Bar>,
    val primaryIndications: List<IndicationBarChartItem.PrimaryIndication>,
    val secondaryIndications: List<Float>?,
    val solidBlackLineValue: Float? = null,
    val solidRefLine1Value: Float? = null,
    val solidRefLine2Value: Float? = null,
    val dashLine1Value: Float? = null,
    val dashLine2Value: Float? = null
) {
    companion object {
        fun buildLegend(data: IndicationBarChartData, label: String): ChartLegend? {
            val orange = IndicationBarChartColor.ORANGE
            // Check if any bars are orange
            if (data.bars.map {
                    // Black counts as orange, so bars coloured [BLACK, SUBTLE] still yield a
                    // legend; with none orange or black, null is returned.
                    if (it.color == IndicationBarChartColor.BLACK) IndicationBarChartColor.ORANGE else it.color
                }.contains(orange)) {
                return ChartLegend(orange, label, label)
            }
            return null
        }
    }
}
