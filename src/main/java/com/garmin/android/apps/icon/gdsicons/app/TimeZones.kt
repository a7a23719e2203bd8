/*
 * Lazily builds the AppGroup.TimeZones icon, a 24 by 24 dp ImageVector, and caches it in a
 * file-private variable so the Builder runs only while the cache is empty. Two black paths are
 * added in order. The first is a non-zero path of separate tiles that together cover a circle
 * split by horizontal and vertical gaps. The second is an even-odd path with a small disc in the
 * lower right, whose inner six-point polygon is cut out as a hole. Tiles near the disc end in
 * curves that keep clear of it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built icon after the first read and is null before that.
 */
private var timeZonesIcon: ImageVector? = null

/**
 * Standard size:
 * - Size:      24 x 24 dp
 * - ViewBox:   0 0 24 24
 */
internal val AppGroup.TimeZones: ImageVector
    get() {
        // A non-null cache short-circuits the getter, so every later read gets the same
        // ImageVector instance.
        if (timeZonesIcon != null) {
            return timeZonesIcon!!
        }
        timeZonesIcon = Builder(
            name = "TimeZones",
            defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f,
        ).apply {
            // Each tile is its own closed subpath. Under NonZero, any overlap between tiles would
            // stay filled rather than cancel out as it would under even-odd.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(13.885f, 2.751f)
                lineToRelative(-0.090f, -0.127f)
                arcToRelative(9.836f, 9.836f, 0.0f, false, false, -1.266f, -0.153f)
                verticalLineToRelative(4.235f)
                lineToRelative(3.320f, -0.005f)
                curveToRelative(-0.466f, -1.308f, -1.117f, -2.78f, -1.964f, -3.95f)
                close()
                // The tiles line up on shared edges. Rows stop at y 10.941 and restart at about
                // 12.01, and columns stop at x 11.47 and restart at 12.53, which leaves gaps of
                // about 1.06 to 1.07 units.
                moveTo(16.23f, 7.765f)
                horizontalLineToRelative(-3.70f)
                verticalLineToRelative(3.176f)
                horizontalLineToRelative(4.235f)
                curveToRelative(-0.032f, -1.19f, -0.207f, -2.017f, -0.535f, -3.176f)
                close()
                moveTo(11.470f, 10.941f)
                lineTo(7.766f, 10.941f)
                curveToRelative(0.031f, -1.19f, 0.211f, -2.017f, 0.534f, -3.176f)
                horizontalLineToRelative(3.172f)
                verticalLineToRelative(3.176f)
                close()
                moveTo(10.359f, 2.751f)
                curveToRelative(-0.778f, 1.170f, -1.371f, 2.642f, -1.80f, 3.950f)
                lineToRelative(2.912f, 0.005f)
                lineTo(11.471f, 2.471f)
                lineToRelative(-0.115f, 0.007f)
                curveToRelative(-0.264f, 0.016f, -0.655f, 0.040f, -0.865f, 0.072f)
                lineToRelative(-0.132f, 0.201f)
                close()
                moveTo(11.47f, 15.177f)
                lineTo(8.295f, 15.177f)
                curveToRelative(-0.339f, -1.160f, -0.482f, -1.970f, -0.530f, -3.166f)
                horizontalLineToRelative(3.707f)
                lineToRelative(-0.010f, 3.176f)
                close()
                moveTo(10.550f, 20.005f)
                lineTo(10.846f, 20.402f)
                // This reflective curve follows a straight segment, so there is no earlier control
                // point to mirror. By the SVG path rule, its first control point is therefore the
                // current point.
                reflectiveCurveToRelative(0.132f, 0.058f, 0.625f, 0.080f)
                verticalLineToRelative(-4.247f)
                lineToRelative(-2.806f, 0.011f)
                curveToRelative(0.460f, 1.234f, 1.080f, 2.652f, 1.884f, 3.759f)
                close()
                // Starting at (16.639, 12.761), the short arc and the curve bend this tile's
                // corner away from the disc, and the curve ends near (12.53, 14.6). The point
                // (16.294, 12.741) lies about 5.08 from the disc centre at (16.235, 17.824), well
                // outside the disc's 3.703 radius.
                moveTo(16.639f, 12.761f)
                arcToRelative(3.911f, 3.911f, 0.0f, false, false, -0.345f, -0.020f)
                curveToRelative(-1.541f, 0.0f, -2.886f, 0.730f, -3.765f, 1.864f)
                lineTo(12.529f, 12.00f)
                horizontalLineToRelative(4.236f)
                curveToRelative(-0.003f, 0.10f, -0.034f, 0.276f, -0.062f, 0.442f)
                arcToRelative(4.986f, 4.986f, 0.0f, false, false, -0.050f, 0.320f)
                horizontalLineToRelative(-0.014f)
                close()
                moveTo(17.776f, 10.941f)
                lineTo(21.0f, 10.941f)
                curveToRelative(-0.069f, -1.265f, -0.318f, -2.101f, -0.842f, -3.176f)
                horizontalLineToRelative(-2.864f)
                curveToRelative(0.297f, 1.160f, 0.450f, 1.985f, 0.482f, 3.176f)
                close()
                moveTo(3.863f, 7.765f)
                horizontalLineToRelative(3.372f)
                curveToRelative(-0.301f, 1.160f, -0.497f, 1.985f, -0.530f, 3.176f)
                lineTo(3.0f, 10.941f)
                curveToRelative(0.069f, -1.265f, 0.323f, -2.101f, 0.863f, -3.176f)
                close()
                moveTo(6.706f, 12.01f)
                lineTo(3.0f, 12.017f)
                curveToRelative(0.069f, 1.265f, 0.323f, 2.086f, 0.858f, 3.166f)
                horizontalLineToRelative(3.377f)
                curveToRelative(-0.317f, -1.165f, -0.481f, -1.980f, -0.530f, -3.171f)
                close()
                moveTo(9.427f, 20.142f)
                curveToRelative(-2.065f, -0.608f, -3.822f, -2.149f, -4.992f, -3.896f)
                horizontalLineToRelative(3.15f)
                curveToRelative(0.444f, 1.276f, 1.059f, 2.737f, 1.842f, 3.896f)
                close()
                moveTo(9.088f, 2.937f)
                curveTo(7.124f, 3.545f, 5.446f, 5.0f, 4.324f, 6.642f)
                horizontalLineToRelative(3.038f)
                curveToRelative(0.413f, -1.217f, 0.990f, -2.599f, 1.726f, -3.705f)
                close()
                // The arc of radius 4.779 down to (17.654, 12.937) curves around the disc. That
                // radius is about 1.08 more than the disc's 3.703, which leaves a roughly even gap
                // between this tile and the disc.
                moveTo(17.694f, 12.193f)
                lineTo(17.702f, 12.011f)
                lineTo(21.0f, 12.011f)
                curveToRelative(-0.058f, 1.022f, -0.201f, 2.218f, -0.567f, 3.118f)
                arcToRelative(4.779f, 4.779f, 0.0f, false, false, -2.779f, -2.192f)
                curveToRelative(0.017f, -0.181f, 0.030f, -0.502f, 0.040f, -0.744f)
                close()
                moveTo(19.565f, 6.70f)
                curveToRelative(-1.027f, -1.53f, -2.504f, -2.938f, -4.246f, -3.62f)
                curveToRelative(0.678f, 1.085f, 1.213f, 2.440f, 1.604f, 3.62f)
                horizontalLineToRelative(2.642f)
                close()
            }
            // Added after the tile path, so this even-odd shape paints on top of it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd,
            ) {
                // Four quarter arcs of radius 3.703 start at (12.53, 17.824) and pass through
                // (16.235, 14.118), (19.941, 17.824) and (16.235, 21.529), closing a full circle
                // centred near (16.235, 17.824).
                moveTo(12.53f, 17.824f)
                arcToRelative(3.703f, 3.703f, 0.0f, false, true, 3.705f, -3.706f)
                arcToRelative(3.703f, 3.703f, 0.0f, false, true, 3.706f, 3.706f)
                arcToRelative(3.703f, 3.703f, 0.0f, false, true, -3.706f, 3.705f)
                arcToRelative(3.703f, 3.703f, 0.0f, false, true, -3.706f, -3.705f)
                close()
                // This polygon lies wholly inside the circle; for example, (18.427, 16.071) is
                // about 2.81 from the centre. Under EvenOdd its area is enclosed twice, so it
                // stays unpainted as a hole.
                moveTo(14.393f, 17.056f)
                lineTo(16.235f, 18.353f)
                lineTo(18.427f, 16.071f)
                lineTo(17.707f, 15.394f)
                lineTo(16.119f, 17.082f)
                lineTo(14.970f, 16.257f)
                lineTo(14.393f, 17.056f)
                close()
            }
        }.build()

        return timeZonesIcon!!
    }
