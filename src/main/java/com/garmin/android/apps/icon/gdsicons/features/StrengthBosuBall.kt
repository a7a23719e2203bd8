/*
 * Builds a 24 by 24 dp black vector image from four NonZero paths and serves it through a
 * FeaturesGroup extension property that builds it once and then returns the cached instance. The
 * first three paths are horizontal slices of a disc of radius 8 centered at (12, 13.95), spanning
 * x 4 to 20 with its top at y 5.95; the fourth is a 20 by 2 bar underneath. At x 12 each slice and
 * the bar are 1 unit apart from their neighbours, so no two shapes overlap and NonZero fills each
 * one as a solid piece.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built image after the first read; it is null before that and is assigned only by the
 * getter below.
 */
private var strengthBosuBall: ImageVector? = null

val FeaturesGroup.StrengthBosuBall: ImageVector
    get() {
        if (strengthBosuBall != null) {
            return strengthBosuBall!!
        }
        // autoMirror makes the image flip horizontally in right-to-left layouts; the viewport and
        // the default size are both 24, so coordinates map one to one onto dp.
        strengthBosuBall = Builder(
            name = "StrengthBosuBall",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Lowest slice: a flat bottom at y 14.45, half a unit below the disc center, and a top
            // edge that sags to y 12.575 at x 12 and rises to about 11.49 at the sides of the
            // disc.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                moveTo(x = 4f, y = 13.95f)
                curveTo(x1 = 4f, y1 = 13.0915f, x2 = 4.1353f, y2 = 12.2645f, x3 = 4.3856f, y3 = 11.4893f)
                curveTo(x1 = 4.475f, y1 = 11.5127f, x2 = 4.566f, y2 = 11.5362f, x3 = 4.6583f, y3 = 11.5596f)
                curveTo(x1 = 6.6479f, y1 = 12.0649f, x2 = 9.3175f, y2 = 12.575f, x3 = 12.0001f, y3 = 12.575f)
                curveTo(x1 = 14.6828f, y1 = 12.575f, x2 = 17.3524f, y2 = 12.0649f, x3 = 19.342f, y3 = 11.5596f)
                curveTo(x1 = 19.4342f, y1 = 11.5362f, x2 = 19.5251f, y2 = 11.5127f, x3 = 19.6145f, y3 = 11.4894f)
                curveTo(x1 = 19.8648f, y1 = 12.2646f, x2 = 20f, y2 = 13.0915f, x3 = 20f, y3 = 13.95f)
                // Check: at y 14.45 the disc edge lies at 12 + sqrt(64 - 0.25), about 19.984,
                // which matches 19.9847 here and 4.0154 on the left.
                curveTo(x1 = 20f, y1 = 14.1179f, x2 = 19.9949f, y2 = 14.2846f, x3 = 19.9847f, y3 = 14.45f)
                horizontalLineTo(x = 4.0154f)
                curveTo(x1 = 4.0052f, y1 = 14.2846f, x2 = 4f, y2 = 14.1179f, x3 = 4f, y3 = 13.95f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                // Middle slice, between y 9.2 and 11.575 at x 12; its bottom sits 1 unit above the
                // lower slice's top at 12.575, and its top sits 1 unit below the cap's bottom at
                // 8.2.
                moveTo(x = 4.9045f, y = 10.5904f)
                curveTo(x1 = 4.8543f, y1 = 10.5776f, x2 = 4.8046f, y2 = 10.5649f, x3 = 4.7554f, y3 = 10.5522f)
                curveTo(x1 = 5.1637f, y1 = 9.6831f, x2 = 5.7238f, y2 = 8.8995f, x3 = 6.4015f, y3 = 8.2354f)
                curveTo(x1 = 6.6031f, y1 = 8.2992f, x2 = 6.8201f, y2 = 8.365f, x3 = 7.0502f, y3 = 8.4308f)
                curveTo(x1 = 8.3854f, y1 = 8.8122f, x2 = 10.1853f, y2 = 9.2f, x3 = 12.0001f, y3 = 9.2f)
                curveTo(x1 = 13.8149f, y1 = 9.2f, x2 = 15.6148f, y2 = 8.8122f, x3 = 16.95f, y3 = 8.4308f)
                curveTo(x1 = 17.1801f, y1 = 8.365f, x2 = 17.397f, y2 = 8.2993f, x3 = 17.5986f, y3 = 8.2354f)
                curveTo(x1 = 18.2763f, y1 = 8.8995f, x2 = 18.8364f, y2 = 9.6832f, x3 = 19.2447f, y3 = 10.5522f)
                curveTo(x1 = 19.1955f, y1 = 10.5649f, x2 = 19.1459f, y2 = 10.5777f, x3 = 19.0958f, y3 = 10.5904f)
                curveTo(x1 = 17.1479f, y1 = 11.0851f, x2 = 14.5675f, y2 = 11.575f, x3 = 12.0001f, y3 = 11.575f)
                curveTo(x1 = 9.4327f, y1 = 11.575f, x2 = 6.8524f, y2 = 11.0851f, x3 = 4.9045f, y3 = 10.5904f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                // Cap of the disc: curves rise from x 7.3133 and x 16.6868 to the top point (12,
                // 5.95), and the underside sags to y 8.2 at x 12.
                moveTo(x = 7.325f, y = 7.4692f)
                lineTo(x = 7.3133f, y = 7.4659f)
                curveTo(x1 = 8.6304f, y1 = 6.5122f, x2 = 10.2496f, y2 = 5.95f, x3 = 12f, y3 = 5.95f)
                curveTo(x1 = 13.7505f, y1 = 5.95f, x2 = 15.3697f, y2 = 6.5122f, x3 = 16.6868f, y3 = 7.4659f)
                lineTo(x = 16.6752f, y = 7.4692f)
                curveTo(x1 = 15.3854f, y1 = 7.8378f, x2 = 13.6853f, y2 = 8.2f, x3 = 12.0001f, y3 = 8.2f)
                curveTo(x1 = 10.3149f, y1 = 8.2f, x2 = 8.6148f, y2 = 7.8378f, x3 = 7.325f, y3 = 7.4692f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                // Axis-aligned bar from x 2.0001 to 22.0001 and y 15.45 to 17.45; its top is 1
                // unit below the flat bottom of the lowest slice.
                moveTo(x = 22.0001f, y = 15.45f)
                horizontalLineTo(x = 2.0001f)
                verticalLineTo(y = 17.45f)
                horizontalLineTo(x = 22.0001f)
                verticalLineTo(y = 15.45f)
                close()
            }
        }.build()
        return strengthBosuBall!!
    }
