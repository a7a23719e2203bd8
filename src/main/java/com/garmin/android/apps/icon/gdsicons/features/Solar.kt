/*
 * Builds a 24 by 24 vector icon once and caches it in a file-private variable, exposing it through
 * the solarIcon extension property on FeaturesGroup. The first read assembles one filled path with
 * an ImageVector Builder and stores the result, and every later read returns that stored instance.
 * The path holds two closed subpaths, and its even-odd fill turns the inner one into a transparent
 * cut-out.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon; it is null only until the first read of solarIcon assigns it, and nothing
 * here resets it.
 */
private var _solar: ImageVector? = null

val FeaturesGroup.solarIcon: ImageVector
    get() {
        // Once built, the cached vector is returned without rebuilding any geometry.
        if (_solar != null) {
            return _solar!!
        }
        // Viewport and default size are both 24, so one path unit draws as one dp at default size;
        // at 48 dp each unit becomes 2 dp. autoMirror lets the icon flip horizontally in
        // right-to-left layouts.
        _solar = Builder(
            name = "Solar",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Opaque black fill with a null stroke, so the stroke width, cap, join and miter
            // values have no visible effect. EvenOdd leaves unfilled any area that both subpaths
            // enclose.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // Outer outline: straight edges alternate with small arcs that round the corners,
                // and its tips reach (22,12), (12,2), (2,12) and (12,22), one unit in from each
                // viewport edge.
                moveTo(17.867f, 14.489f)
                lineToRelative(0.033f, -0.089f)
                arcToRelative(0.933f, 0.933f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.439f, -0.483f)
                lineTo(22.0f, 12.0f)
                lineToRelative(-3.672f, -1.922f)
                arcToRelative(0.922f, 0.922f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.44f, -0.478f)
                arcToRelative(0.95f, 0.95f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.056f, -0.711f)
                lineToRelative(1.24f, -3.961f)
                lineToRelative(-3.966f, 1.244f)
                arcToRelative(1.099f, 1.099f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.695f, 0.0f)
                arcToRelative(0.967f, 0.967f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.483f, -0.433f)
                lineTo(12.0f, 2.0f)
                lineToRelative(-1.928f, 3.683f)
                curveToRelative(-0.1f, 0.2f, -0.27f, 0.356f, -0.478f, 0.44f)
                arcToRelative(1.098f, 1.098f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.694f, 0.0f)
                lineTo(4.928f, 4.927f)
                lineToRelative(1.239f, 3.96f)
                curveToRelative(0.066f, 0.214f, 0.056f, 0.505f, -0.028f, 0.712f)
                arcToRelative(0.933f, 0.933f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.433f, 0.478f)
                lineTo(2.0f, 12.0f)
                lineToRelative(3.661f, 1.917f)
                arcToRelative(0.93f, 0.93f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.439f, 0.483f)
                lineToRelative(0.033f, 0.089f)
                curveToRelative(0.089f, 0.202f, 0.1f, 0.429f, 0.034f, 0.639f)
                lineToRelative(-1.24f, 3.944f)
                lineToRelative(3.934f, -1.233f)
                arcToRelative(0.922f, 0.922f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.645f, 0.033f)
                lineToRelative(0.105f, 0.045f)
                arcToRelative(0.944f, 0.944f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.483f, 0.433f)
                lineTo(12.0f, 22.0f)
                lineToRelative(1.911f, -3.65f)
                arcToRelative(0.945f, 0.945f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.478f, -0.439f)
                lineToRelative(0.105f, -0.039f)
                arcToRelative(0.922f, 0.922f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.645f, -0.033f)
                lineToRelative(3.933f, 1.233f)
                lineToRelative(-1.233f, -3.939f)
                arcToRelative(0.922f, 0.922f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.028f, -0.644f)
                close()
                // Inner zigzag lying inside the outer outline, so even-odd fill cuts it out. From
                // (12,16.444) it rises 3.888 to y 12.556, runs left to x 8.667, then steps
                // (3.333,-5) to reach (12,7.556).
                moveTo(12.0f, 16.444f)
                verticalLineToRelative(-3.888f)
                horizontalLineTo(8.667f)
                lineToRelative(3.333f, -5.0f)
                verticalLineToRelative(3.333f)
                horizontalLineToRelative(3.333f)
                lineTo(12.0f, 16.444f)
                close()
            }
        }.build()

        // Non-null here because the assignment above has just run.
        return _solar!!
    }
