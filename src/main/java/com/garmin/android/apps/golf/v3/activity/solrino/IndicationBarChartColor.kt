package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.ui.theme.Gds

/** Bar and legend colors of an indication bar chart. */
enum class IndicationBarChartColor {
    ORANGE,
    BLACK,
    SUBTLE
}

/**
 * The theme colour of each entry: the data-viz orange primary, black (always, as the bar-chart
 * drawer draws the marks that BLACK labels) and the subtle fill.
 * placeholder: no file states its value
 */
@Composable
fun IndicationBarChartColor.toColor(): Color = when (this) {
    IndicationBarChartColor.ORANGE -> GdsColors.dataViz.color6.value
    IndicationBarChartColor.BLACK -> Gds.colors.text.black
    IndicationBarChartColor.SUBTLE -> Gds.colors.fill.pressed
}
