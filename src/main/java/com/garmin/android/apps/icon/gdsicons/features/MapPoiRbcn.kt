/*
 * Builds and caches a 24 by 24 black vector icon from five filled paths that mirror each other
 * about x = 12. They form a central outline with a rectangular opening, a pair of pointed shapes
 * at mid-height and a pair of zig-zag shapes near the top. The first read of the FeaturesGroup
 * property builds the ImageVector and stores it in the file-private cache, and later reads return
 * that instance. Because autoMirror is set, Compose flips the icon horizontally in right-to-left
 * layouts.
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
 * Stays null until the first read. Being private to this file, it is separate from the same-named
 * caches in other files.
 */
private var cachedIcon: ImageVector? = null

public val FeaturesGroup.MapPoiRbcn: ImageVector
    get() {
        // A cache hit returns at once without rebuilding.
        if (cachedIcon != null) {
            // The assertion is needed because smart casts do not apply to a mutable top-level var.
            return cachedIcon!!
        }
        // One viewport unit maps to 1 dp at the 24 dp default size. With autoMirror true, Compose
        // draws the icon flipped horizontally when the layout direction is right to left.
        cachedIcon = ImageVector.Builder(
            name = "MapPoiRbcn",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Non-zero filling still leaves the inner rectangle empty because the two contours
            // wind in opposite directions. The outer one runs left along its top, down its left
            // side and right along its bottom. The inner one runs left along its bottom, up its
            // left side and right along its top. Inside the inner contour the windings therefore
            // cancel to zero.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Draws the outer outline, symmetric about x = 12 (10.8889 pairs with 13.1111, and
                // 5.8889 with 18.1111). It widens from a narrow top at y 9.5388 to a base reaching
                // y 21.7611.
                moveTo(13.1111f, 12.3166f)
                horizontalLineTo(12.5556f)
                verticalLineTo(9.5388f)
                horizontalLineTo(11.4444f)
                verticalLineTo(12.3166f)
                horizontalLineTo(10.8889f)
                verticalLineTo(14.5388f)
                horizontalLineTo(5.8889f)
                verticalLineTo(16.2055f)
                horizontalLineTo(7.0f)
                verticalLineTo(20.0944f)
                horizontalLineTo(5.8889f)
                verticalLineTo(21.7611f)
                horizontalLineTo(18.1111f)
                verticalLineTo(20.0944f)
                horizontalLineTo(17.0f)
                verticalLineTo(16.2055f)
                horizontalLineTo(18.1111f)
                verticalLineTo(14.5388f)
                horizontalLineTo(13.1111f)
                verticalLineTo(12.3166f)
                close()
                // This rectangle spans x 8.6667 to 15.3333 and y 16.2055 to 20.0944, and the
                // opposite winding leaves it unfilled.
                moveTo(15.3333f, 20.0944f)
                horizontalLineTo(8.6667f)
                verticalLineTo(16.2055f)
                horizontalLineTo(15.3333f)
                verticalLineTo(20.0944f)
                close()
            }
            // Draws the right mid-height shape, spanning x 13.6667 to 22 and y 8.4277 to 11.7611.
            // Each x here becomes 24 minus x in the next path; for example, 16.4444 maps to 7.5556
            // and 22 maps to 2.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(16.4444f, 8.4277f)
                lineTo(17.0f, 10.0944f)
                horizontalLineTo(13.6667f)
                lineTo(18.6667f, 11.7611f)
                lineTo(18.1111f, 10.0944f)
                horizontalLineTo(22.0f)
                lineTo(16.4444f, 8.4277f)
                close()
            }
            // Draws the left counterpart of the previous shape, at the same y values.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(5.3333f, 11.7611f)
                lineTo(10.3333f, 10.0944f)
                horizontalLineTo(7.0f)
                lineTo(7.5556f, 8.4277f)
                lineTo(2.0f, 10.0944f)
                horizontalLineTo(5.8889f)
                lineTo(5.3333f, 11.7611f)
                close()
            }
            // Draws the upper-left zig-zag, running from (6.1, 2.2389) down to its lowest point at
            // (10.8889, 9.0611).
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6.65f, 5.9278f)
                lineTo(10.8889f, 9.0611f)
                lineTo(8.9722f, 6.3333f)
                lineTo(10.6556f, 5.8278f)
                lineTo(6.1f, 2.2389f)
                lineTo(8.3333f, 5.4222f)
                lineTo(6.65f, 5.9278f)
                close()
            }
            // Draws the upper-right counterpart: under x becoming 24 minus x, 6.65 becomes 17.35
            // and 10.8889 becomes 13.1111.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(17.35f, 5.9278f)
                lineTo(15.6667f, 5.4222f)
                lineTo(17.9f, 2.2389f)
                lineTo(13.3444f, 5.8278f)
                lineTo(15.0278f, 6.3333f)
                lineTo(13.1111f, 9.0611f)
                lineTo(17.35f, 5.9278f)
                close()
            }
        }.build()

        // Returns the icon stored just above; later reads skip the build through the early return.
        return cachedIcon!!
    }
