/*
 * Builds a cache-draw block that turns three weights and a scale into horizontal pixel positions
 * and fixed dp sizes, then hands them to a BadgeDrawer as the draw-behind content. The positions
 * are computed when the cache scope runs, which happens again on a size change, and BadgeDrawer
 * repaints from the stored values.
 */
package app.dispatch

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CacheDrawLambda(
    val scale: Float,
    val firstWeight: Int,
    val secondWeight: Int,
    val thirdWeight: Int,
    val fillColor: Color,
    val strokeColor: Color,
    val accentColor: Color,
    val shadowColor: Color,
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(p1: CacheDrawScope): DrawResult {
        val divisor = scale - 0
        // Horizontal positions are the weights' share of the full width
        val startX = p1.size.width * (firstWeight / divisor)
        // Int divided by Float is float division, so fractions survive: width 300px, scale 10 and
        // weights 2, 7, 5 give startX 60, width1 210 minus 60 = 150 and centerX 150. A zero scale
        // gives infinite or NaN positions rather than an exception.
        val width1 = p1.size.width * (secondWeight / divisor) - startX
        val centerX = p1.size.width * (thirdWeight / divisor)
        val px2 = with(p1) { 2.dp.toPx() }
        val px4 = with(p1) { 4.dp.toPx() }
        val px5 = with(p1) { 5.dp.toPx() }
        val px7 = with(p1) { 7.dp.toPx() }
        val px6 = with(p1) { 6.dp.toPx() }
        val px8 = with(p1) { 8.dp.toPx() }
        val px12 = with(p1) { 12.dp.toPx() }
        val px16 = with(p1) { 16.dp.toPx() }
        // px6 and px4 center the track on the marker's 8dp y, and px16 serves as both the range
        // height and the corner radius.
        return p1.onDrawBehind(
            BadgeDrawer(
                trackColor = fillColor,
                trackTop = px6,
                trackHeight = px4,
                cornerRadius = CornerRadius(px16),
                rangeColor = strokeColor,
                rangeX = startX,
                rangeWidth = width1,
                rangeHeight = px16,
                innerColor = accentColor,
                innerInset = px2,
                innerHeight = px12,
                markerRadius = px7,
                markerX = centerX,
                markerY = px8,
                dotColor = shadowColor,
                dotRadius = px5,
            )
        )
    }
}
