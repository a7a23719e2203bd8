/*
 * Produces a 24 by 24 black vector icon from four filled paths and exposes it as the
 * ActivityGroup.Snowshoe extension property. The getter returns the top-level snowshoeIcon slot
 * when it is non-null. Otherwise it builds the image, saves it there and returns it, so repeated
 * reads share one instance. Every path uses opaque black fill, no stroke and the NonZero fill
 * rule.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Cache for ActivityGroup.Snowshoe, where null means the image is not built. Because it is a
 * public var, any code can reset it and force a rebuild on the next read.
 */
var snowshoeIcon: ImageVector? = null

public val ActivityGroup.Snowshoe: ImageVector
    get() {
        // The slot is copied to a local val because a mutable top-level var cannot be smart-cast
        // after the null check.
        val cached = snowshoeIcon
        if (cached != null) {
            return cached
        }
        // One viewport unit equals one dp at default size. Coordinates here range from y = 1.8326
        // up to y = 22.0, all inside the 0 to 24 viewport.
        val sl = 24.0
        val result = ImageVector.Builder(
            name = "Snowshoe",
            defaultWidth = sl.dp,
            defaultHeight = sl.dp,
            viewportWidth = sl.toFloat(),
            viewportHeight = sl.toFloat(),
            autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // This closed outline is made of four cubic curves, and the last one ends back at
                // the moveTo point (14.7614, 5.3343).
                moveTo(x = 14.7614f, y = 5.3343f)
                curveTo(x1 = 15.7992f, y1 = 5.3351f, x2 = 16.6266f, y2 = 4.3574f, x3 = 16.422f, y3 = 3.3423f)
                curveTo(x1 = 16.2915f, y1 = 2.6952f, x2 = 15.749f, y2 = 2.1606f, x3 = 15.0925f, y3 = 2.0320f)
                curveTo(x1 = 14.0743f, y1 = 1.8326f, x2 = 13.0704f, y2 = 2.6199f, x3 = 13.0713f, y3 = 3.6686f)
                curveTo(x1 = 13.0721f, y1 = 4.5857f, x2 = 13.8515f, y2 = 5.3335f, x3 = 14.7614f, y3 = 5.3343f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(x = 7.1381f, y = 9.8078f)
                lineTo(x = 8.5668f, y = 10.5253f)
                lineTo(x = 11.0610f, y = 4.9139f)
                lineTo(x = 9.4212f, y = 4.3394f)
                // The first control point repeats the current point (9.4212, 4.3394), so the curve
                // leaves in the direction of the second control point (6.9988, 7.0835).
                curveTo(x1 = 9.4212f, y1 = 4.3394f, x2 = 6.9988f, y2 = 7.0835f, x3 = 6.6800f, y3 = 8.1676f)
                curveTo(x1 = 6.4804f, y1 = 8.8455f, x2 = 6.4647f, y2 = 9.4413f, x3 = 7.1381f, y3 = 9.8078f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(x = 9.1053f, y = 15.8197f)
                lineTo(x = 6.6915f, y = 20.9189f)
                // From (6.6915, 20.9189) this goes left to (5.0, 20.9189). The next verticalLineTo
                // then drops to (5.0, 21.9986) with x unchanged.
                horizontalLineTo(x = 5.0f)
                verticalLineTo(y = 21.9986f)
                horizontalLineTo(x = 10.0731f)
                lineTo(x = 10.8169f, y = 20.3784f)
                horizontalLineTo(x = 9.9066f)
                lineTo(x = 9.5088f, y = 20.9189f)
                horizontalLineTo(x = 7.8187f)
                lineTo(x = 10.8672f, y = 16.2457f)
                lineTo(x = 11.0496f, y = 15.4263f)
                lineTo(x = 9.4184f, y = 13.5440f)
                // This lineTo already reaches the start point (9.1053, 15.8197), so close() draws
                // no extra edge.
                lineTo(x = 9.1053f, y = 15.8197f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(x = 15.7120f, y = 20.9189f)
                lineTo(x = 15.1376f, y = 14.7069f)
                horizontalLineTo(x = 16.6420f)
                lineTo(x = 18.5135f, y = 8.8497f)
                horizontalLineTo(x = 17.4524f)
                lineTo(x = 16.9957f, y = 9.7837f)
                lineTo(x = 15.7939f, y = 9.0125f)
                lineTo(x = 14.5590f, y = 6.1494f)
                lineTo(x = 12.0633f, y = 5.2621f)
                lineTo(x = 9.5289f, y = 11.0914f)
                curveTo(x1 = 9.4478f, y1 = 11.2782f, x2 = 9.4224f, y2 = 11.4840f, x3 = 9.4557f, y3 = 11.6845f)
                curveTo(x1 = 9.4890f, y1 = 11.8851f, x2 = 9.5797f, y2 = 12.0720f, x3 = 9.7170f, y3 = 12.2236f)
                lineTo(x = 12.8761f, y = 15.9485f)
                lineTo(x = 13.8094f, y = 14.0196f)
                lineTo(x = 12.7023f, y = 11.9293f)
                lineTo(x = 14.0507f, y = 8.9063f)
                lineTo(x = 14.8031f, y = 10.3668f)
                lineTo(x = 16.5133f, y = 10.7688f)
                lineTo(x = 11.6311f, y = 20.7986f)
                lineTo(x = 11.0883f, y = 22.0000f)
                horizontalLineTo(x = 16.2806f)
                lineTo(x = 17.405f, y = 20.3784f)
                horizontalLineTo(x = 16.2778f)
                lineTo(x = 15.7120f, y = 20.9189f)
                close()
                // This second subpath shares the block's NonZero rule. Where it overlaps the first
                // outline, that area is left empty only if the two wind in opposite directions;
                // otherwise it is filled too.
                moveTo(x = 12.6966f, y = 20.9189f)
                lineTo(x = 13.6802f, y = 18.7521f)
                lineTo(x = 14.2416f, y = 20.9189f)
                horizontalLineTo(x = 12.6966f)
                close()
            }
        }.build()
        // The result is saved only after build() returns, so a throw during building leaves the
        // slot null.
        snowshoeIcon = result
        return result
    }
