/*
 * Draws a gauge ring into a Compose DrawScope, either as one sweep-gradient arc or as
 * gap-separated solid sections, with optional round end caps and an optional knob at the progress
 * point. invoke with mode 0 runs a mode 1 copy inside an offscreen layer, and that copy does the
 * drawing, so the knob's SrcOut cutout affects only that layer. The knob is drawn only when
 * progress is non-null; its position then comes from progressState's value if that state is given,
 * otherwise from progress.
 */
package com.garmin.android.apps.ui.charts

import androidx.activity.restoreDrawContext
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import kotlinx.collections.immutable.ImmutableList

@Suppress("MagicNumber")
class GaugeGradientDrawer(
    val strokeWidth: Float,
    val startAngle: Float,
    val useGradient: Boolean,
    val sweepAngle: Float,
    val sections: List<GaugeSection>,
    val drawSectionCaps: Boolean,
    val progress: Float?,
    val progressState: State<Float>?,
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
                    val layer = nativeCanvas.saveLayer(null, null)
                    // The copy differs only in mode 1, so it draws directly rather than nesting
                    // another layer.
                    GaugeGradientDrawer(
                        strokeWidth,
                        startAngle,
                        useGradient,
                        sweepAngle,
                        sections,
                        drawSectionCaps,
                        progress,
                        progressState,
                        sectionGap,
                        sectionList,
                        1
                    ).invoke(this)
                    nativeCanvas.restoreToCount(layer)
                    return
                }
                else -> {
                    // Half the stroke is inset on each side: a 120×120 area with strokeWidth 12
                    // gives radius 54 and a 108×108 box at (6, 6).
                    val radius = (size.minDimension - strokeWidth) / 2
                    val offsetX = size.width / 2f - radius
                    val offsetY = size.height / 2f - radius
                    val arcTopLeft = Offset(offsetX, offsetY)
                    val arcSize = Size(radius * 2, radius * 2)
                    val center = this.center
                    val context = drawContext
                    val previousSize = context.size
                    context.canvas.save()
                    try {
                        // After this rotation about the center, angle 0 is the gauge's first edge;
                        // the finally block hands restoreDrawContext the context and the
                        // pre-drawing size even if drawing throws.
                        context.transform.rotate(startAngle, center)
                        var cumulative = 0f
                        if (useGradient) {
                            // The gradient arc has no gaps, so cumulative is set to its full sweep
                            // to place the end cap.
                            cumulative = sweepAngle
                            val stops = ArrayList<Pair<Float, Color>>()
                            var progressAcc = 0f
                            for (section in sections) {
                                // Each color is pinned at the sum of the proportions before it:
                                // 0.5, 0.3 and 0.2 give stops 0, 0.5 and 0.8, so colors blend
                                // between section starts instead of switching at borders.
                                stops.add(progressAcc to section.color)
                                progressAcc += section.proportion
                            }
                            val brush = Brush.sweepGradient(*stops.toTypedArray())
                            drawArc(
                                brush = brush,
                                startAngle = 0f,
                                sweepAngle = sweepAngle,
                                useCenter = false,
                                topLeft = arcTopLeft,
                                size = Size(radius * 2, radius * 2),
                                style = Stroke(strokeWidth)
                            )
                        } else {
                            for ((index, section) in sections.withIndex()) {
                                val sweep = section.proportion * sweepAngle
                                var gap = sectionGap
                                // Neighbors end sectionGap apart. On a full circle with four
                                // sections of 0.25 and gap 4, the arcs run 2–88, 92–178, 182–268
                                // and 272–358, so the seam at 0° also has a 4° gap. On a partial
                                // arc, the first section and the one at sectionList.lastIndex drop
                                // their outer half gap to meet the ends.
                                val arcStart = cumulative + if (sweepAngle == 360f || index != 0) gap / 2f else 0f
                                if (sweepAngle != 360f) {
                                    if (index != 0) {
                                        if (index == sectionList.lastIndex) {
                                            gap -= gap / 2f
                                        }
                                    } else {
                                        gap -= gap / 2f
                                    }
                                }
                                val segmentSweep = sweep - gap
                                drawArc(
                                    color = section.color,
                                    startAngle = arcStart,
                                    sweepAngle = segmentSweep,
                                    useCenter = false,
                                    topLeft = arcTopLeft,
                                    size = arcSize,
                                    style = Stroke(strokeWidth)
                                )
                                // cumulative advances by the unpadded sweep, so after the loop it
                                // equals sweepAngle times the sum of proportions.
                                cumulative += sweep
                            }
                        }
                        // The caps always use the first and last section colors; first() and
                        // last() throw on an empty list, so sections must be non-empty.
                        if (drawSectionCaps) {
                            val capRadius = strokeWidth / 2f
                            drawCircle(
                                sections.first().color,
                                capRadius,
                                center = Offset(polarX(radius, 0f, offsetX), polarY(radius, 0f, offsetY))
                            )
                            drawCircle(
                                sections.last().color,
                                capRadius,
                                center = Offset(
                                    polarX(radius, cumulative, offsetX),
                                    polarY(radius, cumulative, offsetY)
                                )
                            )
                        }
                        progress?.let { value ->
                            val currentProgress = progressState?.value ?: value
                            // Only progress in (0, 1] moves the knob. With sweepAngle 240 and
                            // progress 0.25 it sits at 60°, while 0 or out-of-range values leave
                            // it at 0°.
                            val base = if (currentProgress in 0f..1f && currentProgress != 0f) {
                                sweepAngle * currentProgress.toDouble()
                            } else {
                                0.0
                            }.toFloat()
                            // The cap takes the color of the section the progress falls into.
                            var cursor = 0.0
                            var color = sections.first().color
                            // Each section owns the half-open range (start, end] of the running
                            // proportion sum, and a later match overwrites an earlier one. With
                            // 0.5, 0.3 and 0.2, progress 0.6 picks the second section and 0.5 the
                            // first. A value of 0, or one above every range, matches nothing and
                            // keeps the first color.
                            for (section in sections) {
                                cursor += section.proportion
                                if (currentProgress.toDouble() > cursor - section.proportion && currentProgress.toDouble() <= cursor) {
                                    color = section.color
                                }
                            }
                            // The knob's radius is strokeWidth, so it is twice as wide as the
                            // ring.
                            drawCircle(
                                color,
                                radius = strokeWidth,
                                center = Offset(polarX(radius, base, offsetX), polarY(radius, base, offsetY))
                            )
                            val cutoutStroke = strokeWidth / 4f
                            // The transparent stroke with SrcOut clears what it covers, a ring
                            // from strokeWidth to 1.25 × strokeWidth around the knob, separating
                            // the knob from the arc.
                            drawCircle(
                                Color.Transparent,
                                radius = strokeWidth + cutoutStroke / 2f,
                                center = Offset(polarX(radius, base, offsetX), polarY(radius, base, offsetY)),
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
