/*
 * Paints a badge into a DrawScope from pixel values fixed at construction: a full-width track, a
 * rounded range bar, an inset inner bar and a ringed marker, in that order, so each shape covers
 * the ones before it.
 */
package app.dispatch

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BadgeDrawer(
    val trackColor: Color,
    val trackTop: Float,
    val trackHeight: Float,
    val cornerRadius: CornerRadius,
    val rangeColor: Color,
    val rangeX: Float,
    val rangeWidth: Float,
    val rangeHeight: Float,
    val innerColor: Color,
    val innerInset: Float,
    val innerHeight: Float,
    val markerRadius: Float,
    val markerX: Float,
    val markerY: Float,
    val dotColor: Color,
    val dotRadius: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // With CacheDrawLambda's values the track runs from 6dp to 10dp, centered on the marker's
        // 8dp y.
        drawScope.drawRoundRect(
            color = trackColor,
            topLeft = Offset(0f, trackTop),
            size = Size(drawScope.size.width, trackHeight),
            cornerRadius = cornerRadius,
        )
        drawScope.drawRoundRect(
            color = rangeColor,
            topLeft = Offset(rangeX, 0f),
            size = Size(rangeWidth, rangeHeight),
            cornerRadius = cornerRadius,
        )
        // Width shrinks by trackHeight; with CacheDrawLambda's 4dp track height and 2dp inset that
        // leaves 2dp on each side, and the 12dp inner height leaves 2dp above and below inside the
        // 16dp range.
        drawScope.drawRoundRect(
            color = innerColor,
            topLeft = Offset(rangeX + innerInset, innerInset),
            size = Size(rangeWidth - trackHeight, innerHeight),
            cornerRadius = cornerRadius,
        )
        // Drawn in rangeColor and then covered by the dot at the same center, so only a ring of
        // markerRadius minus dotRadius shows: 7dp minus 5dp gives 2dp from CacheDrawLambda.
        drawScope.drawCircle(
            color = rangeColor,
            radius = markerRadius,
            center = Offset(markerX, markerY),
        )
        drawScope.drawCircle(
            color = dotColor,
            radius = dotRadius,
            center = Offset(markerX, markerY),
        )
    }
}
