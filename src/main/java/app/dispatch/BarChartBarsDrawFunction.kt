/*
 * Draws a bar chart row into a DrawScope: for each item, a name label, an upward rounded bar and a
 * value label above it. All three share one horizontal cursor that moves right after each item.
 */
package app.dispatch

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText

import com.garmin.android.apps.golf.v3.ui.charts.BarChartData

import kotlinx.collections.immutable.ImmutableList

import kotlin.math.max

class BarChartBarsDrawFunction(
    val items: ImmutableList<BarChartData>,
    val valuesText: List<TextLayoutResult>,
    val namesText: List<TextLayoutResult>,
    val labelColor: Color,
    val namesStart: Float,
    val availableContentHeight: Float,
    val maxValue: Int,
    val minimumBarHeight: Float,
    val barsTop: Float,
    val barWidth: Int,
    val topCornerRadius: CornerRadius,
    val valueColor: Color,
    val widthPerBar: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Left edge of the current item. With barWidth 52 and widthPerBar 10, the third item
        // starts at 124.
        var namesWidth = 0f
        for (index in items.indices) {
            val item = items[index]
            val valueLayout = valuesText[index]
            val nameLayout = namesText[index]

            drawScope.drawText(nameLayout, color = labelColor, topLeft = Offset(namesWidth, namesStart))

            // Height is availableContentHeight times value over maxValue. For example, 100, value
            // 20 and maxValue 50 give 40. A zero maxValue gives 0 instead of dividing by zero.
            val barHeight = if (maxValue == 0) 0f else availableContentHeight * (item.value / maxValue.toFloat())
            val barHeightApplied = max(barHeight, minimumBarHeight)

            drawScope.drawRoundRect(
                color = item.color,
                topLeft = Offset(namesWidth, barsTop),
                size = Size(barWidth.toFloat(), -barHeightApplied),
                cornerRadius = topCornerRadius
            )

            // The value label ends one minimumBarHeight gap above the bar's top.
            val valuesTop = barsTop - barHeightApplied - minimumBarHeight - valueLayout.size.height

            drawScope.drawText(valueLayout, color = valueColor, topLeft = Offset(namesWidth, valuesTop))

            namesWidth += barWidth + widthPerBar
        }
    }
}
