/*
 * Builds and caches a 24 by 24 black vector icon from two filled paths. The first is a top band
 * with both upper corners bevelled at 45 degrees. The second is a lower rectangle from which an
 * even-odd fill removes a small circle and a curved, hooked stroke. The first read of the
 * FeaturesGroup property builds the ImageVector and stores it in the file-private cache, and every
 * later read returns that stored instance.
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
 * Because it is file-private, it does not clash with the identically named caches in the other
 * icon files. It stays null until the first read.
 */
private var cachedIcon: ImageVector? = null

public val FeaturesGroup.MapPoiPuzzleCache: ImageVector
    get() {
        // A hit skips the builder entirely.
        if (cachedIcon != null) {
            // The assertion is required because a mutable top-level var is not smart-cast after
            // the null check.
            return cachedIcon!!
        }
        // Viewport units map one to one onto dp at the 24 dp default size. Setting autoMirror to
        // false keeps the icon unflipped in right-to-left layouts.
        cachedIcon = ImageVector.Builder(
            name = "MapPoiPuzzleCache",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // Draws a band across x 2 to 22 and y 2 to 8, with diagonal edges from (2, 5) to (5,
            // 2) and from (19, 2) to (22, 5) bevelling its top corners. Its bottom at y 8 leaves a
            // 1.625-unit gap above the rectangle, which starts at 9.625.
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
                moveTo(5.0f, 2.0f)
                horizontalLineTo(19.0f)
                lineTo(22.0f, 5.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(2.0f)
                verticalLineTo(5.0f)
                lineTo(5.0f, 2.0f)
                close()
            }
            // Each later subpath lies fully inside the first, so even-odd filling turns each one
            // into a hole in the rectangle.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The rectangle runs the full viewport width, x 2 to 22, from y 9.625 down to 22.
                moveTo(22.0f, 9.625f)
                verticalLineTo(22.0f)
                horizontalLineTo(2.0f)
                verticalLineTo(9.625f)
                horizontalLineTo(22.0f)
                close()
                // Cuts out a circle of radius 0.875 centred on (12, 19.75), reaching from 11.125
                // to 12.875 across.
                moveTo(12.7275f, 20.2361f)
                curveTo(12.8237f, 20.0922f, 12.875f, 19.923f, 12.875f, 19.75f)
                curveTo(12.875f, 19.5179f, 12.7828f, 19.2953f, 12.6187f, 19.1313f)
                curveTo(12.4546f, 18.9672f, 12.2321f, 18.875f, 12.0f, 18.875f)
                curveTo(11.8269f, 18.875f, 11.6578f, 18.9263f, 11.5139f, 19.0224f)
                curveTo(11.37f, 19.1186f, 11.2578f, 19.2552f, 11.1916f, 19.4151f)
                curveTo(11.1254f, 19.575f, 11.108f, 19.7509f, 11.1418f, 19.9207f)
                curveTo(11.1756f, 20.0904f, 11.2589f, 20.2463f, 11.3813f, 20.3687f)
                curveTo(11.5037f, 20.4911f, 11.6596f, 20.5744f, 11.8293f, 20.6082f)
                curveTo(11.999f, 20.6419f, 12.175f, 20.6246f, 12.3348f, 20.5584f)
                curveTo(12.4947f, 20.4921f, 12.6314f, 20.38f, 12.7275f, 20.2361f)
                close()
                // Outlines a curved stroke between y 10.375 and 18.25. Its lowest edge at 18.25
                // sits 0.625 above the circle's top at 18.875, so the two holes never merge.
                moveTo(15.0f, 14.875f)
                lineTo(15.25f, 14.25f)
                curveTo(15.3329f, 13.9657f, 15.375f, 13.6711f, 15.375f, 13.375f)
                curveTo(15.3822f, 12.9452f, 15.2969f, 12.5189f, 15.125f, 12.125f)
                curveTo(14.9793f, 11.7933f, 14.7665f, 11.4954f, 14.5f, 11.25f)
                lineTo(13.5f, 10.625f)
                lineTo(12.25f, 10.375f)
                lineTo(10.75f, 10.625f)
                curveTo(10.301f, 10.7854f, 9.8968f, 11.0505f, 9.5707f, 11.3983f)
                curveTo(9.2446f, 11.7461f, 9.0061f, 12.1666f, 8.875f, 12.625f)
                curveTo(8.6994f, 13.1052f, 8.6146f, 13.6138f, 8.625f, 14.125f)
                horizontalLineTo(10.25f)
                curveTo(10.195f, 13.5569f, 10.3267f, 12.9865f, 10.625f, 12.5f)
                curveTo(10.7784f, 12.2835f, 10.9865f, 12.1116f, 11.2281f, 12.0018f)
                curveTo(11.4697f, 11.892f, 11.736f, 11.8482f, 12.0f, 11.875f)
                horizontalLineTo(12.625f)
                lineTo(13.125f, 12.125f)
                lineTo(13.5f, 12.625f)
                curveTo(13.5961f, 12.8628f, 13.6388f, 13.1188f, 13.625f, 13.375f)
                curveTo(13.6193f, 13.5889f, 13.577f, 13.8003f, 13.5f, 14.0f)
                lineTo(13.25f, 14.5f)
                lineTo(12.875f, 14.875f)
                lineTo(12.375f, 15.25f)
                lineTo(11.875f, 15.75f)
                lineTo(11.5f, 16.375f)
                curveTo(11.3839f, 16.6128f, 11.2999f, 16.865f, 11.25f, 17.125f)
                curveTo(11.1805f, 17.4964f, 11.1387f, 17.8724f, 11.125f, 18.25f)
                horizontalLineTo(12.875f)
                curveTo(12.8808f, 17.9543f, 12.9228f, 17.6604f, 13.0f, 17.375f)
                lineTo(13.25f, 16.75f)
                lineTo(13.625f, 16.25f)
                lineTo(14.125f, 15.75f)
                lineTo(14.625f, 15.375f)
                lineTo(15.0f, 14.875f)
                close()
            }
        }.build()

        // Returns the freshly built icon; later calls take the early return instead.
        return cachedIcon!!
    }
