/*
 * Supplies a black 24 by 24 dp vector image as a FeaturesGroup extension property, built once on
 * the first read and kept in a file-private cache. It is one filled path made of four subpaths: an
 * outer outline, two small circles and a rectangle. The outline winds counterclockwise on screen
 * and the three inner shapes wind clockwise, so the NonZero rule leaves the inner shapes unfilled.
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
 * Cache for the built image, which stays null until the getter first runs.
 */
private var mapPoiBus: ImageVector? = null

public val FeaturesGroup.MapPoiBus: ImageVector
    get() {
        // Returns the cached instance when it is present, so every later read shares one
        // ImageVector.
        mapPoiBus?.also { return it }

        // With a 24-unit viewport at a 24 dp default size, one path unit draws as one dp.
        return ImageVector.Builder(
            name = "MapPoiBus",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect and only the black fill is drawn.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer outline starts at the top centre and sweeps to the left edge at x
                // 3.8125. It runs down to two feet with rounded corners of 1 unit, joined by a bar
                // at y 20, and then climbs the right edge at x 20.1875.
                moveTo(12.1875f, 2.0f)
                curveTo(7.5625f, 2.0f, 3.8125f, 2.5f, 3.8125f, 6.25f)
                verticalLineTo(16.75f)
                curveTo(3.8007f, 17.1942f, 3.8839f, 17.6358f, 4.0563f, 18.0454f)
                curveTo(4.2287f, 18.4549f, 4.4865f, 18.823f, 4.8125f, 19.125f)
                verticalLineTo(21.0f)
                curveTo(4.8125f, 21.2652f, 4.9179f, 21.5196f, 5.1054f, 21.7071f)
                curveTo(5.2929f, 21.8946f, 5.5473f, 22.0f, 5.8125f, 22.0f)
                horizontalLineTo(6.8125f)
                curveTo(7.0777f, 22.0f, 7.3321f, 21.8946f, 7.5196f, 21.7071f)
                curveTo(7.7071f, 21.5196f, 7.8125f, 21.2652f, 7.8125f, 21.0f)
                verticalLineTo(20.0f)
                horizontalLineTo(16.1875f)
                verticalLineTo(21.0f)
                curveTo(16.1875f, 21.2652f, 16.2929f, 21.5196f, 16.4804f, 21.7071f)
                curveTo(16.6679f, 21.8946f, 16.9223f, 22.0f, 17.1875f, 22.0f)
                horizontalLineTo(18.1875f)
                curveTo(18.4527f, 22.0f, 18.7071f, 21.8946f, 18.8946f, 21.7071f)
                curveTo(19.0821f, 21.5196f, 19.1875f, 21.2652f, 19.1875f, 21.0f)
                verticalLineTo(19.125f)
                curveTo(19.5135f, 18.823f, 19.7713f, 18.4549f, 19.9437f, 18.0454f)
                curveTo(20.1161f, 17.6358f, 20.1993f, 17.1942f, 20.1875f, 16.75f)
                verticalLineTo(6.25f)
                // The top curve ends at x 11.8125, so this short line returns to the starting x of
                // 12.1875 before the subpath closes.
                curveTo(20.1875f, 2.625f, 16.4375f, 2.0f, 11.8125f, 2.0f)
                horizontalLineTo(12.1875f)
                close()
                // Circle centred at (7.4375, 16.125), traced from its bottom point in eight cubic
                // segments. Its radius is 9.0625 minus 7.4375, which is 1.625.
                moveTo(7.4375f, 17.75f)
                curveTo(7.1161f, 17.75f, 6.8019f, 17.6547f, 6.5347f, 17.4761f)
                curveTo(6.2675f, 17.2976f, 6.0592f, 17.0438f, 5.9362f, 16.7469f)
                curveTo(5.8132f, 16.4499f, 5.781f, 16.1232f, 5.8437f, 15.808f)
                curveTo(5.9064f, 15.4928f, 6.0612f, 15.2032f, 6.2884f, 14.976f)
                curveTo(6.5157f, 14.7487f, 6.8053f, 14.5939f, 7.1205f, 14.5312f)
                curveTo(7.4357f, 14.4685f, 7.7624f, 14.5007f, 8.0594f, 14.6237f)
                curveTo(8.3563f, 14.7467f, 8.6101f, 14.955f, 8.7886f, 15.2222f)
                curveTo(8.9672f, 15.4894f, 9.0625f, 15.8036f, 9.0625f, 16.125f)
                curveTo(9.0625f, 16.3384f, 9.0205f, 16.5497f, 8.9388f, 16.7469f)
                curveTo(8.8571f, 16.944f, 8.7374f, 17.1232f, 8.5865f, 17.274f)
                curveTo(8.4356f, 17.4249f, 8.2565f, 17.5446f, 8.0594f, 17.6263f)
                curveTo(7.8622f, 17.708f, 7.6509f, 17.75f, 7.4375f, 17.75f)
                close()
                // The same circle shifted 9.5 units to the right, centred at (16.9375, 16.125).
                moveTo(16.9375f, 17.75f)
                curveTo(16.6161f, 17.75f, 16.3019f, 17.6547f, 16.0347f, 17.4761f)
                curveTo(15.7675f, 17.2976f, 15.5592f, 17.0438f, 15.4362f, 16.7469f)
                curveTo(15.3132f, 16.4499f, 15.281f, 16.1232f, 15.3437f, 15.808f)
                curveTo(15.4064f, 15.4928f, 15.5612f, 15.2032f, 15.7884f, 14.976f)
                curveTo(16.0157f, 14.7487f, 16.3053f, 14.5939f, 16.6205f, 14.5312f)
                curveTo(16.9357f, 14.4685f, 17.2624f, 14.5007f, 17.5594f, 14.6237f)
                curveTo(17.8563f, 14.7467f, 18.1101f, 14.955f, 18.2886f, 15.2222f)
                curveTo(18.4672f, 15.4894f, 18.5625f, 15.8036f, 18.5625f, 16.125f)
                curveTo(18.5625f, 16.3384f, 18.5205f, 16.5497f, 18.4388f, 16.7469f)
                curveTo(18.3571f, 16.944f, 18.2374f, 17.1232f, 18.0865f, 17.274f)
                curveTo(17.9356f, 17.4249f, 17.7565f, 17.5446f, 17.5594f, 17.6263f)
                curveTo(17.3622f, 17.708f, 17.1509f, 17.75f, 16.9375f, 17.75f)
                close()
                // Rectangle 12.75 by 5.125 units, from x 5.8125 to 18.5625 and from y 6.25 to
                // 11.375, traced bottom edge first.
                moveTo(18.5625f, 11.375f)
                horizontalLineTo(5.8125f)
                verticalLineTo(6.25f)
                horizontalLineTo(18.5625f)
                verticalLineTo(11.375f)
                close()
            }
        }.build().also { mapPoiBus = it }
    }
