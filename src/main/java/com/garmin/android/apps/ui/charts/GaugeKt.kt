/*
 * Builds circular gauge composables for Jetpack Compose. Four preset wrappers fix the start and
 * sweep angles of either an open arc or a full ring, then hand off to Gauge or ProgressGauge. Both
 * of those normalize section proportions, convert the stroke width to pixels and remember a draw
 * lambda built from all their inputs. They paint that lambda on a square Canvas and layer optional
 * content on top, inset by the stroke width. Gauge can also animate from startValue to value when
 * both are given.
 */
@file:JvmName("GaugeKt")

package com.garmin.android.apps.ui.charts

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import androidx.compose.ui.graphics.Color

/**
 * Open-arc preset: starting at 118 degrees and sweeping 304 ends at 422, i.e. 62 degrees, which
 * leaves a 56-degree gap centred on 90 degrees.
 */
@Composable
fun ArcGauge(
    modifier: Modifier,
    sections: ImmutableList<GaugeSection>,
    value: Float?,
    startValue: Float? = null,
    strokeWidth: Dp,
    minValue: Float = 0f,
    useGradient: Boolean = false,
    drawSectionCaps: Boolean,
    content: (@Composable BoxScope.() -> Unit)?
) {
    // value is clamped before forwarding, so 1.4 becomes 1 and -0.2 becomes 0, while null passes
    // through and disables the animation; startValue is forwarded as given.
    Gauge(
        modifier = modifier,
        sections = sections,
        value = value?.coerceIn(0f, 1f),
        startValue = startValue,
        strokeWidth = strokeWidth,
        minValue = minValue,
        useGradient = useGradient,
        drawSectionCaps = drawSectionCaps,
        startAngle = 118f,
        sweepAngle = 304f,
        content = content
    )
}

@Composable
@JvmName("ArcProgressGauge")
fun ArcProgressGauge(
    strokeWidth: Dp,
    maxValue: Float,
    color: Long,
    modifier: Modifier,
    content: (@Composable BoxScope.() -> Unit)?,
    sections: ImmutableList<GaugeSection>,
    drawProgressCap: Boolean
) {
    // Uses the same 118/304-degree arc as ArcGauge and always turns section caps on.
    ProgressGauge(
        modifier = modifier,
        sections = sections,
        value = 0.6f.coerceIn(0f, 1f),
        color = color,
        drawProgressCap = drawProgressCap,
        strokeWidth = strokeWidth,
        maxValue = maxValue,
        drawSectionCaps = true,
        startAngle = 118f,
        sweepAngle = 304f,
        content = content
    )
}

@Composable
@JvmName("DonutGauge")
fun DonutGauge(
    modifier: Modifier,
    sections: ImmutableList<GaugeSection>,
    value: Float? = null,
    strokeWidth: Dp,
    minValue: Float = 0f,
    content: (@Composable BoxScope.() -> Unit)?
) {
    // Full-ring preset starting at 270 degrees; startValue is fixed to null, so Gauge never
    // animates from here, and gradient and section caps are off.
    Gauge(
        modifier = modifier,
        sections = sections,
        value = value?.coerceIn(0f, 1f),
        startValue = null,
        strokeWidth = strokeWidth,
        minValue = minValue,
        drawSectionCaps = false,
        useGradient = false,
        startAngle = 270f,
        sweepAngle = 360f,
        content = content
    )
}

@Composable
@JvmName("DonutProgressGauge")
fun DonutProgressGauge(
    strokeWidth: Dp,
    maxValue: Float,
    color: Long,
    modifier: Modifier,
    content: (@Composable BoxScope.() -> Unit)?,
    sections: ImmutableList<GaugeSection>,
    drawProgressCap: Boolean
) {
    // Same full ring as DonutGauge, with section caps always off.
    ProgressGauge(
        modifier = modifier,
        sections = sections,
        value = 0.6f.coerceIn(0f, 1f),
        color = color,
        drawProgressCap = drawProgressCap,
        strokeWidth = strokeWidth,
        maxValue = maxValue,
        drawSectionCaps = false,
        startAngle = 270f,
        sweepAngle = 360f,
        content = content
    )
}

@Composable
@JvmName("Gauge")
fun Gauge(
    modifier: Modifier,
    sections: ImmutableList<GaugeSection>,
    value: Float?,
    startValue: Float?,
    strokeWidth: Dp,
    minValue: Float,
    useGradient: Boolean,
    drawSectionCaps: Boolean,
    startAngle: Float,
    sweepAngle: Float,
    content: (@Composable BoxScope.() -> Unit)?
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Recomputed on every recomposition; the result is also used as a remember key below.
        val normalizedSections = sections.normalizeSections()
        val stroke = LocalDensity.current.run { strokeWidth.toPx() }
        // The transition is only set up when both values are present; otherwise animProgress is
        // null and the drawer receives no animated state.
        val animProgress: State<Float>? = if (value != null && startValue != null) {
            // Remembered without keys, so the state is created once for this call site with its
            // target already set to END, which starts the transition toward END on first
            // composition.
            val animationSection = remember {
                MutableTransitionState(AnimatedCircleProgress.START).apply {
                    targetState = AnimatedCircleProgress.END
                }
            }

            val transition = rememberTransition(animationSection, "CircleTransition")
            // Duration scales with the distance: from startValue 0.3 to value 0.8 the tween lasts
            // 0.5 * 1000 = 500 ms, and equal values give a 0 ms tween.
            transition.animateFloat(
                transitionSpec = {
                    tween(
                        durationMillis = (abs(value - startValue) * 1000).toInt(), // 1000 ms per unit of change
                        easing = FastOutSlowInEasing
                    )
                },
                label = "CircleTransitionAnimation"
            ) { section ->
                when (section) {
                    AnimatedCircleProgress.START -> startValue
                    AnimatedCircleProgress.END -> value
                }
            }
        } else {
            null
        }

        // The keys cover every argument handed to the drawer, so a change to any of them,
        // including the animProgress State object, rebuilds the draw lambda.
        val drawScope = remember(
            stroke, startAngle, useGradient, sweepAngle, normalizedSections, drawSectionCaps, value, animProgress,
            minValue, sections
        ) {
            GaugeGradientDrawer(
                stroke, startAngle, useGradient, sweepAngle, normalizedSections, drawSectionCaps, value, animProgress, minValue, sections, 0
            )
        }

        // Padding of half the stroke on each side plus a 1:1 aspect ratio keeps the drawing square
        // and leaves room for the stroke along the edge.
        Canvas(
            modifier = Modifier
                .padding(strokeWidth / 2)
                .aspectRatio(1f),
            onDraw = drawScope
        )
        if (content != null) {
            // Content fills the outer Box but is inset by the full stroke width so it sits inside
            // the ring; it is aligned top-start, not centred.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(strokeWidth),
                contentAlignment = Alignment.TopStart,
                content = content
            )
        }
    }
}

/**
 * Unlike Gauge, value is non-null and no animation is built; the Long color is turned into a
 * Compose Color when the drawer is created.
 */
@Composable
@JvmName("ProgressGauge")
fun ProgressGauge(
    modifier: Modifier,
    sections: ImmutableList<GaugeSection>,
    value: Float,
    color: Long,
    drawProgressCap: Boolean,
    strokeWidth: Dp,
    maxValue: Float,
    drawSectionCaps: Boolean,
    startAngle: Float,
    sweepAngle: Float,
    content: (@Composable BoxScope.() -> Unit)?
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        val normalizedSections = sections.normalizeSections()
        val stroke = LocalDensity.current.run { strokeWidth.toPx() }
        // Any change to these keys rebuilds the draw lambda; otherwise the same one is reused
        // across recompositions.
        val drawScope = remember(
            stroke, startAngle, value, sweepAngle, normalizedSections, drawSectionCaps, color, drawProgressCap, maxValue, sections
        ) {
            GaugeArcDrawer(
                stroke, startAngle, value, sweepAngle, normalizedSections, drawSectionCaps, Color(color), drawProgressCap, maxValue, sections, 0
            )
        }
        Canvas(
            modifier = Modifier
                .padding(strokeWidth / 2)
                .aspectRatio(1f),
            onDraw = drawScope
        )
        if (content != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(strokeWidth),
                contentAlignment = Alignment.TopStart,
                content = content
            )
        }
    }
}

fun ImmutableList<GaugeSection>.normalizeSections(): List<GaugeSection> {
    // The check below is exact Float equality, so a sum that is off only by rounding still goes
    // through the rescaling, which leaves the values nearly unchanged.
    val totalProportion = map(GaugeSection::proportion).sum()

    // Check if sections are already normalized
    if (totalProportion == 1f) {
        // An already-normalized list is returned as the same instance, not a copy.
        return this
    }

    // Each proportion is divided by the total while the color and order are kept: proportions 1, 1
    // and 2 sum to 4 and become 0.25, 0.25 and 0.5.
    return map { GaugeSection(it.proportion / totalProportion, it.color) }
}

// X coordinate of a point on a circle of radius r at the given angle, shifted by offset + r
fun polarX(r: Float, degrees: Float, radius: Float): Float =
    (r * cos(Math.toRadians(degrees.toDouble())) + (radius + r)).toFloat()

// Y coordinate of a point on a circle of radius r at the given angle, shifted by offset + r
fun polarY(r: Float, degrees: Float, radius: Float): Float =
    (r * sin(Math.toRadians(degrees.toDouble())) + (radius + r)).toFloat()
