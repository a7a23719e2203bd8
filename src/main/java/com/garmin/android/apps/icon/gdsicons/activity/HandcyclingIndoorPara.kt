/*
 * Builds a 24 by 24 vector icon from four opaque black filled paths the first time the
 * HandcyclingIndoorPara property on ActivityGroup is read, and caches it in a private top-level
 * variable. The getter checks that cache, runs ImageVector.Builder only when it is empty, stores
 * the result and returns it. Later reads return that same instance. Two of the paths use EvenOdd
 * filling, so an inner subpath cuts a hole. The other two are single solid outlines.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the getter's first call, then holds the built icon. It is private to this file, so
 * only the getter below writes it.
 */
private var handcyclingIndoorPara: ImageVector? = null

val ActivityGroup.HandcyclingIndoorPara: ImageVector
    get() {
        // Copying the mutable top-level var into a local lets Kotlin smart-cast it to non-null,
        // which it will not do on the var itself.
        val current = handcyclingIndoorPara
        if (current != null) return current

        // Viewport and default size are both 24, so one path unit is one dp at default size.
        // autoMirror true flips the icon horizontally under a right-to-left layout direction.
        val next = ImageVector.Builder(
            name = "HandcyclingIndoorPara",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // With stroke null, the strokeLine settings here and in the paths below have no
            // visible effect; only the fill is drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Circle of radius 1.6307 centred at (8.6783, 4.0623), made of four quarter-arc
                // cubics. Each control point sits 0.9006 from its end point, which is 1.6307 ×
                // 0.5523, the usual factor for approximating a quarter circle.
                moveTo(10.309f, 4.0623f)
                curveTo(10.309f, 4.9629f, 9.5789f, 5.693f, 8.6783f, 5.693f)
                curveTo(7.7777f, 5.693f, 7.0476f, 4.9629f, 7.0476f, 4.0623f)
                curveTo(7.0476f, 3.1617f, 7.7777f, 2.4316f, 8.6783f, 2.4316f)
                curveTo(9.5789f, 2.4316f, 10.309f, 3.1617f, 10.309f, 4.0623f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // EvenOdd makes the second subpath below, a circle of radius about 1.54 centred
                // near (19.58, 11.74), remove fill wherever it lies inside this outline instead of
                // adding to it.
                moveTo(9.8867f, 6.9549f)
                lineTo(11.9744f, 8.6946f)
                lineTo(15.5342f, 8.2352f)
                lineTo(15.7735f, 7.6133f)
                lineTo(15.7868f, 7.609f)
                lineTo(15.8981f, 7.3028f)
                lineTo(16.5196f, 7.53f)
                lineTo(15.8378f, 9.3992f)
                lineTo(17.7534f, 10.1414f)
                curveTo(18.296f, 9.5199f, 19.1495f, 9.1767f, 20.0725f, 9.3621f)
                curveTo(21.014f, 9.5476f, 21.7746f, 10.313f, 21.9555f, 11.2592f)
                curveTo(22.1318f, 12.2007f, 21.77f, 13.0186f, 21.1207f, 13.5565f)
                lineTo(15.5309f, 18.3485f)
                lineTo(18.3564f, 13.7775f)
                curveTo(17.4844f, 13.3649f, 17.1551f, 12.4743f, 17.1551f, 11.737f)
                curveTo(17.1551f, 11.6766f, 17.1597f, 11.621f, 17.1643f, 11.5653f)
                lineTo(15.3137f, 10.851f)
                lineTo(14.6366f, 12.7062f)
                lineTo(14.0151f, 12.4743f)
                lineTo(14.0522f, 12.3723f)
                lineTo(12.1737f, 11.672f)
                lineTo(10.3506f, 10.9854f)
                verticalLineTo(9.6224f)
                lineTo(12.9205f, 10.9854f)
                lineTo(14.3212f, 11.6441f)
                lineTo(14.7201f, 10.5449f)
                curveTo(14.5113f, 10.3362f, 14.4371f, 10.0207f, 14.5484f, 9.7285f)
                curveTo(14.6551f, 9.4456f, 14.9102f, 9.2693f, 15.1931f, 9.2416f)
                lineTo(15.2844f, 8.991f)
                lineTo(11.9744f, 9.7384f)
                lineTo(9.9756f, 8.609f)
                lineTo(9.6221f, 12.1298f)
                lineTo(12.67f, 12.9858f)
                lineTo(12.8834f, 18.3092f)
                lineTo(12.111f, 18.4809f)
                lineTo(11.5102f, 14.4471f)
                horizontalLineTo(10.3087f)
                curveTo(9.8795f, 13.646f, 8.5235f, 11.9925f, 6.5323f, 11.7865f)
                verticalLineTo(8.4393f)
                lineTo(7.2189f, 6.5511f)
                lineTo(7.8197f, 6.3795f)
                lineTo(8.9354f, 6.4653f)
                lineTo(9.6545f, 6.7229f)
                lineTo(9.8867f, 6.9549f)
                close()
                moveTo(19.5762f, 13.2768f)
                curveTo(18.7274f, 13.2768f, 18.0317f, 12.5857f, 18.0317f, 11.737f)
                curveTo(18.0317f, 10.8881f, 18.7227f, 10.1923f, 19.5762f, 10.1923f)
                curveTo(20.4249f, 10.1923f, 21.1207f, 10.8834f, 21.1207f, 11.737f)
                curveTo(21.1207f, 12.5857f, 20.4249f, 13.2768f, 19.5762f, 13.2768f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Outer circle centred at (6.0175, 16.2751) with radius about 3.589 (x runs 2.429
                // to 9.6061). Under EvenOdd, the inner circle of radius about 2.591 that follows
                // stays unfilled, leaving a ring roughly 1 unit thick.
                moveTo(6.0175f, 12.6866f)
                curveTo(4.0356f, 12.6866f, 2.429f, 14.2932f, 2.429f, 16.2751f)
                curveTo(2.429f, 18.257f, 4.0356f, 19.8637f, 6.0175f, 19.8637f)
                curveTo(7.9995f, 19.8637f, 9.6061f, 18.257f, 9.6061f, 16.2751f)
                curveTo(9.6061f, 14.2932f, 7.9995f, 12.6866f, 6.0175f, 12.6866f)
                close()
                moveTo(3.4266f, 16.2751f)
                curveTo(3.4266f, 14.8442f, 4.5866f, 13.6842f, 6.0175f, 13.6842f)
                curveTo(7.4485f, 13.6842f, 8.6085f, 14.8442f, 8.6085f, 16.2751f)
                curveTo(8.6085f, 17.7061f, 7.4485f, 18.8661f, 6.0175f, 18.8661f)
                curveTo(4.5866f, 18.8661f, 3.4266f, 17.7061f, 3.4266f, 16.2751f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // One closed polygon with no inner subpath, so the NonZero rule does not change
                // its shape.
                moveTo(18.3533f, 15.5374f)
                lineTo(14.294f, 20.2926f)
                horizontalLineTo(2.6959f)
                lineTo(2f, 21.5684f)
                lineTo(17.3095f, 21.1368f)
                lineTo(16.9292f, 15.5374f)
                horizontalLineTo(18.3533f)
                close()
            }
        }.build()

        // Storing before returning is what lets later reads skip the build.
        handcyclingIndoorPara = next
        return next
    }
