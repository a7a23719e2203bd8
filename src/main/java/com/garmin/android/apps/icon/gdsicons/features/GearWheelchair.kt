/*
 * Builds a 24 by 24 icon from three black filled paths the first time the getter runs, then
 * returns that same ImageVector from a file-private cache on every later read. The getter is an
 * extension property on FeaturesGroup, so it is read as FeaturesGroup.GearWheelchair. The builder
 * adds the paths in order, build() freezes the result, and also stores it in the cache. Because
 * autoMirror is false, the drawing keeps its orientation in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first read of the getter; after that it holds the built icon, which is never
 * cleared here, so later reads skip all path building.
 */
private var cachedGearWheelchair: ImageVector? = null

public val FeaturesGroup.GearWheelchair: ImageVector
    get() {
        cachedGearWheelchair?.let { return it }
        return ImageVector.Builder(
            name = "GearWheelchair",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
            // Ring made of two contours: an outer circle of radius about 6.09 around (9.38,
            // 15.91), reaching from y 9.823 to 22.0, and an inner one of radius about 4.275 around
            // (9.34, 15.88). Under EvenOdd the area inside both contours is left empty, so only a
            // band about 1.8 units wide is painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(9.3793f, 9.823f)
                curveTo(12.7419f, 9.823f, 15.4678f, 12.5489f, 15.4678f, 15.9115f)
                curveTo(15.4678f, 16.2063f, 15.4462f, 16.496f, 15.4057f, 16.7796f)
                curveTo(15.103f, 18.8364f, 13.7807f, 20.5608f, 11.9682f, 21.4231f)
                curveTo(11.1825f, 21.7928f, 10.3051f, 22.0f, 9.3793f, 22.0f)
                curveTo(6.0167f, 22.0f, 3.2908f, 19.274f, 3.2908f, 15.9115f)
                curveTo(3.2908f, 12.5489f, 6.0167f, 9.823f, 9.3793f, 9.823f)
                close()
                // Inner contour: it runs top, left, bottom, right, from (9.3355, 11.6029) down to
                // (9.3355, 20.1536), which gives a diameter of 8.55.
                moveTo(9.3355f, 11.6029f)
                curveTo(6.9744f, 11.603f, 5.0603f, 13.5172f, 5.0602f, 15.8783f)
                curveTo(5.0603f, 18.2394f, 6.9744f, 20.1535f, 9.3355f, 20.1536f)
                curveTo(11.6967f, 20.1535f, 13.6108f, 18.2394f, 13.6109f, 15.8783f)
                curveTo(13.6108f, 13.5172f, 11.6967f, 11.603f, 9.3355f, 11.6029f)
                close()
            }
            // Bar with a round end. Its left edge, traced through (16.969, 15.9115), lies about
            // 7.59 from the ring's centre, which is 1.5 beyond the ring's outer radius of 6.09, so
            // the two shapes never touch.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(20.1626f, 14.3898f)
                verticalLineTo(18.2197f)
                // These four curves wrap a disc of radius about 1.58 around (19.23, 19.50). The
                // strip above it runs from x 18.30 to 20.16, and the wider top part spans y 14.39
                // to 16.25.
                curveTo(20.5581f, 18.5077f, 20.8152f, 18.9741f, 20.8152f, 19.5007f)
                curveTo(20.8152f, 20.3754f, 20.1062f, 21.0845f, 19.2315f, 21.0845f)
                curveTo(18.3568f, 21.0844f, 17.6475f, 20.3754f, 17.6475f, 19.5007f)
                curveTo(17.6475f, 18.9739f, 17.9049f, 18.5072f, 18.3006f, 18.2192f)
                verticalLineTo(16.2516f)
                horizontalLineTo(16.9611f)
                curveTo(16.9661f, 16.1388f, 16.969f, 16.0255f, 16.969f, 15.9115f)
                curveTo(16.969f, 15.3903f, 16.9163f, 14.8814f, 16.8163f, 14.3898f)
                horizontalLineTo(20.1626f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Hook drawn as one filled outline of about 1.86 units thickness throughout:
                // 2.0117 to 3.8737 on the top-left arm, 5.6796 to 7.5417 on the long bar ending at
                // x 17.742, and 7.031 to 8.8928 on the descending stem.
                moveTo(3.5011f, 2.0117f)
                curveTo(4.1345f, 2.0117f, 4.8261f, 1.9886f, 5.3889f, 2.0073f)
                curveTo(5.965f, 2.0264f, 6.5794f, 2.0894f, 7.1295f, 2.3254f)
                curveTo(7.7229f, 2.5801f, 8.1959f, 3.0158f, 8.4975f, 3.6714f)
                curveTo(8.7509f, 4.2225f, 8.8668f, 4.8934f, 8.8887f, 5.6796f)
                horizontalLineTo(17.742f)
                verticalLineTo(7.5417f)
                horizontalLineTo(8.8928f)
                verticalLineTo(8.3375f)
                // A slanted cut from (8.8928, 8.3375) to (7.031, 8.6925) ends the stem, before the
                // outline climbs back up the stem's inner side at x 7.031.
                curveTo(8.2469f, 8.3783f, 7.623f, 8.5f, 7.031f, 8.6925f)
                verticalLineTo(5.964f)
                curveTo(7.031f, 5.1776f, 6.929f, 4.7175f, 6.8057f, 4.4494f)
                curveTo(6.7005f, 4.2206f, 6.5733f, 4.1129f, 6.3952f, 4.0365f)
                curveTo(6.1739f, 3.9415f, 5.8447f, 3.8853f, 5.327f, 3.8681f)
                curveTo(4.7957f, 3.8505f, 4.2421f, 3.8737f, 3.5011f, 3.8737f)
                verticalLineTo(2.0117f)
                close()
            }
        }.build().also { cachedGearWheelchair = it }
    }
