/*
 * Draws a segmented gauge ring into a Compose DrawScope. The part of each section that progress
 * has passed is drawn in trackColor and the rest in the section's own color, with optional round
 * end caps and a knob at the progress point. invoke with mode 0 runs a mode 1 copy inside an
 * offscreen layer, and that copy does the drawing, so the knob's SrcOut cutout clears pixels of
 * that layer only. All angles are measured after the canvas is rotated by startAngle, so they run
 * from 0.
 */
package com.garmin.android.apps.ui.charts

import androidx.activity.restoreDrawContext
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import kotlinx.collections.immutable.ImmutableList

@Suppress("MagicNumber")
class GaugeArcDrawer(
    val strokeWidth: Float,
    val startAngle: Float,
    val progress: Float,
    val sweepAngle: Float,
    val sections: List<GaugeSection>,
    val drawSectionCaps: Boolean,
    val trackColor: Color,
    val drawProgressCap: Boolean,
    val sectionGap: Float,
    val sectionList: ImmutableList<GaugeSection>,
    val mode: Int
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Mode 0 wraps the drawing in a separate layer; any other mode draws directly.
            when (mode) {
                0 -> {
                    val nativeCanvas = drawContext.canvas.nativeCanvas
                    // Null bounds and paint make the layer cover the whole canvas;
                    // restoreToCount(layer) composites it and returns the canvas to its save count
                    // from before the layer.
                    val layer = nativeCanvas.saveLayer(null, null)
                    // Passing mode 1 makes the copy take the direct-drawing branch instead of
                    // opening another layer.
                    GaugeArcDrawer(
                        strokeWidth,
                        startAngle,
                        progress,
                        sweepAngle,
                        sections,
                        drawSectionCaps,
                        trackColor,
                        drawProgressCap,
                        sectionGap,
                        sectionList,
                        1
                    ).invoke(this)
                    nativeCanvas.restoreToCount(layer)
                    return
                }
                else -> {
                    // Insetting by half the stroke keeps the stroke inside the bounds: a 200×100
                    // area with strokeWidth 20 gives radius 40 and an 80×80 box at (60, 10), whose
                    // stroke reaches y 0 and y 100.
                    val radius = (size.minDimension - strokeWidth) / 2
                    val offsetX = size.width / 2f - radius
                    val offsetY = size.height / 2f - radius
                    val arcTopLeft = Offset(offsetX, offsetY)
                    val arcSize = Size(radius * 2, radius * 2)
                    val center = this.center
                    val context = drawContext
                    val previousSize = context.size
                    // The finally block passes restoreDrawContext the context and the size
                    // captured before this save and rotation, even if a draw call throws.
                    context.canvas.save()
                    try {
                        context.transform.rotate(startAngle, center)
                        // Progress becomes degrees only in (0, 1]; zero, negative and larger
                        // values all give 0. With sweepAngle 270 and progress 0.5, base is 135.
                        val base = if (progress in 0f..1f && progress != 0f) {
                            sweepAngle * progress.toDouble()
                        } else {
                            0.0
                        }.toFloat()
                        var cumulative = 0f
                        for ((index, section) in sections.withIndex()) {
                            val sweep = section.proportion * sweepAngle
                            var gap = sectionGap
                            // Sections sit sectionGap apart. On a partial arc the outer edges stay
                            // flush: with sweepAngle 270, three sections of one third and gap 6,
                            // the arcs run 0–87, 93–177 and 183–270. On a full circle every
                            // section is padded 3° on each side, so the seam at 0° also gets a 6°
                            // gap.
                            val arcStart = cumulative + if (sweepAngle == 360f || index != 0) gap / 2f else 0f
                            if (sweepAngle != 360f) {
                                if (index != 0) {
                                    // Index 0 drops its leading half gap, and the index equal to
                                    // sectionList.lastIndex drops its trailing one.
                                    if (index == sectionList.lastIndex) {
                                        gap -= gap / 2f
                                    }
                                } else {
                                    gap -= gap / 2f
                                }
                            }
                            val segmentSweep = sweep - gap
                            val next = cumulative + sweep
                            when {
                                // A section ending at or before base is fully passed and drawn
                                // wholly in trackColor; one starting after base keeps its own
                                // color.
                                next <= base -> {
                                    drawArc(
                                        color = trackColor,
                                        startAngle = arcStart,
                                        sweepAngle = segmentSweep,
                                        useCenter = false,
                                        topLeft = arcTopLeft,
                                        size = arcSize,
                                        style = Stroke(strokeWidth)
                                    )
                                }
                                cumulative > base -> {
                                    drawArc(
                                        color = section.color,
                                        startAngle = arcStart,
                                        sweepAngle = segmentSweep,
                                        useCenter = false,
                                        topLeft = arcTopLeft,
                                        size = arcSize,
                                        style = Stroke(strokeWidth)
                                    )
                                }
                                else -> {
                                    // The progress ends inside this section: split it in two arcs.
                                    val progressSweep = (base - arcStart).coerceAtMost(segmentSweep).coerceAtLeast(0f)
                                    // progressSweep runs from arcStart to base, kept within the
                                    // drawn segment, so the color boundary lands on base.
                                    val completedStart = arcStart
                                    // For the 93–177 segment, base 135 splits it into 42° of
                                    // trackColor and 42° of section color; base 91, in the leading
                                    // gap, clamps to 0, and base 179, in the trailing gap, clamps
                                    // to the whole 84°.
                                    drawArc(
                                        color = trackColor,
                                        startAngle = completedStart,
                                        sweepAngle = progressSweep,
                                        useCenter = false,
                                        topLeft = arcTopLeft,
                                        size = arcSize,
                                        style = Stroke(strokeWidth)
                                    )
                                    drawArc(
                                        color = section.color,
                                        startAngle = completedStart + progressSweep,
                                        sweepAngle = segmentSweep - progressSweep,
                                        useCenter = false,
                                        topLeft = arcTopLeft,
                                        size = arcSize,
                                        style = Stroke(strokeWidth)
                                    )
                                }
                            }
                            cumulative += sweep
                        }
                        // Both caps have half the stroke width as radius and sit at angles 0 and
                        // cumulative. The start cap turns trackColor once progress is positive,
                        // the end cap only at progress exactly 1. first() and last() throw on an
                        // empty list, so sections must be non-empty here.
                        if (drawSectionCaps) {
                            val capRadius = strokeWidth / 2f
                            val startCapColor = if (progress > 0f) trackColor else sections.first().color
                            val endCapColor = if (progress == 1f) trackColor else sections.last().color
                            drawCircle(
                                startCapColor,
                                capRadius,
                                center = Offset(polarX(radius, 0f, offsetX), polarY(radius, 0f, offsetY))
                            )
                            drawCircle(
                                endCapColor,
                                capRadius,
                                center = Offset(
                                    polarX(radius, cumulative, offsetX),
                                    polarY(radius, cumulative, offsetY)
                                )
                            )
                        }
                        if (drawProgressCap) {
                            val capCenter = Offset(
                                polarX(radius, base, offsetX),
                                polarY(radius, base, offsetY)
                            )
                            // The knob's radius equals strokeWidth, so it is twice as wide as the
                            // ring.
                            drawCircle(
                                trackColor,
                                radius = strokeWidth,
                                center = capCenter
                            )
                            // A transparent source under SrcOut clears the destination it covers.
                            // This ring spans radii strokeWidth to 1.25 × strokeWidth, e.g. 8 to
                            // 10 for strokeWidth 8, leaving a clear halo between knob and arc.
                            val cutoutStroke = strokeWidth / 4f
                            drawCircle(
                                Color.Transparent,
                                radius = strokeWidth + cutoutStroke / 2f,
                                center = capCenter,
                                style = Stroke(cutoutStroke),
                                blendMode = BlendMode.SrcOut
                            )
                        }
                    } finally {
                        restoreDrawContext(context, previousSize)
                    }
                    return
                }
            }
        }
    }
}
