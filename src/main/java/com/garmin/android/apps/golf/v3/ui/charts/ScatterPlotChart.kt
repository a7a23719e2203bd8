/*
 * Draws a square, bordered scatter plot in Compose, plus a legend row for its series.
 * ScatterPlotDrawer computes integer bounds for both axes once, when it is created, using
 * computeAxisData. On each draw it calls drawAxisTicks for the x axis and then the y axis, and
 * then places the points. drawAxisTicks draws the grid lines, keeps only labels that do not
 * overlap earlier ones, and returns the pixels per unit that the drawer reuses for the y positions
 * of points. In compact mode no text measurer is passed, so only lines are drawn.
 */
package com.garmin.android.apps.golf.v3.ui.charts

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ColorResources
import com.garmin.android.apps.ui.patterns.legend.LegendBar
import com.garmin.android.apps.ui.patterns.legend.LegendItem
import com.garmin.android.apps.ui.patterns.legend.LegendSymbol
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
private fun Chart(data: ScatterPlotChartData, textStyle: TextStyle, modifier: Modifier) {
    val blue400 = ColorResources.blue400
    val light300 = ColorResources.grayLight300
    val textMeasurer = rememberTextMeasurer()
    val shape = RoundedCornerShape(DefaultDimensions.spacing.medium)

    val borderedModifier = modifier
        .fillMaxSize()
        .background(Gds.colors.background.chartBackground, shape)
        .border(1.dp, Gds.colors.border.chartBorder, shape)

    // The drawer is rebuilt only when one of these keys changes, so axis bounds are not recomputed
    // on every recomposition.
    val drawer = remember(data, blue400, textStyle, textMeasurer, light300) {
        ScatterPlotDrawer(
            data,
            blue400,
            textStyle,
            textMeasurer,
            light300
        )
    }
    Box(
        modifier = borderedModifier.drawWithCache(drawer)
    )
}

/**
 * The chart's height is capped at maxHeight, and aspectRatio(1f) keeps the chart square.
 */
@Composable
@JvmName("ScatterPlotChart")
fun ScatterPlotChart(data: ScatterPlotChartData, maxHeight: Dp, modifier: Modifier) {
    Chart(
        data,
        DefaultType.labelSmall.withSecondaryColor(),
        modifier
            .heightIn(min = 0.dp, max = maxHeight)
            .aspectRatio(1f),
    )
}

@Composable
fun ScatterPlotChartLabels(seriesData: ImmutableList<ScatterPlotChartSeries>) {
    // Legend entries keep the series order; the points themselves are all drawn in one accent
    // color, whatever their series.
    val legendItems = seriesData.map {
        LegendItem(
            it.label,
            LegendSymbol.Circle(it.color)
        )
    }
    LegendBar(
        legendItems = legendItems.toImmutableList()
    )
}

/**
 * Bounds come from forcedMin or the smallest value, and from the largest value. Then come
 * centering, percentage padding, outward rounding to multiples of 50 and fixed padding, in that
 * order; a forced min is never padded or rounded. Example with values 30..180 and padding 0.1:
 * padding 15 gives 15..195, and rounding gives -50..200. Empty data starts from 0..0.
 */
internal fun computeAxisData(
    axisData: ScatterPlotChartAxisData,
    data: ImmutableList<ScatterPlotChartPoint>,
): AxisData {
    var min: Int
    var minIsOverriden: Boolean

    axisData.forcedMin?.also {
        min = it.toInt()
        minIsOverriden = true
    } ?: run {
        min = if (data.size > 0) {
            data.minOf { point ->
                if (axisData.xAxis) point.xValue else point.yValue
            }
        } else {
            0
        }
        minIsOverriden = false
    }

    var max = if (data.size > 0) {
        data.maxOf { point ->
            if (axisData.xAxis) point.xValue else point.yValue
        }
    } else {
        0
    }

    // adjust bounds
    axisData.center?.also {
        // The range becomes symmetric about zero, with a half-width equal to the larger gap
        // between center and either bound. For example, center 0 with -40..100 gives -100..100.
        // This replaces even a forced min.
        val center = it.toInt()
        max = maxOf(center - min, max - center)
        min = -1 * max
    }

    axisData.minMaxPaddingPercentage?.also {
        val padding = ((max - min) * it.toFloat()).toInt()
        max += padding
        if (!minIsOverriden) {
            min -= padding
        }
    }

    // Integer division truncates toward zero, so max 195 becomes 200, min 15 becomes -50, and min
    // -30 also becomes -50.
    if (max % 50 != 0) {
        max = (max / 50 + 1) * 50
    }
    if (!minIsOverriden && min % 50 != 0) {
        min = (min / 50 - 1) * 50
    }

    // This padding comes after rounding, so it moves the bounds off the 50 grid; for example, 10
    // turns -50..200 into -60..210.
    axisData.minMaxPaddingValueAfterRounding?.also {
        val padding = it.toInt()
        max += padding
        if (!minIsOverriden) {
            min -= padding
        }
    }
    return AxisData(min, max)
}

/**
 * Draws lineCount + 1 evenly spaced grid lines, vertical for the x axis and horizontal for the y
 * axis, and their labels when a measurer is given. Returns the axis length in px divided by max -
 * min. Labels are checked against, and appended to, existingAxisTexts.
 */
internal fun drawAxisTicks(
    drawScope: DrawScope,
    axisData: ScatterPlotChartAxisData,
    min: Int,
    max: Int,
    borderColor: Color,
    existingAxisTexts: ArrayList<AxisLabelTextLayout>,
    textStyle: TextStyle,
    textMeasurer: TextMeasurer?
): Float {
    val chartRange = max - min
    val lineCount = axisData.lineCount
    val xAxis = axisData.xAxis

    // With linesFromZero, spacing uses max alone and lines start at 0; for example, a range of 250
    // with lineCount 4 gives spacing 50.
    val rangeLength = if (axisData.linesFromZero) max else chartRange

    var distance = rangeLength.toFloat() / (lineCount + 1).toFloat()
    axisData.lineRoundingPlaceValue?.also { roundingPlaceValue ->
        val distanceInt = distance.roundToInt()
        val roundingPlaceValueInt = roundingPlaceValue.toInt()
        // A spacing that is not a multiple of lineRoundingPlaceValue moves away from zero to the
        // next multiple; for example, 50 with 20 becomes 60.
        distance = if (distanceInt % roundingPlaceValueInt != 0) {
            (((distanceInt / roundingPlaceValueInt) + (if (distance > 0f) 1 else -1)) * roundingPlaceValueInt).toFloat()
        } else {
            distanceInt.toFloat()
        }
    }

    val minAdjustedForRounding =
        if (axisData.linesFromZero) {
            0f
        } else {
            // Float % keeps min's sign, so min snaps toward zero onto a multiple of the spacing;
            // for example, -70 with spacing 60 gives -60.
            min.toFloat() - (min.toFloat() % distance)
        }

    val axisStartPx = if (xAxis) drawScope.size.width else drawScope.size.height

    val pxPerPoint = axisStartPx / chartRange
    for (i in 0..lineCount) {
        val lineValue = (i.toFloat() * distance) + minAdjustedForRounding
        val yInPx = axisStartPx - ((lineValue - min) * pxPerPoint)
        // Skips values below min, which would land past the bottom or left edge.
        if (yInPx > axisStartPx) {
            continue
        }

        val (start, end) = if (xAxis) {
            Pair(Offset(axisStartPx - yInPx, 0f), Offset(axisStartPx - yInPx, drawScope.size.height))
        } else {
            Pair(Offset(0f, yInPx), Offset(drawScope.size.width, yInPx))
        }

        drawScope.drawLine(
            color = borderColor,
            start = start,
            end = end,
        )

        textMeasurer?.also { nonNullTextMeasurer ->
            // no label for a line lying on the top-left corner
            if (!(start.x > 0f || start.y > 0f)) {
                return@also
            }
            // The label shows the absolute rounded value, so negative values appear without a
            // minus sign.
            val lineValueTextLayout = nonNullTextMeasurer.measure(
                text = AnnotatedString(
                    abs(lineValue.roundToInt()).toString()
                ),
                style = textStyle,
            )

            val textX = if (xAxis) {
                start.x + with(drawScope) { 2.dp.toPx() }
            } else {
                with(drawScope) { DefaultDimensions.spacing.small.toPx() }
            }
            val textY = if (xAxis) {
                drawScope.size.height - with(drawScope) { DefaultDimensions.spacing.medium.toPx() }
            } else {
                start.y - with(drawScope) { 2.dp.toPx() }
            } - lineValueTextLayout.size.height

            val candidateAxisTextLayout = AxisLabelTextLayout(
                lineValueTextLayout,
                textX,
                textY,
            )

            // Drops labels that would run past the right edge (x axis) or above the top (y axis).
            if (
                (xAxis && !(lineValueTextLayout.size.width + textX < axisStartPx)) ||
                (xAxis.not() && !(textY > 0f))
            ) {
                return@also
            }

            val candidateBoundingBox = candidateAxisTextLayout.toRect()
            // Lines are visited from min upward, so a later label that overlaps an earlier one is
            // dropped.
            val hasVisibleOverlap = existingAxisTexts
                .toImmutableList()
                .any { axisTextLayout ->
                    Rect.intersects(candidateBoundingBox, axisTextLayout.toRect())
                }

            if (hasVisibleOverlap) {
                return@also
            }

            existingAxisTexts.add(
                AxisLabelTextLayout(
                    lineValueTextLayout,
                    textX,
                    textY,
                )
            )
        }
    }
    return pxPerPoint
}

/**
 * Implements the drawWithCache callback; both axes' bounds are derived from the same point list.
 */
private class ScatterPlotDrawer(
    private val data: ScatterPlotChartData,
    private val borderColor: Color,
    private val textStyle: TextStyle,
    private val textMeasurer: TextMeasurer,
    private val accentColor: Color
) : (CacheDrawScope) -> DrawResult {
    private val yAxisData = computeAxisData(data.yAxisData, data.points)
    private val xAxisData = computeAxisData(data.xAxisData, data.points)

    override fun invoke(scope: CacheDrawScope): DrawResult {
        return scope.onDrawBehind {
            // Each axis gets a fresh label list per draw, so x labels are never checked against y
            // labels.
            val verticalLineTextLayouts = arrayListOf<AxisLabelTextLayout>()
            drawAxisTicks(
                this, data.xAxisData, xAxisData.valueMin, xAxisData.valueMax, borderColor, verticalLineTextLayouts,
                textStyle,
                if (data.compact) null else textMeasurer
            )
            val horizontalLinesTextLayouts = arrayListOf<AxisLabelTextLayout>()
            val yPxPerPoint = drawAxisTicks(
                this,
                data.yAxisData,
                yAxisData.valueMin,
                yAxisData.valueMax,
                borderColor,
                horizontalLinesTextLayouts,
                textStyle,
                if (data.compact) null else textMeasurer
            )

            // draw points
            val xPxPerPoint = size.width / (xAxisData.valueMax - xAxisData.valueMin).toFloat()
            // Points are drawn after the grid lines, so they appear on top of them.
            data.points.forEach { dataPoint ->
                val xInPx = (dataPoint.xValue - xAxisData.valueMin).toFloat() * xPxPerPoint
                val yInPx =
                    size.height - ((dataPoint.yValue - yAxisData.valueMin) * yPxPerPoint)
                // The strict comparisons also drop points lying exactly on the x or y minimum.
                if (xInPx > 0f && yInPx < size.height) {
                    drawCircle(
                        color = accentColor,
                        radius = with(this) { DefaultDimensions.spacing.small.toPx() },
                        center = Offset(
                            x = xInPx,
                            y = yInPx
                        )
                    )
                }
            }
        }
    }
}
