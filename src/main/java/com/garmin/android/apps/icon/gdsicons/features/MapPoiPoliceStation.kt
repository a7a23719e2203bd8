/*
 * Lazily builds a 24 by 24 black vector icon from one path and exposes it as a FeaturesGroup
 * extension property, caching it in a private field after the first read. The path first traces a
 * large outer outline. After the addClosedSegment call it traces an inner outline of straight
 * edges joined by short rounding curves. Both are filled with NonZero, so whether the inner shape
 * shows as a hole depends on the direction each is drawn in.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathNodes

public val FeaturesGroup.MapPoiPoliceStation: ImageVector
    get() {
        if (_mapPoiPoliceStation != null) {
            return _mapPoiPoliceStation!!
        }
        _mapPoiPoliceStation = Builder(name = "MapPoiPoliceStation", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // The outline is placed about x = 12: pairs such as 6.75 and 17.25, 3.375 and 20.625,
            // and 11.875 and 12.125 each sum to 24.
            val badgePath = PathNodes.startArcPath(20.625f, 5.25f, 17.25f, 2.125f, 17.0f)
            badgePath.curveTo(16.2797f, 2.5979f, 15.4416f, 2.8601f, 14.5803f, 2.8822f)
            badgePath.curveTo(13.7189f, 2.9043f, 12.8686f, 2.6853f, 12.125f, 2.25f)
            // The 0.25 flat segment at the centre joins the two top curves, which dip down to
            // about y = 2.88.
            badgePath.horizontalLineTo(11.875f)
            badgePath.curveTo(11.1199f, 2.6671f, 10.2633f, 2.8647f, 9.4018f, 2.8205f)
            badgePath.curveTo(8.5403f, 2.7764f, 7.7084f, 2.4921f, 7.0f, 2.0f)
            badgePath.horizontalLineTo(6.75f)
            badgePath.lineTo(3.375f, 5.25f)
            // These four curves round the left corner: they reach out to x = 3.2903 at y = 5.4375,
            // midway between 5.25 and 5.625, and return to x = 3.375.
            badgePath.curveTo(3.3484f, 5.2735f, 3.3271f, 5.3023f, 3.3125f, 5.3346f)
            badgePath.curveTo(3.2979f, 5.367f, 3.2903f, 5.402f, 3.2903f, 5.4375f)
            badgePath.curveTo(3.2903f, 5.473f, 3.2979f, 5.508f, 3.3125f, 5.5404f)
            badgePath.curveTo(3.3271f, 5.5727f, 3.3484f, 5.6015f, 3.375f, 5.625f)
            badgePath.curveTo(4.0705f, 6.5218f, 4.4643f, 7.6157f, 4.5f, 8.75f)
            // The left side passes x = 4.25 at y = 13.25, and the right side mirrors it with x =
            // 19.75 (4.25 + 19.75 = 24).
            badgePath.curveTo(4.5f, 10.625f, 4.25f, 10.25f, 4.25f, 13.25f)
            badgePath.curveTo(4.2716f, 14.7206f, 4.7045f, 16.1558f, 5.4999f, 17.3929f)
            badgePath.curveTo(6.2952f, 18.6301f, 7.4211f, 19.6198f, 8.75f, 20.25f)
            badgePath.lineTo(11.875f, 22.0f)
            badgePath.horizontalLineTo(12.125f)
            badgePath.lineTo(15.25f, 20.375f)
            badgePath.curveTo(16.5979f, 19.7356f, 17.7365f, 18.7265f, 18.5332f, 17.4651f)
            badgePath.curveTo(19.3299f, 16.2037f, 19.7519f, 14.7419f, 19.75f, 13.25f)
            badgePath.curveTo(19.75f, 10.125f, 19.5f, 10.625f, 19.5f, 8.75f)
            badgePath.curveTo(19.5357f, 7.6157f, 19.9295f, 6.5218f, 20.625f, 5.625f)
            badgePath.curveTo(20.6516f, 5.6015f, 20.6729f, 5.5727f, 20.6875f, 5.5404f)
            badgePath.curveTo(20.7021f, 5.508f, 20.7096f, 5.473f, 20.7096f, 5.4375f)
            badgePath.curveTo(20.7096f, 5.402f, 20.7021f, 5.367f, 20.6875f, 5.3346f)
            badgePath.curveTo(20.6729f, 5.3023f, 20.6516f, 5.2735f, 20.625f, 5.25f)
            // From here the inner points visit the tips in turn: right near (17.375, 10.5), lower
            // right near (15.5, 16.375), lower left near (9.0, 16.5), left near (6.75, 10.5), top
            // at (12.0, 6.125), then back to the right.
            IconPathsPrimary.addClosedSegment(badgePath, 17.375f, 10.5f, 14.625f, 12.625f)
            badgePath.curveTo(14.5816f, 12.6495f, 14.5466f, 12.6864f, 14.5243f, 12.7309f)
            badgePath.curveTo(14.502f, 12.7754f, 14.4936f, 12.8256f, 14.5f, 12.875f)
            badgePath.lineTo(15.5f, 16.375f)
            // Each run of small curves like this rounds off an inner tip instead of leaving a
            // sharp point; this one turns from (15.5, 16.375) to (15.125, 16.625).
            badgePath.curveTo(15.5066f, 16.4216f, 15.4998f, 16.4692f, 15.4806f, 16.5122f)
            badgePath.curveTo(15.4613f, 16.5551f, 15.4303f, 16.5918f, 15.3911f, 16.6179f)
            badgePath.curveTo(15.3519f, 16.6441f, 15.3061f, 16.6586f, 15.2591f, 16.6598f)
            badgePath.curveTo(15.212f, 16.6611f, 15.1655f, 16.649f, 15.125f, 16.625f)
            badgePath.lineTo(12.25f, 14.625f)
            badgePath.horizontalLineTo(11.875f)
            badgePath.lineTo(9.0f, 16.5f)
            badgePath.curveTo(8.9595f, 16.524f, 8.913f, 16.5361f, 8.8659f, 16.5348f)
            badgePath.curveTo(8.8188f, 16.5336f, 8.7731f, 16.5191f, 8.7339f, 16.4929f)
            badgePath.curveTo(8.6947f, 16.4668f, 8.6637f, 16.4301f, 8.6444f, 16.3872f)
            badgePath.curveTo(8.6251f, 16.3442f, 8.6184f, 16.2966f, 8.625f, 16.25f)
            badgePath.lineTo(9.5f, 12.875f)
            badgePath.curveTo(9.5064f, 12.8256f, 9.498f, 12.7754f, 9.4757f, 12.7309f)
            badgePath.curveTo(9.4534f, 12.6864f, 9.4184f, 12.6495f, 9.375f, 12.625f)
            badgePath.lineTo(6.75f, 10.5f)
            badgePath.curveTo(6.6837f, 10.4834f, 6.6267f, 10.4412f, 6.5915f, 10.3826f)
            badgePath.curveTo(6.5564f, 10.324f, 6.5459f, 10.2538f, 6.5625f, 10.1875f)
            badgePath.curveTo(6.5791f, 10.1212f, 6.6213f, 10.0642f, 6.6799f, 10.029f)
            badgePath.curveTo(6.7385f, 9.9939f, 6.8087f, 9.9834f, 6.875f, 10.0f)
            badgePath.horizontalLineTo(10.5f)
            badgePath.lineTo(11.75f, 6.375f)
            // The top tip is a half circle of radius 0.25 about (12.0, 6.375), passing (11.75,
            // 6.375), (12.0, 6.125) and (12.25, 6.375).
            badgePath.curveTo(11.75f, 6.3087f, 11.7763f, 6.2451f, 11.8232f, 6.1982f)
            badgePath.curveTo(11.8701f, 6.1513f, 11.9337f, 6.125f, 12.0f, 6.125f)
            badgePath.curveTo(12.0663f, 6.125f, 12.1299f, 6.1513f, 12.1768f, 6.1982f)
            badgePath.curveTo(12.2236f, 6.2451f, 12.25f, 6.3087f, 12.25f, 6.375f)
            badgePath.lineTo(13.625f, 9.625f)
            badgePath.horizontalLineTo(17.25f)
            badgePath.curveTo(17.3163f, 9.6084f, 17.3865f, 9.6189f, 17.4451f, 9.654f)
            badgePath.curveTo(17.5037f, 9.6892f, 17.5459f, 9.7462f, 17.5625f, 9.8125f)
            badgePath.curveTo(17.5791f, 9.8788f, 17.5686f, 9.949f, 17.5335f, 10.0076f)
            badgePath.curveTo(17.4983f, 10.0662f, 17.4413f, 10.1084f, 17.375f, 10.125f)
            // Under NonZero, a region inside both outlines stays unfilled only if the two wind in
            // opposite directions. As the coordinates are ordered, the outer one crosses the top
            // from right to left, while the inner one goes from its right tip down and round
            // through its lower tips, which turns the other way.
            addPath(pathData = badgePath.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }
        .build()
        return _mapPoiPoliceStation!!
    }

/**
 * Private cache for the getter, null until the first read.
 */
private var _mapPoiPoliceStation: ImageVector? = null
