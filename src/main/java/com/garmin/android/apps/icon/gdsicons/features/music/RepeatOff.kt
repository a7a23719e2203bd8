/*
 * Builds the RepeatOff icon on first call as a 24-by-24 vector of two opaque black filled paths
 * and returns the cached instance afterwards. Its two outlines match the first two paths of the
 * RepeatAllOn getter to the last decimal, traced in reverse point order, and it has no dot path.
 */
package com.garmin.android.apps.icon.gdsicons.features.music

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.features.MusicGroup

// Built on first access and cached afterwards.
private var repeatOffIcon: ImageVector? = null

fun MusicGroup.getRepeatOff(): ImageVector {
    // A non-null repeatOffIcon short-circuits the elvis; otherwise also stores the built vector
    // and returns it. Because the MusicGroup receiver is never read, all callers share that one
    // vector.
    return repeatOffIcon ?: ImageVector.Builder(
        "RepeatOff",
        24.dp,
        24.dp,
        24f,
        24f,
        autoMirror = false,
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Starts at the end of the upper band's short inner-edge curves and runs them
            // backwards to (8.75, 7). With one closed contour and NonZero fill, the tracing
            // direction does not change what is painted.
            moveTo(8.9142f, 7.0087f)
            curveTo(8.8597f, 7.0043f, 8.806f, 7f, 8.75f, 7f)
            curveTo(6.405f, 7f, 4.5f, 8.905f, 4.5f, 11.25f)
            curveTo(4.5f, 11.78f, 4.6f, 12.29f, 4.78f, 12.76f)
            lineTo(3.395f, 13.335f)
            curveTo(3.145f, 12.69f, 3.005f, 11.985f, 3.005f, 11.25f)
            curveTo(3.005f, 8.16f, 5.44f, 5.645f, 8.5f, 5.515f)
            verticalLineTo(5.5f)
            horizontalLineTo(14.5f)
            verticalLineTo(3.5f)

            // The tip at (19, 6.25) lies midway between the arrowhead's ends at y 3.5 and 9, level
            // with the band's center.
            lineTo(19f, 6.25f)
            lineTo(14.5f, 9f)
            verticalLineTo(7f)
            horizontalLineTo(9f)
            verticalLineTo(7.015f)
            curveTo(8.971f, 7.0133f, 8.9425f, 7.011f, 8.9142f, 7.0087f)
            close()
        }

        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            moveTo(19.22f, 9.74f)
            lineTo(20.605f, 9.165f)
            curveTo(20.855f, 9.81f, 21f, 10.515f, 21f, 11.25f)
            curveTo(21f, 14.34f, 18.56f, 16.855f, 15.5f, 16.985f)
            verticalLineTo(17f)
            horizontalLineTo(9.5f)
            verticalLineTo(19f)

            // The lower arrow is the upper one turned 180 degrees around (12, 11.25), so its tip
            // is (24 - 19, 22.5 - 6.25) = (5, 16.25).
            lineTo(5f, 16.25f)
            lineTo(9.5f, 13.5f)
            verticalLineTo(15.5f)
            horizontalLineTo(15f)
            verticalLineTo(15.485f)
            curveTo(15.0291f, 15.4867f, 15.0575f, 15.489f, 15.0858f, 15.4913f)
            curveTo(15.1403f, 15.4957f, 15.1941f, 15.5f, 15.25f, 15.5f)
            curveTo(17.595f, 15.5f, 19.5f, 13.595f, 19.5f, 11.25f)
            curveTo(19.5f, 10.72f, 19.4f, 10.21f, 19.22f, 9.74f)
            close()
        }
    }.build().also { repeatOffIcon = it }
}
