/*
 * Places a clickable hint box, with rounded corners and a small triangular arrow, at a pixel
 * offset taken from a HintTooltipConfiguration. The main HintTooltip shifts that offset by the
 * arrow height according to the alignment and measures the content. For top and start alignments
 * it then moves the box up or left by its own measured size, so the box sits on the far side of
 * the point. HintTooltipContent fixes the box width and paints the arrow behind the content in the
 * box colour. The is...Aligned helpers sort alignments into groups for both steps, and the text
 * overload wraps a padded label in the default configuration.
 */
package com.garmin.android.apps.ui

import android.graphics.Paint
import android.graphics.Path
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garmin.android.apps.golf.v3.infoPanelBackground
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlin.math.roundToInt

/**
 * Displays hint tooltip
 *
 * @param configuration [HintTooltipConfiguration]
 */
@Composable
fun HintTooltip(
    configuration: HintTooltipConfiguration,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val offset = configuration.offset

    // Density converts the arrow height from dp to whole pixels so it can be added to the integer
    // offset, and converts the result back to dp for the offset modifier.
    val density = LocalDensity.current

    // The same colour fills the rounded box and is passed down for the arrow, so the two read as
    // one shape.
    val background = Gds.infoPanelBackground

    val alignment = configuration.alignment

    // Moves the tooltip away from the anchor by the arrow height, on the side the arrow points to
    val adjustedOffset = offset.run {
        // Groups are tested in order: top, bottom, start, end. Example: at density 2 an 8.dp arrow
        // is 16 px, so TopCenter at (100, 300) becomes (100, 284) and BottomCenter becomes (100,
        // 316).
        when {
            isTopAligned(alignment) ->
                copy(y = y - with(density) { configuration.arrowHeight.toPx() }.roundToInt())

            // Bottom alignments have no helper, so their group is listed inline here.
            listOf(
                HintTooltipAlignment.BottomStart,
                HintTooltipAlignment.BottomCenter,
                HintTooltipAlignment.BottomEnd
            ).contains(alignment) ->
                copy(y = y + with(density) { configuration.arrowHeight.toPx() }.roundToInt())

            isStartAligned(alignment) ->
                copy(x = x - with(density) { configuration.arrowHeight.toPx() }.roundToInt())

            isEndAligned(alignment) ->
                copy(x = x + with(density) { configuration.arrowHeight.toPx() }.roundToInt())

            else -> this
        }
    }

    // Last measured content size in px. It starts at zero, so the first frame applies no
    // translation; once onSizeChanged stores the real size, reading it below triggers
    // recomposition with the correct shift.
    val contentSize = remember { mutableStateOf(IntSize.Zero) }
    val dpOffsetX = with(density) { adjustedOffset.x.toDp() }
    val dpOffsetY = with(density) { adjustedOffset.y.toDp() }
    // Top alignments lift the box by its own height so its bottom edge lands on the adjusted y.
    // Continuing the example with a 120 px tall box, it spans 164 to 284, and the arrow drawn
    // below reaches back to 300.
    val translationY = if (isTopAligned(alignment)) -contentSize.value.height.toFloat() else 0f
    // Start alignments likewise move the box left by its width. End and bottom alignments keep the
    // box's top-left corner at the adjusted offset.
    val translationX = if (isStartAligned(alignment)) -contentSize.value.width.toFloat() else 0f

    // zIndex(1f) draws this box above siblings with a lower z index in the same parent.
    Box(
        modifier = Modifier.offset(
            x = dpOffsetX,
            y = dpOffsetY
        ).zIndex(1f)
    ) {
        // The translation is a graphics-layer transform, so it moves the drawn box without
        // changing its layout size, which is what onSizeChanged reports.
        HintTooltipContent(
            modifier = Modifier
                .onSizeChanged { contentSize.value = it }
                .graphicsLayer { this.translationX = translationX; this.translationY = translationY }
                .background(
                    background,
                    RoundedCornerShape(4.dp)
                )
                .clickable(onClick = { onClick() }),
            configuration = configuration,
            background = background,
            content = { content() }
        )
    }
}

/**
 * Displays a hint tooltip holding the given text, in the default configuration, with the text as
 * Hint shows it. A click does nothing.
 */
@Composable
fun HintTooltip(text: String) {
    HintTooltip(configuration = HintTooltipConfiguration(), onClick = {}) {
        // Padding keeps the label off the rounded edges; the text is drawn in the base background
        // colour on the info-panel fill.
        Text(
            text = text,
            modifier = Modifier.padding(8.dp),
            color = Gds.colors.backgrounds.base,
            style = DefaultType.labelLarge,
        )
    }
}

/**
 * Displays hint tooltip content
 */
@Composable
fun HintTooltipContent(
    modifier: Modifier,
    configuration: HintTooltipConfiguration,
    background: Color,
    content: @Composable () -> Unit
) {
    val alignment = configuration.alignment
    val density = LocalDensity.current
    // tooltipWidthPx is read as pixels and turned into dp for the width modifier, so the box width
    // does not follow the content.
    val tooltipWidth = with(density) { configuration.tooltipWidthPx.toDp() }
    val arrowHeight = with(density) { configuration.arrowHeight.toPx() }
    // The number in arrowAlignment.value is taken as dp and converted to px; it places the arrow
    // along the edge for the corner alignments.
    val arrowAlignment = with(density) { configuration.arrowAlignment.value.dp.toPx() }

    Box(
        modifier = modifier
            .width(tooltipWidth)
            .drawBehind {
                // The path uses the box's local pixel space, with the origin at its top-left
                // corner. drawBehind does not clip, so points past size.height or at negative x
                // are painted outside the box. A new Path is built on every draw pass.
                val path = Path().apply {
                    when (alignment) {
                        // Top alignments put the arrow below the bottom edge, with the tip
                        // arrowHeight further down. Here the base runs from -arrowHeight to
                        // arrowAlignment and the tip sits at x = 0.
                        HintTooltipAlignment.TopEnd -> {
                            moveTo(-arrowHeight, size.height)
                            lineTo(0F, size.height + arrowHeight)
                            lineTo(arrowAlignment, size.height)
                            lineTo(-arrowHeight, size.height)
                        }

                        // The base is 2 × arrowHeight wide and centred on the bottom edge.
                        HintTooltipAlignment.TopCenter -> {
                            moveTo(size.width / 2 - arrowHeight, size.height)
                            lineTo(size.width / 2, size.height + arrowHeight)
                            lineTo(size.width / 2 + arrowHeight, size.height)
                            lineTo(size.width / 2 - arrowHeight, size.height)
                        }

                        // Same triangle as TopCenter, but centred arrowAlignment px from the left
                        // edge.
                        HintTooltipAlignment.TopStart -> {
                            moveTo(arrowAlignment - arrowHeight, size.height)
                            lineTo(arrowAlignment, size.height + arrowHeight)
                            lineTo(arrowAlignment + arrowHeight, size.height)
                            lineTo(arrowAlignment - arrowHeight, size.height)
                        }

                        // End alignments place their points at x = -size.width, one box width left
                        // of the box's left edge.
                        HintTooltipAlignment.EndTop -> {
                            moveTo(-size.width, arrowAlignment - arrowHeight)
                            lineTo(-size.width, arrowAlignment)
                            lineTo(-size.width + arrowHeight, arrowAlignment - arrowHeight)
                            lineTo(-size.width, arrowAlignment - arrowHeight)
                        }

                        HintTooltipAlignment.EndCenter -> {
                            moveTo(-size.width, size.height / 2 - arrowHeight)
                            lineTo(-size.width + arrowHeight, size.height / 2)
                            lineTo(-size.width, size.height / 2 + arrowHeight)
                            lineTo(-size.width, size.height / 2 - arrowHeight)
                        }

                        // Only three points are given here; close() below completes the triangle.
                        HintTooltipAlignment.EndBottom -> {
                            moveTo(-size.width, arrowAlignment - arrowHeight)
                            lineTo(-size.width, arrowAlignment)
                            lineTo(-size.width - arrowHeight, arrowAlignment - arrowHeight)
                        }

                        // Bottom alignments use the top edge, with the tip at y = -arrowHeight.
                        // Because the box was shifted down by arrowHeight, the tip lands back on
                        // the original y.
                        HintTooltipAlignment.BottomStart -> {
                            moveTo(arrowAlignment - arrowHeight, 0F)
                            lineTo(arrowAlignment, -arrowHeight)
                            lineTo(arrowAlignment + arrowHeight, 0F)
                            lineTo(arrowAlignment - arrowHeight, 0F)
                        }

                        HintTooltipAlignment.BottomCenter -> {
                            moveTo(size.width / 2 - arrowHeight, 0F)
                            lineTo(size.width / 2 , -arrowHeight)
                            lineTo(size.width / 2 + arrowHeight, 0F)
                            lineTo(size.width / 2 - arrowHeight, 0F)
                        }

                        HintTooltipAlignment.BottomEnd -> {
                            moveTo(-arrowHeight, 0F)
                            lineTo(0F, -arrowHeight)
                            lineTo(arrowAlignment, 0F)
                            lineTo(-arrowHeight, 0F)
                        }

                        // StartTop and StartBottom build the same triangle: a vertical side on the
                        // left edge from size.height - arrowAlignment down by arrowHeight, with
                        // the third point arrowHeight inside the box.
                        HintTooltipAlignment.StartTop -> {
                            moveTo(0F, size.height - arrowAlignment + arrowHeight)
                            lineTo(0F, size.height - arrowAlignment)
                            lineTo(arrowHeight, size.height - arrowAlignment + arrowHeight)
                            lineTo(0F, size.height - arrowAlignment + arrowHeight)
                        }

                        // The tip at x = arrowHeight lies inside the box, centred vertically.
                        HintTooltipAlignment.StartCenter -> {
                            moveTo(0F, size.height / 2 - arrowHeight)
                            lineTo(arrowHeight, size.height / 2)
                            lineTo(0F, size.height / 2 + arrowHeight)
                            lineTo(0F, size.height / 2 - arrowHeight)
                        }

                        HintTooltipAlignment.StartBottom -> {
                            moveTo(0F, size.height - arrowAlignment + arrowHeight)
                            lineTo(0F, size.height - arrowAlignment)
                            lineTo(arrowHeight, size.height - arrowAlignment + arrowHeight)
                            lineTo(0F, size.height - arrowAlignment + arrowHeight)
                        }

                        else -> Unit
                    }

                    // For an alignment not listed above the path stays empty, so close() and the
                    // draw below paint nothing.
                    close()
                }

                // drawPath on the Android canvas uses a new Paint whose default fill style fills
                // the triangle in the box colour.
                drawIntoCanvas { canvas ->
                    canvas.nativeCanvas.drawPath(
                        path,
                        Paint().apply { color = background.toArgb() }
                    )
                }
            }) {
        content()
    }
}

/**
 * True for the three Top alignments; used both for the upward offset shift and for the height
 * translation.
 */
fun isTopAligned(alignment: HintTooltipAlignment) = listOf(
    HintTooltipAlignment.TopStart,
    HintTooltipAlignment.TopCenter,
    HintTooltipAlignment.TopEnd
).contains(alignment)

/**
 * True for the three Start alignments; used both for the leftward offset shift and for the width
 * translation.
 */
fun isStartAligned(alignment: HintTooltipAlignment) = listOf(
    HintTooltipAlignment.StartTop,
    HintTooltipAlignment.StartCenter,
    HintTooltipAlignment.StartBottom
).contains(alignment)

/**
 * True for the three End alignments; used only for the rightward offset shift, as end-aligned
 * boxes are not translated.
 */
fun isEndAligned(alignment: HintTooltipAlignment) = listOf(
    HintTooltipAlignment.EndTop,
    HintTooltipAlignment.EndCenter,
    HintTooltipAlignment.EndBottom
).contains(alignment)
