/*
 * Draws a scatter plot as a two-stage draw block: axes with grid ticks, colored points and axis
 * labels. Mode 0 receives the CacheDrawScope and registers a mode-1 copy of itself as the
 * draw-behind content; any other mode receives a DrawScope and paints. In the paint pass, each
 * axis range comes from computeAxisData over the data's points. drawAxisTicks then draws that axis
 * and returns the scale used as pixels per unit, and the points are placed by those scales. Labels
 * are drawn last, so they sit above the grid and the points.
 */
package app.dispatch

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ui.charts.AxisLabelTextLayout
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartData
import com.garmin.android.apps.golf.v3.ui.charts.computeAxisData
import com.garmin.android.apps.golf.v3.ui.charts.drawAxisTicks

class ScatterPlotDrawer(
    val plotData: ScatterPlotChartData,
    val gridColor: Color,
    val labelStyle: TextStyle,
    val textMeasurer: TextMeasurer,
    val textColor: Color,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val cacheDrawScope = p1 as CacheDrawScope
                // Function types erase to Function1 at runtime, so the cast to a
                // DrawScope-receiver type succeeds and the DrawScope arrives as p1 in mode 1.
                cacheDrawScope.onDrawBehind(
                    ScatterPlotDrawer(plotData, gridColor, labelStyle, textMeasurer, textColor, 1)
                        as (DrawScope.() -> Unit)
                )
            }
            else -> {
                val drawScope = p1 as DrawScope
                // The same list goes to both tick calls, and whatever it holds afterwards is drawn
                // in the final loop, after the points.
                val axisLabels = arrayListOf<AxisLabelTextLayout>()
                val yAxisData = plotData.yAxisData
                val points = plotData.points
                val yAxisRange = computeAxisData(yAxisData, points)
                var yPixelsPerUnit = drawAxisTicks(
                    drawScope, yAxisData,
                    yAxisRange.valueMin, yAxisRange.valueMax,
                    gridColor, axisLabels, labelStyle, textMeasurer
                )
                val xAxisData = plotData.xAxisData
                val xAxisRange = computeAxisData(xAxisData, points)
                val xPixelsPerUnit = drawAxisTicks(
                    drawScope, xAxisData,
                    xAxisRange.valueMin, xAxisRange.valueMax,
                    gridColor, axisLabels, labelStyle, textMeasurer
                )
                for (point in points) {
                    // A point whose seriesId matches no series is skipped rather than drawn in
                    // some default color.
                    val matchedSeries = plotData.series.firstOrNull { it.seriesId == point.seriesId }
                    if (matchedSeries != null) {
                        val cx = (point.xValue - xAxisRange.valueMin) * xPixelsPerUnit
                        // Canvas y grows downward, so the scaled offset is subtracted from the
                        // height: height 200, yMin 0, 2 px per unit and yValue 30 give cy 140.
                        val cy = drawScope.size.height - (point.yValue - yAxisRange.valueMin) * yPixelsPerUnit
                        val center = Offset(cx, cy)
                        drawScope.drawCircle(
                            color = matchedSeries.color,
                            radius = with(drawScope) { 4.dp.toPx() },
                            center = center
                        )
                    }
                }
                for (layout in axisLabels) {
                    val textResult = layout.result
                    val x = layout.x
                    val y = layout.y
                    drawScope.drawText(textResult, color = textColor, topLeft = Offset(x, y))
                }
                Unit
            }
        }
    }
}
