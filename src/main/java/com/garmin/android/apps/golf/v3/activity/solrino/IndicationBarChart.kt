/*
 * Draws a bar chart on a Compose Canvas and a legend entry for it. IndicationBarChart gathers
 * colours, a label style and the y-axis step from IndicationBarChartData and the theme, then
 * builds a BarChartDrawer and calls it with the canvas's draw scope. FilledSquareLegend shows a
 * small rounded swatch in the legend colour, followed by its text.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.nonScaledSp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
@JvmName("IndicationBarChart")
fun IndicationBarChart(
    canvasModifier: Modifier,
    topPadding: Dp,
    data: IndicationBarChartData
) {
    // One colour per bar, so the list has the same size and order as data.bars; each entry is
    // the bar's own colour.
    val colors = data.bars.map { it.color.toColor() }
    val backgroundColor = data.baseBarColor.toColor()
    // Half-transparent base text colour, passed to the drawer as unusedColor.
    val contrastColor = Gds.colors.text.base.copy(alpha = 0.5f)
    // In dark theme the axis takes the outline colour from ScorecardShotsMapCallbacks; otherwise
    // it is black.
    val axisColor = if (isSystemInDarkTheme()) { ScorecardShotsMapCallbacks.getOutlineColor() } else { Color.Black }
    // Remembered so the same measurer is reused across recompositions instead of being recreated.
    val textMeasurer = rememberTextMeasurer()
    val baseLabelStyle = withPrimaryColor(DefaultType.bodyLarge)
    // Keeps the bodyLarge font size but converts it through nonScaledSp, and fixes the line height
    // at 20 through the same conversion.
    val labelStyle = baseLabelStyle.copy(
        fontSize = DefaultType.bodyLarge.fontSize.value.nonScaledSp,
        lineHeight = 20.nonScaledSp
    )
    // The base bar's maximum value is handed to the drawer as maxValue.
    val yAxisStep = data.baseBarMaxValue
    // fillMaxHeight comes first, so the caller's canvasModifier is chained after it.
    Canvas(
        modifier = Modifier
            .fillMaxHeight()
            .then(canvasModifier)
    ) {
        // The drawer is built on every draw pass and invoked on this DrawScope; barColors gets a
        // fresh ArrayList copy of the colour list.
        BarChartDrawer(topPadding = topPadding,
            backgroundColor = backgroundColor,
            chartData = data,
            maxValue = yAxisStep,
            barColors = ArrayList(colors),
            outlineColor = axisColor,
            textMeasurer = textMeasurer,
            textStyle = labelStyle,
            unusedColor = contrastColor,
        )(this)
    }
}

@Composable
fun FilledSquareLegend(legend: ChartLegend) {
    // Swatch and label are vertically centred against each other.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .size(DefaultDimensions.icon.extraSmall)
                .background(legend.color.toColor(), RoundedCornerShape(2.dp))
        )
        Spacer(Modifier.width(DefaultDimensions.spacing.small))
        // The label's semantics carry legend.contentDescription, so accessibility services
        // announce that instead of the visible text.
        Text(
            text = legend.text,
            modifier = Modifier.semantics { contentDescription = legend.contentDescription },
            style = withSecondaryColor(DefaultType.bodySmall)
        )
    }
}
