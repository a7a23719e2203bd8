/*
 * Draws a circular swing-tempo gauge made of two half-circle arcs: the lower-left half shows a
 * rush ratio and the upper-right half shows a similarity value. Each arc can carry a marked target
 * zone, with text stacked in the centre. SwingTempoGraph builds the centre text and passes it to
 * Graph. Graph clamps the inputs, checks the ranges, derives angles and animated colours, and
 * draws two stacked canvases. measureInnerSize and drawTempoArcs are the drawing helpers shared by
 * both canvases.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingtempo

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.adaptTextStyle
import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.model.color
import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.model.tempoStateFor
import com.garmin.android.apps.golf.v3.graphBackgroundColor
import com.garmin.android.apps.golf.v3.ui.common.drawCenteredArc
import com.garmin.android.apps.golf.v3.ui.theme.GolfTextStyle
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * A range is usable only when it is non-empty and lies within 0..1. For example, 0.6..0.4 or
 * 0.5..1.2 fail, and Graph then treats the range as absent, so no target zone is drawn for that
 * half.
 */
fun isValidRange(range: ClosedRange<Float>) =
    range.start < range.endInclusive && range.start >= 0f && range.endInclusive <= 1f

/**
 * Both default ranges, 3/8..5/8, are centred on 0.5. That puts each zone's middle at 180° and
 * 360°, the middle of its half.
 */
@Composable
fun SwingTempoGraph(
    modifier: Modifier,
    ratio: Float?,
    similarity: Float?,
    rushRatioRange: ClosedRange<Float> = (3f / 8f)..(5f / 8f),
    dragRatioRange: ClosedRange<Float> = (3f / 8f)..(5f / 8f),
    title: String = stringResource(R.string.golf_lbl_swing_tempo),
    value: String?,
    description: String? = null,
    style: SwingTempoGraphStyle = SwingTempoGraphStyle(
        progressBarWidth = 17.dp,
        targetZoneBorderWidth = 5.dp,
        textSpacing = 0.dp,
        backgroundColor = Gds.graphBackgroundColor,
        titleTextStyle = adaptTextStyle(Gds.defaultType.titleLarge).withPrimaryColor(),
        tempoTextStyle = GolfTextStyle.displayStyle.withPrimaryColor(),
        secondaryTextStyle = Gds.defaultType.titleLarge.withSecondaryColor().withSecondaryColor(),
        scalable = false
    )
) {
    // Merging descendant semantics makes the title, value and description be announced as one
    // accessibility node.
    Graph(
        modifier =
        modifier.semantics(mergeDescendants = true) {},
        ratio = ratio,
        similarity = similarity,
        rushRatioRange = rushRatioRange,
        dragRatioRange = dragRatioRange,
        style = style,
        content = {

            // Scale only the internal texts
            val scaledDensity = Density(
                density = LocalDensity.current.density,
                fontScale = if (style.scalable) LocalDensity.current.fontScale else 1f
            )


            CompositionLocalProvider(LocalDensity.provides(scaledDensity)) {
                // The two Ref holders are filled inside the density scope, where sp and dp can be
                // turned into pixels. Because the lineHeight is in sp, it is converted with the
                // same font scale as the text.
                val spacing = Ref.IntRef()
                val lineHeight = Ref.IntRef()
                with(LocalDensity.current) {
                    lineHeight.element = style.tempoTextStyle.lineHeight.roundToPx()
                    spacing.element = style.textSpacing.roundToPx()
                }
                // The policy is rebuilt only when the pixel values change. The Ref objects it
                // captures hold exactly those key values.
                val measurePolicy: MeasurePolicy = remember(lineHeight.element, spacing.element) {
                    // Every child is measured with the incoming constraints. The layout then takes
                    // the minimum size if one is imposed; otherwise it takes the widest child and
                    // the summed heights.
                    MeasurePolicy { measurables: List<Measurable>, constraints: Constraints ->
                        val placeables = measurables.map { measurable -> measurable.measure(constraints) }
                        val width = if (constraints.minWidth == 0) {
                            placeables.maxOf {
                                it.width
                            }
                        } else {
                            constraints.minWidth
                        }
                        val height = if (constraints.minHeight == 0) {
                            placeables.sumOf {
                                it.height
                            }
                        } else {
                            constraints.minHeight
                        }
                        layout(width, height) {
                            // The value text sits in the vertical center, the title above it and the description below
                            val valueTop = (height - lineHeight.element) / 2
                            placeables.forEachIndexed { index, placeable ->
                                val x = (width - placeable.width) / 2
                                // Placement depends on child order. Index 0 is the title, index 1
                                // is the value, and any later child, the optional description,
                                // goes below the value line.
                                val y = when (index) {
                                    0 -> valueTop - spacing.element - placeable.height
                                    1 -> valueTop
                                    else -> valueTop + lineHeight.element + spacing.element
                                }
                                placeable.placeRelative(x, y)
                            }
                        }
                    }
                }
                Layout(
                    measurePolicy = measurePolicy,
                    content = {
                        Text(
                            text = title,
                            style = style.titleTextStyle,
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            text = value ?: stringResource(R.string.no_value),
                            style = style.tempoTextStyle,
                            textAlign = TextAlign.Center,
                        )
                        if (description != null) {
                            // The description is emitted only when it is non-null, so the layout
                            // then has two children and nothing is placed below the value.
                            Text(
                                text = description,
                                style = style.secondaryTextStyle,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                )
            }
        },
    )
}

/**
 * Hosts the gauge and draws centre content over it. The ratio and similarity are clamped to 0..1,
 * and invalid ranges become null. A null value hides its progress arc and target zone.
 */
@Composable
fun Graph(
    modifier: Modifier,
    ratio: Float?,
    similarity: Float?,
    rushRatioRange: ClosedRange<Float>?,
    dragRatioRange: ClosedRange<Float>?,
    style: SwingTempoGraphStyle,
    content: @Composable BoxScope.() -> Unit
) {
    // Stroke widths are converted to pixels once per composition. The draw lambdas then read them
    // through the Ref holders.
    val progressBarWidth = Ref.FloatRef()
    val targetZoneBorderWidth = Ref.FloatRef()
    with(LocalDensity.current) {
        progressBarWidth.element = style.progressBarWidth.toPx()
        targetZoneBorderWidth.element = style.targetZoneBorderWidth.toPx()
    }

    val coercedRatio = remember(ratio) {
        ratio?.coerceIn(0f, 1f)
    }
    val coercedSimilarity = remember(similarity) {
        similarity?.coerceIn(0f, 1f)
    }

    val rushRange = remember(rushRatioRange) {
        rushRatioRange?.takeIf(::isValidRange)
    }
    val dragRange = remember(dragRatioRange) {
        dragRatioRange?.takeIf(::isValidRange)
    }

    val remainderBackgroundColor = Gds.colors.graph.remainderBackground
    val borderMarkColor = Gds.colors.graph.borderMark

    // Each half's colour comes from tempoStateFor applied to the clamped value and its checked
    // range, which may be null. The colour is then rebuilt from its packed ULong form.
    val rushRatioState = Color(tempoStateFor(coercedRatio, rushRange).color().toULong())
    val dragRatioState = Color(tempoStateFor(coercedSimilarity, dragRange).color().toULong())

    // Colour changes fade instead of switching at once. The animated value is the colour used for
    // the progress arc.
    val rushTargetZoneColor = animateColorAsState(targetValue = rushRatioState)
    val dragTargetZoneColor = animateColorAsState(targetValue = dragRatioState)

    // Each half of the circle spans 167.5 degrees, starting 6.25 degrees past the bottom (rush) or the top (drag)
    val rushZoneSweepAngle = remember(rushRange) {
        // The sweep is negative because start is below endInclusive. For 3/8..5/8 it is 167.5 ×
        // (−0.25) = −41.875°. drawTempoArcs still centres the zone on its mid-angle.
        rushRange?.let {
            167.5f * (it.start - it.endInclusive)
        }
    }
    val dragZoneSweepAngle = remember(dragRange) {
        dragRange?.let {
            167.5f * (it.start - it.endInclusive)
        }
    }
    // Mid-angles are measured clockwise from the 3 o'clock position. For 3/8..5/8, the rush middle
    // is 0.5 × 167.5 + 96.25 = 180° (the left side). The drag middle is 0.5 × 167.5 + 276.25 =
    // 360° (the right side).
    val rushZoneMidAngle =
        remember(rushRange) { rushRange?.let { ((it.endInclusive + it.start) / 2) * 167.5f + 90f + 6.25f } }
    val dragZoneMidAngle =
        remember(dragRange) { dragRange?.let { ((it.endInclusive + it.start) / 2) * 167.5f + 270f + 6.25f } }

    // −1 marks a missing value. The draw code skips any negative sweep, so animated frames rising
    // from −1 toward 0 are also not drawn.
    val rushProgressSweepAngle =
        animateFloatAsState(if (coercedRatio == null) -1f else coercedRatio * 167.5f)
    val dragProgressSweepAngle =
        animateFloatAsState(if (coercedSimilarity == null) -1f else coercedSimilarity * 167.5f)

    // Both dimensions use IntrinsicSize.Min. The square canvases and the full-size content box
    // then share one bounding box.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(style.backgroundColor)
            .height(IntrinsicSize.Min)
            .width(IntrinsicSize.Min)
    ) {
        // The bottom canvas paints both grey 167.5° tracks and then the coloured progress arcs
        // over them, starting from the same angles.
        Canvas(
            modifier = Modifier.aspectRatio(1f),
            onDraw = {
                val innerSize = measureInnerSize(this, progressBarWidth, targetZoneBorderWidth)
                val topLeft = Offset((size.width - innerSize) / 2f, (size.height - innerSize) / 2f)
                val arcSize = Size(innerSize, innerSize)
                val stroke = Stroke(width = progressBarWidth.element, cap = StrokeCap.Round)
                drawArc(remainderBackgroundColor, 90f + 6.25f, 167.5f, false, topLeft, arcSize, style = stroke)
                drawArc(remainderBackgroundColor, 270f + 6.25f, 167.5f, false, topLeft, arcSize, style = stroke)
                if (rushProgressSweepAngle.value >= 0f) {
                    // The rush progress runs clockwise from 96.25°. A ratio of 1 reaches 263.75°,
                    // which leaves a 12.5° gap around the top and around the bottom.
                    drawArc(
                        rushTargetZoneColor.value, 90f + 6.25f, rushProgressSweepAngle.value, false, topLeft,
                        arcSize, style = stroke
                    )
                }
                if (dragProgressSweepAngle.value >= 0f) {
                    drawArc(
                        dragTargetZoneColor.value, 270f + 6.25f, dragProgressSweepAngle.value, false, topLeft,
                        arcSize, style = stroke
                    )
                }
            }
        )
        // The target-zone rings are drawn on a separate layer above the progress arcs. The cut-out
        // band can then expose the progress arc underneath.
        Canvas(
            // Offscreen compositing so the SrcOut cut-out only clears this layer
            modifier = Modifier.aspectRatio(1f).graphicsLayer(
                compositingStrategy = CompositingStrategy.Offscreen
            ),
            onDraw = {
                val circleSize = measureInnerSize(this, progressBarWidth, targetZoneBorderWidth)
                if (ratio != null && rushZoneMidAngle != null && rushZoneSweepAngle != null) {
                    drawTempoArcs(
                        this, targetZoneBorderWidth.element, progressBarWidth.element, circleSize,
                        rushZoneMidAngle, rushZoneSweepAngle, style.backgroundColor, borderMarkColor
                    )
                }
                if (similarity != null && dragZoneMidAngle != null && dragZoneSweepAngle != null) {
                    // The drag zone uses the same helper with its own angles. It is drawn only
                    // when a similarity value exists.
                    drawTempoArcs(
                        this, targetZoneBorderWidth.element, progressBarWidth.element, circleSize,
                        dragZoneMidAngle, dragZoneSweepAngle, style.backgroundColor, borderMarkColor
                    )
                }
            }
        )
        // The content fills the whole gauge and is centred, so the custom layout receives the
        // gauge's size as its constraints.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

/**
 * Returns the diameter for all arcs: the larger canvas side minus four progress-bar widths and one
 * border width. For example, 300px with a 34px bar and a 10px border gives 300 − 136 − 10 = 154px.
 */
fun measureInnerSize(scope: DrawScope, progressBarWidth: Ref.FloatRef, targetZoneBorderWidth: Ref.FloatRef): Float {
    // Taking the max covers non-square scopes. With aspectRatio(1f), width and height are equal.
    val outerSize = max(scope.size.width, scope.size.height)
    val innerSize = outerSize - (progressBarWidth.element * 4) - targetZoneBorderWidth.element
    return innerSize
}

/**
 * Draws a target zone as concentric rings centred on midAngle. The band as wide as
 * rushRatioRangeWidth is cleared so that the layer below shows through.
 */
fun drawTempoArcs(
    scope: DrawScope,
    targetZoneBorderWidth: Float,
    rushRatioRangeWidth: Float,
    circleSize: Float,
    midAngle: Float,
    sweepAngle: Float,
    fillColor: Color,
    borderColor: Color
) {
    // With a negative sweep this start lies past the mid-angle and the arc sweeps back over it.
    // For 180° and −41.875°, it runs from about 200.9° back to about 159.1°.
    val startAngle = midAngle - sweepAngle / 2f
    // Each stroke below grows by borderWidth, which adds half of it on each side. Every ring is
    // therefore targetZoneBorderWidth wide. For example, with a border of 5 and a width of 34, the
    // strokes are 64, 54, 44 and 34.
    val borderWidth = targetZoneBorderWidth * 2

    // Nested rings: border, fill, border, then the innermost part is cut out
    scope.drawCenteredArc(
        borderColor,
        startAngle,
        sweepAngle,
        circleSize,
        style = Stroke(width = 3 * borderWidth + rushRatioRangeWidth, cap = StrokeCap.Round)
    )
    // The fill ring takes the background colour, so only two thin border lines stay visible around
    // the band.
    scope.drawCenteredArc(
        fillColor,
        startAngle,
        sweepAngle,
        circleSize,
        style = Stroke(width = 2 * borderWidth + rushRatioRangeWidth, cap = StrokeCap.Round)
    )
    // This inner border line lies directly next to the band that is cleared next.
    scope.drawCenteredArc(
        borderColor,
        startAngle,
        sweepAngle,
        circleSize,
        style = Stroke(width = borderWidth + rushRatioRangeWidth, cap = StrokeCap.Round)
    )
    // A transparent source with SrcOut clears the destination where the stroke lands. This opens a
    // band exactly as wide as the progress arc on the offscreen layer.
    scope.drawCenteredArc(
        Color.Transparent,
        startAngle,
        sweepAngle,
        circleSize,
        style = Stroke(width = rushRatioRangeWidth, cap = StrokeCap.Round),
        blendMode = BlendMode.SrcOut
    )
}
