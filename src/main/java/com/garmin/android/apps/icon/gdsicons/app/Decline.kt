/*
 * Builds a 24 by 24 glyph for AppGroup on first read and caches it in a file-private variable. It
 * is one filled path drawn with the non-zero rule. The path is made almost entirely of relative
 * commands, so each point is an offset from where the previous command ended. Editing one segment
 * therefore shifts every point after it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * The default image used to represent this glyph.
 */
val AppGroup.decline: ImageVector
    get() {
        // Fast path: once built, the stored ImageVector is returned without touching PathBuilder.
        val backing = declineCache
        if (backing != null) return backing
        // Each relative arc takes radii, rotation, large-arc and sweep flags, then the end offset.
        // For example, the first arc ends at (17.389 - 0.39, 14.834 - 0.61) = (16.999, 14.224).
        // The path has no close() call, so filling joins its last point back to the start.
        val newGlyph = ImageVector.Builder(
            name = "Decline",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).addPath(
            pathData = PathBuilder().moveTo(17.389f, 14.834f)
                .arcToRelative(0.499f, 0.499f, 0f, false, true, -0.39f, -0.61f)
                .curveToRelative(0.056f, -0.556f, 0.056f, -1.111f, 0.112f, -1.667f)
                .arcToRelative(0.61f, 0.61f, 0f, false, false, -0.333f, -0.61f)
                .curveToRelative(-2.611f, -1.278f, -5.278f, -1.722f, -8.111f, -0.778f)
                .lineToRelative(-0.834f, 0.389f)
                .arcToRelative(1.055f, 1.055f, 0f, false, false, -0.777f, 1f)
                .curveToRelative(-0.056f, 0.5f, -0.223f, 1.332f, -0.223f, 1.776f)
                .arcToRelative(0.5f, 0.5f, 0f, false, true, -0.277f, 0.389f)
                .curveToRelative(-1.473f, 0.55f, -3f, 0.941f, -4.556f, 1.166f)
                .curveToRelative(0.01f, -0.483f, 0.046f, -0.965f, 0.111f, -1.444f)
                .curveToRelative(0.053f, -1.158f, 0.202f, -2.309f, 0.445f, -3.442f)
                .curveToRelative(0.098f, -0.205f, 0.252f, -0.378f, 0.444f, -0.5f)
                .arcToRelative(10.891f, 10.891f, 0f, false, true, 2.889f, -1.555f)
                .arcToRelative(21.732f, 21.732f, 0f, false, true, 11.944f, 0f)
                .arcToRelative(10.94f, 10.94f, 0f, false, true, 3.39f, 1.5f)
                .curveToRelative(0.2f, 0.151f, 0.369f, 0.34f, 0.5f, 0.555f)
                .curveToRelative(0.187f, 1.622f, 0.28f, 3.253f, 0.277f, 4.886f)
                .arcToRelative(43.082f, 43.082f, 0f, false, true, -4.611f, -1.055f)
                .nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            trimPathStart = 0f,
            trimPathEnd = 1f,
            trimPathOffset = 0f
        ).build()
        // Set only after build() succeeds, so the path is assembled on the first successful read
        // and never again.
        declineCache = newGlyph

        return newGlyph
    }

/**
 * Holds the built decline glyph; null means it has not been built yet.
 */
private var declineCache: ImageVector? = null
