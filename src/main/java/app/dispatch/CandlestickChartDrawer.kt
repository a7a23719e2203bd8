/*
 * Draws a range chart into a Compose content draw scope and resolves which candle a touch selects.
 * Each invoke pass measures the labels and derives integer grid lines and a vertical scale from
 * the candles' low and high values. It then draws the grid, one rounded bar and average-value ring
 * per candle in equal slots to the right of the Y labels, and finally the labels. Selection is
 * shared through the mutable states passed in: when needsSelectionUpdate is set, the candle
 * nearest the touch x is stored and reported, and the flag is cleared. Y labels and X labels go
 * into one list that is drawn last.
 */
package app.dispatch

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ui.charts.AxisData
import com.garmin.android.apps.golf.v3.ui.charts.AxisLabelTextLayout
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartData
import com.garmin.android.apps.golf.v3.ui.charts.ChartGridLinePair
import com.garmin.android.apps.ui.theme.Gds

import kotlinx.collections.immutable.toImmutableList

import kotlin.math.abs
import kotlin.math.max

/**
 * Used as a draw lambda; every call rebuilds the whole layout from data and the current state
 * values, keeping nothing between calls.
 */
class CandlestickChartDrawer(
    private val data: CandlestickChartData,
    private val wickColor: Color,
    private val labelStyle: TextStyle,
    private val textMeasurer: TextMeasurer,

    private val selectedId: Long?,
    private val selectionLineColor: Color,
    private val selectionLineLength: Dp,
    private val markerColor: Color,
    private val onSelectionChanged: (Long?) -> Unit,
    private val labelColor: Color,
    private val selectionLineBottomState: MutableFloatState,
    private val selectionXState: MutableFloatState,
    private val needsSelectionUpdate: MutableState<Boolean>,
    private val touchPositionState: MutableState<Offset>,
    private val selectedCandleState: MutableState<Long?>,

    ) : (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        with(contentDrawScope) {


            val ringWidth = 2.dp.toPx()
            val cornerRadius = 20.dp.toPx().let { CornerRadius(it, it) }
            val xAxisLabelTextLayouts = ArrayList<AxisLabelTextLayout>()
            val candles = data.candles
            val xAxisLabels = candles.map { textMeasurer.measure(it.label, labelStyle) }
            // Leave space for labels
            val xAxisLabelHeight = xAxisLabels.maxOf { it.size.height } + Gds.defaultDimensions.spacing.small.toPx()
            //layout for Y grid
            val highLowValues = candles.flatMap { listOf(it.rangeLowValue, it.rangeHighValue) }.toImmutableList()
            val plotLow = highLowValues.minOrNull() ?: 0
            val plotHigh = highLowValues.maxOrNull() ?: 0
            // The data low is clamped at zero before grid lines are derived.
            val displayLow = maxOf(0, plotLow)
            val displayHigh = plotHigh
            val range = displayHigh - displayLow
            // First increment whose threshold the range exceeds, else 1
            val rangeIncrement = data.yGridLineRangeIncrements.firstOrNull { range > it.rangeMin }?.increments ?: 1
            val gridLines = mutableListOf<Int>()
            val first = displayLow - (displayLow % rangeIncrement)
            val last = displayHigh + rangeIncrement
            for (gridLine in first..last step rangeIncrement) {
                gridLines.add(gridLine)
            }

            // Pads the list to three entries by appending the value one increment below first;
            // every pass appends that same value.
            while (gridLines.size < 3) {
                gridLines.add(first - rangeIncrement)
            }

            // The scale spans the grid lines as well as the data, so in the example the displayed
            // range is 30..100, which is 70 units.
            val displayedLow = minOf(displayLow, gridLines.min())
            val displayedHigh = maxOf(displayHigh, gridLines.max())
            val displayedRange = displayedHigh - displayedLow

            // The labels show each line's magnitude, so a negative line prints without a minus
            // sign.
            val gridLabels = gridLines.map { textMeasurer.measure(AnnotatedString(max(it,-it).toString()), labelStyle) }
            val yAxisLabelWidth =
                gridLabels.maxOfOrNull { it.size.width }?.let { it + Gds.defaultDimensions.spacing.small.toPx() }
                    ?: 0F
            val canvasWidth = size.width - yAxisLabelWidth
            val canvasHeightForCandles = size.height - xAxisLabelHeight
            // Gives pixels per value unit; 70 units on a 350 px plot area gives 5 px per unit.
            val yScale = canvasHeightForCandles / displayedRange
            gridLines.forEachIndexed { lineNumber, lineValue ->
                val lineY = canvasHeightForCandles - (lineValue - displayedLow) * yScale
                if (lineY <= canvasHeightForCandles) {
                    drawLine(
                        wickColor,
                        start = Offset(yAxisLabelWidth, lineY),
                        end = Offset(size.width, lineY)
                    )
                    // With yAxisMinGridLineLabelValue set, only lines at or above its integer value get a label. Without
                    // it, every line does.
                    val showLabel = data.yAxisMinGridLineLabelValue?.let { it.toInt() <= lineValue } ?: true
                    if (showLabel) {
                        // Draw Y axis labels
                        val gridTextLayout = gridLabels[lineNumber]
                        val x = yAxisLabelWidth - Gds.defaultDimensions.spacing.small.toPx() - gridTextLayout.size.width
                        val y = lineY - gridTextLayout.size.height / 2
                        val newAxisLabel = AxisLabelTextLayout(gridTextLayout, x, y)
                        // Y labels are only collected here and are drawn together with the X
                        // labels at the end; a label that overlaps one already collected is
                        // dropped.
                        if (!ChartGridLinePair.overlapsAny(newAxisLabel, xAxisLabelTextLayouts.toImmutableList())) {
                            xAxisLabelTextLayouts.add(newAxisLabel)
                        }
                    }
                }
            }

            val yAxis = AxisData(displayedLow, displayedHigh)
            ChartGridLinePair.ChartGridLineDrawResult(yAxis, yScale, yAxisLabelWidth)


            // Shrink barWidth until all bars fit next to the Y axis labels
            var barWidth = 12
            // Starts at 12 dp per bar and shrinks by 1 dp until the bars fit; for example, 30
            // candles in 300 dp of free width settle at 10 dp.
            while ((candles.size * barWidth).dp.toPx() > size.width - yAxisLabelWidth) {
                barWidth-- // Decrease barWidth until it fits within the canvasWidth
            }

            val barWidthPx = barWidth.dp.toPx()
            val cR = barWidthPx / 2
            val candleMarkerPoints = ArrayList<Offset>()

            fun drawSelectionMarker(x:Float, yCircleCandleMarker:Float) {
                val selectionMarkerPoint = Offset(x, yCircleCandleMarker)
                // The line runs from the bar top up past the canvas top, ending
                // selectionLineLength above y = 0.
                drawLine(
                    selectionLineColor,
                    selectionMarkerPoint,
                    selectionMarkerPoint.copy(y = -selectionLineLength.toPx()),
                )

                this@CandlestickChartDrawer.selectionLineBottomState.floatValue = size.width
                this@CandlestickChartDrawer.selectionXState.floatValue = x
            }

            // Draw candlesticks
            val spaceBetweenBar = canvasWidth / candles.size
            // Candles sit centred in equal slots after the Y labels; 4 candles in 600 px give
            // centres at label width plus 75, 225, 375 and 525.
            var step = spaceBetweenBar / 2 + yAxisLabelWidth
            var iStep = step
            var hasSelection = false
            candles.forEach { candle ->
                // Convert values to Y coordinates
                val yOpen = (yAxis.valueMax - candle.rangeHighValue) * yScale
                val yClose = (yAxis.valueMax - candle.rangeLowValue) * yScale
                val yHigh = (yAxis.valueMax - candle.avgValue) * yScale
                drawRoundRect(
                    color = candle.color,
                    topLeft = Offset(iStep - cR, yOpen),
                    size = Size(barWidthPx, yClose - yOpen),
                    cornerRadius = cornerRadius
                )

                // The marker follows the selectedId passed in, not the selection computed further
                // down in this same pass.
                if (selectedId != null && selectedId == candle.seriesId) {
                    drawSelectionMarker(iStep, yOpen)
                    hasSelection = true
                }
                // draw candle marker
                val circleMarkerPoint = Offset(iStep, yHigh)
                // Drawing the smaller avgValueColor disc over the markerColor disc leaves a ring
                // that is ringWidth thick.
                drawCircle(markerColor, cR, circleMarkerPoint)
                drawCircle(candle.avgValueColor, cR - ringWidth, circleMarkerPoint)
                candleMarkerPoints.add(circleMarkerPoint)
                iStep += spaceBetweenBar
            }

            // Picks the candle whose centre is horizontally closest to the touch x; with no
            // candles the result stays null.
            if (needsSelectionUpdate.value) {
                // calculate selected candle
                var selectionCandleDistance = Float.MAX_VALUE
                var selectedCandleId: Long? = null
                candleMarkerPoints.forEachIndexed { index, candleMarkerPoint ->
                    val distance = abs(touchPositionState.value.x - candleMarkerPoint.x)
                    // Strict less-than keeps the earlier candle when two distances tie.
                    if (distance < selectionCandleDistance) {
                        selectionCandleDistance = distance
                        selectedCandleId = candles[index].seriesId
                    }
                }
                // onSelectionChanged fires only when the chosen id differs from the stored one.
                if (selectedCandleId != selectedCandleState.value) {
                    selectedCandleState.value = selectedCandleId
                    onSelectionChanged(selectedCandleState.value)
                }
                needsSelectionUpdate.value = false
            }

            // draw x labels
            var arrayIndex = 0
            val xAxisCandleLabelTextLayouts = ArrayList<AxisLabelTextLayout>()
            var labelStep = step
            // Places each label centred under its candle and stops at the first one that overlaps
            // an earlier X label.
            while (arrayIndex < candles.size) {
                val l = xAxisLabels[arrayIndex]
                val xLabel = AxisLabelTextLayout(l,labelStep - l.size.width / 2,size.height - l.size.height)
                labelStep += spaceBetweenBar
                if (ChartGridLinePair.overlapsAny(xLabel, xAxisCandleLabelTextLayouts.toImmutableList())) {
                    break
                }
                xAxisCandleLabelTextLayouts.add(xLabel)
                arrayIndex++
            }
            // If any label was stopped, none of the text labels are used, and a bullet is drawn
            // under every candle instead, starting again from step.
            if (arrayIndex < candles.size) {
                // Labels overlap: draw a dot under every candle instead
                val l = textMeasurer.measure("•", labelStyle)
                repeat(candles.size) {
                    xAxisLabelTextLayouts.add(

                        AxisLabelTextLayout(l,step - l.size.width / 2, size.height - l.size.height)
                    )
                    step += spaceBetweenBar
                }
            } else {
                xAxisLabelTextLayouts.addAll(xAxisCandleLabelTextLayouts)
            }
            xAxisLabelTextLayouts.forEach { xAxisLabel ->
                drawText(
                    xAxisLabel.result,
                    color = labelColor,
                    topLeft = Offset(xAxisLabel.x, xAxisLabel.y)
                )
            }

            // The scope's own content is drawn only while a bar matching selectedId was found, and
            // it is drawn on top of the chart.
            if (hasSelection) {
                drawContent()
            }

        }
    }
}
