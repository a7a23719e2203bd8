/*
 * Builds Compose draw callbacks for either a bar chart or a bordered rectangle, chosen by a kind
 * code that each public constructor fixes. The bar path runs in a cache scope. It measures every
 * value and label once, derives bar width and vertical bands from the scope size, and registers a
 * BarChartBarsDrawFunction to paint behind the content. The border path paints the content and
 * then a brush-stroked rectangle over it.
 */
package app.dispatch

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ui.charts.BarChartData
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

import kotlinx.collections.immutable.ImmutableList

/**
 * first and extra are untyped, and invoke casts them back by kind: kind 0 expects an item list and
 * a TextMeasurer, and kind 1 a Brush and a DrawStyle.
 */
class BarChartCacheDrawFunction private constructor(
    val kind: Int,
    val first: Any,
    val color: Color,
    val labelColor: Color,
    val extra: Any,
) : (Any) -> Any {
    // Bar chart: items, text measurer, name text color, value text color
    constructor(
        first: ImmutableList<BarChartData>,
        extra: TextMeasurer,
        color: Color,
        labelColor: Color,
    ) : this(0, first, color, labelColor, extra)
    // Border: brush, two values forwarded to the border drawer, draw style
    constructor(
        first: Brush,
        color: Color,
        labelColor: Color,
        extra: DrawStyle,
    ) : this(1, first, color, labelColor, extra)
    override fun invoke(o: Any): Any = when (kind) {
        0 -> {
            val items = first as ImmutableList<BarChartData>
            val measurer = extra as TextMeasurer
            // This cast throws if the bar callback receives another scope type. After it, o is
            // smart-cast for size and onDrawBehind.
            val widthPerBar = with(receiver = o as CacheDrawScope) { 4.dp.toPx() }
            val topCornerRadius = with(receiver = o) { CornerRadius(4.dp.toPx(), 4.dp.toPx()) }
            val minimumBarHeightPx = with(receiver = o) { 2.dp.toPx() }
            // The width left after the n-1 gaps is split evenly and truncated. For example, width
            // 300, gap 10 and 5 items give (300-40)/5 = 52.
            val barWidthPx = ((o.size.width - widthPerBar * (items.size - 1)) / (items.size)).toInt()
            val valuesLayoutResults = items.map {
                Gds.defaultType
                // A fixed width equal to the bar width keeps each centred value text aligned with
                // its bar.
                measurer.measure(
                    text = AnnotatedString("${it.value}"),
                    style = DefaultType.bodyLarge.copy(textAlign = TextAlign.Center),
                    constraints = Constraints.fixedWidth(barWidthPx)
                )
            }
            // maxOf throws on an empty list, so items must be non-empty.
            val valuesHeight = valuesLayoutResults.maxOf { it.size.height }
            val namesLayoutResults = items.map {
                Gds.defaultType
                measurer.measure(
                    text = AnnotatedString(it.label),
                    style = DefaultType.labelSmall.copy(textAlign = TextAlign.Center),
                    constraints = Constraints.fixedWidth(barWidthPx)
                )
            }
            val namesHeight = namesLayoutResults.maxOf { it.size.height }
            // For example, height 200, namesHeight 20 and gap 10 give namesTopPx 170, areaHeight
            // 160 and barsHeight 40. With valuesHeight 24 and minimum 2, barsTop is 134.
            val namesTopPx = o.size.height - namesHeight - widthPerBar
            val namesBottom = namesTopPx
            val areaHeight = namesBottom - widthPerBar
            val barsHeight = o.size.height - areaHeight
            val barsTop = o.size.height - valuesHeight - minimumBarHeightPx - barsHeight
            val maxValue = items.maxOf { it.value }
            // The DrawResult from onDrawBehind is what invoke returns, so the measured layouts are
            // reused by later draws of the cached scope.
            o.onDrawBehind(BarChartBarsDrawFunction(
                items,
                valuesLayoutResults,
                namesLayoutResults,
                color,
                namesTopPx,
                barsTop,
                maxValue,
                minimumBarHeightPx,
                areaHeight,
                barWidthPx,
                topCornerRadius,
                labelColor,
                widthPerBar
            ))
        }
        else -> {
            val brush = first as Brush
            val strokeWidth = extra as DrawStyle
            o as ContentDrawScope
            // The two values are the packed top left offset and size of the border rectangle.
            o.drawContent()
            o.drawRect(brush, Offset(color.value.toLong()), Size(labelColor.value.toLong()), style = strokeWidth)
        }
    }
}
