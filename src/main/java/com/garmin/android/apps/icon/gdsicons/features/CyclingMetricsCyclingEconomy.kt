/*
 * Builds a 24 by 25 vector icon from five filled black paths and caches it in a file-private
 * variable, so the Compose ImageVector is created once and then reused. The extension getter on
 * FeaturesGroup checks the cache, builds the paths through ImageVector.Builder only when the cache
 * is empty, stores the result and returns it. The paths are painted in the order they are
 * declared, so later ones draw on top of earlier ones where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.features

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
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon; it stays null until the getter first runs, and after that it keeps the
 * same instance for every later read.
 */
private var cyclingEconomy: ImageVector? = null

/**
 * Each read after the first returns the cached object instead of running the builder again, so
 * callers can read this property often at little cost.
 */
val FeaturesGroup.CyclingMetricsCyclingEconomy: ImageVector get() {
    // The not-null check followed by the forced unwrap relies on nothing else setting the variable
    // back to null between the two reads.
    if (cyclingEconomy != null) {
        return cyclingEconomy!!
    }
    // The default size of 24 by 25 dp equals the viewport, so at default size one path unit is one
    // dp. Setting autoMirror to true makes Compose flip the icon horizontally when the layout
    // direction is right-to-left.
    cyclingEconomy = Builder(name = "CyclingMetricsCyclingEconomy", defaultWidth =
                24.0.dp, defaultHeight = 25.0.dp, viewportWidth = 24.0f,
                viewportHeight = 25.0f, autoMirror = true).apply {
        // Every path here uses stroke = null, so the stroke width, cap, join and miter arguments
        // have no visible effect and only the opaque black fill (ARGB 0xFF000000) at full alpha is
        // drawn. This first outline is a single closed contour of straight segments plus four
        // short curves around x of about 8.3.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(12.5824f, 9.3724f)
            lineTo(13.9348f, 10.7248f)
            horizontalLineTo(17.5412f)
            lineTo(17.0453f, 10.0486f)
            lineTo(14.7011f, 9.6428f)
            lineTo(13.0783f, 7.2987f)
            lineTo(11.6808f, 6.6676f)
            lineTo(8.435f, 10.0936f)
            curveTo(8.3887f, 10.143f, 8.3529f, 10.2013f, 8.33f, 10.265f)
            curveTo(8.307f, 10.3287f, 8.2974f, 10.3965f, 8.3016f, 10.464f)
            curveTo(8.3058f, 10.5316f, 8.3238f, 10.5976f, 8.3545f, 10.6579f)
            curveTo(8.3853f, 10.7183f, 8.428f, 10.7717f, 8.4801f, 10.8149f)
            lineTo(11.6808f, 12.9788f)
            verticalLineTo(17.0359f)
            horizontalLineTo(12.3119f)
            lineTo(13.2586f, 12.6181f)
            lineTo(11.2751f, 10.7248f)
            lineTo(12.5824f, 9.3724f)
            close()
        }
        // This partial ring reuses the curve points of the large ring below, shifted right by
        // 9.9176 in x. For example, 7.1728 + 9.9176 gives this start x of 17.0904, and 5.1692 +
        // 9.9176 gives 15.0868.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(17.0904f, 12.0772f)
            curveTo(16.3771f, 12.0772f, 15.6798f, 12.2887f, 15.0868f, 12.6849f)
            curveTo(14.4937f, 13.0812f, 14.0315f, 13.6445f, 13.7585f, 14.3034f)
            curveTo(13.4855f, 14.9624f, 13.4141f, 15.6876f, 13.5533f, 16.3871f)
            curveTo(13.5574f, 16.4079f, 13.5617f, 16.4286f, 13.5662f, 16.4492f)
            lineTo(14.3861f, 15.6286f)
            curveTo(14.3894f, 15.4705f, 14.4064f, 15.3123f, 14.4376f, 15.1559f)
            curveTo(14.5419f, 14.6312f, 14.7995f, 14.1492f, 15.1778f, 13.771f)
            curveTo(15.5561f, 13.3927f, 16.038f, 13.1351f, 16.5627f, 13.0307f)
            curveTo(17.0874f, 12.9264f, 17.6312f, 12.9799f, 18.1255f, 13.1846f)
            curveTo(18.6197f, 13.3894f, 19.0421f, 13.736f, 19.3393f, 14.1808f)
            curveTo(19.3722f, 14.23f, 19.4034f, 14.2802f, 19.4328f, 14.3312f)
            horizontalLineTo(20.4336f)
            curveTo(20.2539f, 13.887f, 19.9858f, 13.4788f, 19.6405f, 13.1334f)
            curveTo(18.9642f, 12.4571f, 18.0469f, 12.0772f, 17.0904f, 12.0772f)
            close()
        }
        // This outline is made only of straight segments. The horizontalLineTo and lineTo steps
        // between x 18.154 and 20.3152 form a right-angled corner near y 15.2328 to 17.3938.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(14.5701f, 17.9082f)
            lineTo(16.404f, 19.7393f)
            lineTo(19.5295f, 16.611f)
            lineTo(20.3151f, 17.3938f)
            lineTo(20.3152f, 15.2328f)
            horizontalLineTo(18.154f)
            lineTo(18.9368f, 16.0183f)
            lineTo(16.404f, 18.5511f)
            lineTo(14.6082f, 16.7582f)
            lineTo(14.5701f, 16.72f)
            lineTo(11.2991f, 19.9937f)
            lineTo(11.8918f, 20.5864f)
            lineTo(14.5701f, 17.9082f)
            close()
        }
        // EvenOdd fill matters here because this path has two closed contours, the second inside
        // the first. With EvenOdd the inner area is left unfilled. The outer contour runs from x
        // 10.7792 back to the centre x 7.1728, a radius of 3.6064.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
            moveTo(7.1728f, 12.0772f)
            curveTo(6.4595f, 12.0772f, 5.7623f, 12.2887f, 5.1692f, 12.6849f)
            curveTo(4.5761f, 13.0812f, 4.1139f, 13.6445f, 3.8409f, 14.3034f)
            curveTo(3.568f, 14.9624f, 3.4966f, 15.6876f, 3.6357f, 16.3871f)
            curveTo(3.7749f, 17.0867f, 4.1183f, 17.7293f, 4.6227f, 18.2337f)
            curveTo(5.1271f, 18.738f, 5.7697f, 19.0815f, 6.4692f, 19.2206f)
            curveTo(7.1688f, 19.3598f, 7.8939f, 19.2884f, 8.5529f, 19.0154f)
            curveTo(9.2119f, 18.7425f, 9.7751f, 18.2802f, 10.1714f, 17.6872f)
            curveTo(10.5677f, 17.0941f, 10.7792f, 16.3968f, 10.7792f, 15.6836f)
            curveTo(10.7792f, 14.7271f, 10.3992f, 13.8098f, 9.7229f, 13.1334f)
            curveTo(9.0466f, 12.4571f, 8.1293f, 12.0772f, 7.1728f, 12.0772f)
            close()
            // The inner contour has a radius of 9.8776 - 7.1728 = 2.7048 around the same centre,
            // so the filled band is about 0.9 units wide.
            moveTo(7.1728f, 18.3883f)
            curveTo(6.6378f, 18.3883f, 6.1149f, 18.2297f, 5.6701f, 17.9325f)
            curveTo(5.2253f, 17.6353f, 4.8786f, 17.2129f, 4.6739f, 16.7186f)
            curveTo(4.4692f, 16.2244f, 4.4156f, 15.6806f, 4.52f, 15.1559f)
            curveTo(4.6243f, 14.6312f, 4.8819f, 14.1492f, 5.2602f, 13.771f)
            curveTo(5.6385f, 13.3927f, 6.1204f, 13.1351f, 6.6451f, 13.0307f)
            curveTo(7.1698f, 12.9264f, 7.7136f, 12.9799f, 8.2079f, 13.1846f)
            curveTo(8.7021f, 13.3894f, 9.1245f, 13.736f, 9.4218f, 14.1808f)
            curveTo(9.719f, 14.6256f, 9.8776f, 15.1486f, 9.8776f, 15.6836f)
            curveTo(9.8776f, 16.4009f, 9.5926f, 17.0889f, 9.0854f, 17.5961f)
            curveTo(8.5781f, 18.1034f, 7.8902f, 18.3883f, 7.1728f, 18.3883f)
            close()
        }
        // This is a closed curve centred at (14.3856, 5.766) with radius 1.3524, since 14.3856 -
        // 13.0332 = 1.3524 and 7.1184 - 5.766 = 1.3524. With NonZero fill its whole interior is
        // painted.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(14.3856f, 7.1184f)
            curveTo(14.6531f, 7.1184f, 14.9145f, 7.0391f, 15.1369f, 6.8905f)
            curveTo(15.3593f, 6.7418f, 15.5327f, 6.5306f, 15.635f, 6.2835f)
            curveTo(15.7374f, 6.0364f, 15.7642f, 5.7645f, 15.712f, 5.5021f)
            curveTo(15.6598f, 5.2398f, 15.531f, 4.9988f, 15.3419f, 4.8097f)
            curveTo(15.1527f, 4.6206f, 14.9118f, 4.4917f, 14.6494f, 4.4396f)
            curveTo(14.3871f, 4.3874f, 14.1152f, 4.4142f, 13.868f, 4.5165f)
            curveTo(13.6209f, 4.6189f, 13.4097f, 4.7922f, 13.2611f, 5.0146f)
            curveTo(13.1125f, 5.237f, 13.0332f, 5.4985f, 13.0332f, 5.766f)
            curveTo(13.0332f, 6.1247f, 13.1757f, 6.4686f, 13.4293f, 6.7223f)
            curveTo(13.6829f, 6.9759f, 14.0269f, 7.1184f, 14.3856f, 7.1184f)
            close()
        }
    }.build()
    // By this point the assignment above has just set the cache, so the forced unwrap returns the
    // newly built icon.
    return cyclingEconomy!!
}
