/*
 * Draws the small triangular arrow of a hint tooltip as a filled path just outside the container's
 * bounds, on the edge facing the anchor. The tooltip alignment decides which edge gets the arrow.
 * The configured arrow position decides where along that edge it sits. Both coordinates are
 * clamped so the arrow's base stays inside the container.
 */
package com.garmin.android.apps.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class HintTooltipArrowDrawer(
    private val alignment: HintTooltipAlignment,
    private val configuration: HintTooltipConfiguration,
    private val padding: Float,
    private val arrowSize: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val arrowAlignment: HintTooltipArrowPosition = configuration.arrowAlignment

        val containerWidth = scope.size.width
        val containerHeight = scope.size.height

        val isAlignedToStart = isStartAligned(alignment)
        val isAlignedToEnd = isEndAligned(alignment)

        // Arrow positions are selected by the declaration order of HintTooltipArrowPosition
        val arrowX = if (isAlignedToStart) {
            // Start- and end-aligned tooltips put the arrow on the right or left edge, and those x
            // values skip the clamp.
            containerWidth
        } else if (isAlignedToEnd) {
            0f
        } else {
            when (arrowAlignment.ordinal) {
                // Example with width 200, padding 8 and arrowSize 6: ordinals 0 and 1 give 14, and
                // ordinals 3 and 4 give 186. Both fall within the clamp range of 6 to 194.
                0, 1 -> padding + arrowSize
                2 -> containerWidth / 2f
                3, 4 -> containerWidth - padding - arrowSize
                else -> containerWidth / 2f
            }.coerceIn(arrowSize, containerWidth - arrowSize)
        }

        // Only ordinals 5 and 6 move the arrow vertically. Every other position centres it on the
        // side edge.
        val arrowY = when (arrowAlignment.ordinal) {
            5 -> padding + arrowSize
            6 -> containerHeight - padding - arrowSize
            else -> containerHeight / 2f
        }.coerceIn(arrowSize, containerHeight - arrowSize)

        val path = Path()

        // This check comes first, so CenterStart and CenterEnd draw the upward arrow. The start
        // and end branches below only run for alignments outside both lists.
        if (alignment in listOf(
                HintTooltipAlignment.BottomStart,
                HintTooltipAlignment.BottomCenter,
                HintTooltipAlignment.BottomEnd,
            ) ||
            alignment in listOf(
                HintTooltipAlignment.CenterStart,
                HintTooltipAlignment.Center,
                HintTooltipAlignment.CenterEnd,
            )
        ) {
            path.apply {
                // The apex sits at y equal to -arrowSize, above the top edge, so the triangle
                // points up.
                moveTo(arrowX, y = 0f)
                lineTo(arrowX - arrowSize, y = 0f)
                lineTo(arrowX, -arrowSize)
                lineTo(arrowX + arrowSize, y = 0f)
                close()
            }
        } else if (isTopAligned(alignment)) {
            path.apply {
                // The apex sits below the bottom edge, so the triangle points down.
                moveTo(arrowX, containerHeight)
                lineTo(arrowX + arrowSize, containerHeight)
                lineTo(arrowX, containerHeight + arrowSize)
                lineTo(arrowX - arrowSize, containerHeight)
                close()
            }
        } else if (isAlignedToStart) {
            path.apply {
                // The apex sits to the right of the right edge.
                moveTo(containerWidth, arrowY)
                lineTo(containerWidth, arrowY + arrowSize)
                lineTo(containerWidth + arrowSize, arrowY)
                lineTo(containerWidth, arrowY - arrowSize)
                close()
            }
        } else if (isAlignedToEnd) {
            path.apply {
                // The apex sits to the left of the left edge.
                moveTo(0f, arrowY)
                lineTo(0f, arrowY - arrowSize)
                lineTo(-arrowSize, arrowY)
                lineTo(0f, arrowY + arrowSize)
                close()
            }
        }

        // If no branch matched, the path is empty and nothing is drawn. drawPath's default style
        // fills the triangle.
        scope.drawPath(
            path = path,
            color = color,
        )
    }
}
