package com.garmin.android.apps.ui.patterns.chart

import com.garmin.android.apps.ui.patterns.legend.LegendSymbol

/**
 * Data class representing hover data for a specific point on a chart.
 */
data class HoverData(
    /**
     * The label associated with the hovered data point.
     */
    val label: String,
    /**
     * The value associated with the hovered data point.
     */
    val value: String,
    /**
     * An optional `LegendSymbol` associated with the hovered data point.
     * If not provided, it defaults to `LegendSymbol.Empty()`.
     */
    val legendSymbol: LegendSymbol = LegendSymbol.Empty(),
    /**
     * An optional unit associated with the hovered data point.
     */
    val unit: String? = null,
)
