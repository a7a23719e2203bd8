/*
 * Builds a 24 by 24 vector icon on first request, keeps it in a file-level cache and returns the
 * cached instance on every later call. The first path is a slanted four-sided outline with
 * even-odd filling, so three closed shapes drawn inside it come out as openings. Two small closed
 * loops and a right triangle follow as separate non-zero paths, all in one solid color. The
 * outline's long edges share the triangle's slope, so the outline sits parallel above the
 * triangle's long side with the loops in the gap between them.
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
 * Null until the getter below completes. It is assigned only after build() returns, so a failed
 * build leaves it null and the next call builds again.
 */
private var mapPoiFunicularIcon: ImageVector? = null

internal fun FeaturesGroup.getMapPoiFunicularIcon(): ImageVector {
    // Returning from inside let exits the whole function, which is allowed because let is inline.
    mapPoiFunicularIcon?.let { return it }
    // The 24.dp default size equals the 24-unit viewport, so one unit is one dp at default size.
    // autoMirror flips the icon in right-to-left layouts.
    val icon = ImageVector.Builder(
        name = "MapPoiFunicular",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // EvenOdd differs from the other paths on purpose. A point inside both the outline and one
        // of the later closed subpaths is crossed twice, so it stays unfilled. Changing this to
        // NonZero with the same winding could fill the openings in.
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.EvenOdd
        ) {
            // The top edge runs from (8.9375, 2.125) to (20.5625, 8.5), rising 6.375 over 11.625,
            // about 0.548. That is the same ratio as the bottom edge, (7.1875, 11) to (18.8125,
            // 17.375), and as the triangle's long side, 10.625 over 19.375.
            moveTo(8.9375f, 2.125f)
            lineTo(20.5625f, 8.5f)
            curveTo(20.7895f, 8.6432f, 20.9696f, 8.8497f, 21.0807f, 9.094f)
            curveTo(21.1918f, 9.3383f, 21.2289f, 9.6098f, 21.1875f, 9.875f)
            lineTo(19.8125f, 17.0f)
            curveTo(19.7925f, 17.1054f, 19.7457f, 17.2039f, 19.6766f, 17.286f)
            curveTo(19.6075f, 17.3681f, 19.5184f, 17.431f, 19.4179f, 17.4686f)
            curveTo(19.3175f, 17.5063f, 19.209f, 17.5175f, 19.103f, 17.5011f)
            curveTo(18.9969f, 17.4847f, 18.8969f, 17.4413f, 18.8125f, 17.375f)
            lineTo(7.1875f, 11.0f)
            curveTo(6.9605f, 10.8568f, 6.7804f, 10.6503f, 6.6693f, 10.406f)
            curveTo(6.5582f, 10.1617f, 6.5211f, 9.8902f, 6.5625f, 9.625f)
            // Left edge up to the rounded top-left corner. The four curves after it end exactly on
            // the start point, so close() adds a zero-length segment.
            lineTo(7.9375f, 2.625f)
            curveTo(7.9375f, 2.5089f, 7.9698f, 2.3951f, 8.0309f, 2.2964f)
            curveTo(8.0919f, 2.1977f, 8.1792f, 2.1179f, 8.283f, 2.066f)
            curveTo(8.3868f, 2.0141f, 8.503f, 1.9921f, 8.6186f, 2.0025f)
            curveTo(8.7342f, 2.0129f, 8.8447f, 2.0554f, 8.9375f, 2.125f)
            close()

            // Window cut-outs
            moveTo(11.3125f, 8.375f)
            // The three openings repeat one shape, each shifted by +4 in x and +2.25 in y. Their
            // end points are (11.3125, 8.375), then (15.3125, 10.625), then (19.3125, 12.875).
            curveTo(11.5625f, 8.375f, 11.5625f, 8.25f, 11.5625f, 8.125f)
            lineTo(12.0625f, 5.75f)
            curveTo(12.0818f, 5.6019f, 12.0564f, 5.4513f, 11.9896f, 5.3177f)
            curveTo(11.9228f, 5.1841f, 11.8176f, 5.0735f, 11.6875f, 5.0f)
            lineTo(9.1875f, 3.625f)
            horizontalLineTo(9.0625f)
            curveTo(8.8125f, 3.625f, 8.8125f, 3.75f, 8.8125f, 3.875f)
            lineTo(8.3125f, 6.25f)
            curveTo(8.2932f, 6.3981f, 8.3186f, 6.5487f, 8.3854f, 6.6823f)
            curveTo(8.4522f, 6.8159f, 8.5574f, 6.9265f, 8.6875f, 7.0f)
            lineTo(11.1875f, 8.375f)
            horizontalLineTo(11.3125f)
            close()
            moveTo(15.3125f, 10.625f)
            curveTo(15.5625f, 10.625f, 15.5625f, 10.5f, 15.5625f, 10.375f)
            lineTo(16.0625f, 8.0f)
            curveTo(16.0818f, 7.8519f, 16.0564f, 7.7013f, 15.9896f, 7.5677f)
            curveTo(15.9228f, 7.4341f, 15.8176f, 7.3235f, 15.6875f, 7.25f)
            lineTo(13.1875f, 5.875f)
            horizontalLineTo(13.0625f)
            curveTo(12.8125f, 5.875f, 12.8125f, 6.0f, 12.8125f, 6.125f)
            lineTo(12.3125f, 8.5f)
            curveTo(12.2932f, 8.6482f, 12.3186f, 8.7987f, 12.3854f, 8.9323f)
            curveTo(12.4522f, 9.0659f, 12.5574f, 9.1765f, 12.6875f, 9.25f)
            lineTo(15.1875f, 10.625f)
            horizontalLineTo(15.3125f)
            close()

            // The rightmost opening reaches x 20.0625. The outline's right edge is near x 21.1 at
            // that height, so the opening stays inside the outline and is cut out. A subpath
            // outside the outline would be covered once and drawn filled.
            moveTo(19.3125f, 12.875f)
            curveTo(19.5625f, 12.875f, 19.5625f, 12.75f, 19.5625f, 12.625f)
            lineTo(20.0625f, 10.25f)
            curveTo(20.0818f, 10.1019f, 20.0564f, 9.9513f, 19.9896f, 9.8177f)
            curveTo(19.9228f, 9.6841f, 19.8176f, 9.5735f, 19.6875f, 9.5f)
            lineTo(17.1875f, 8.125f)
            horizontalLineTo(17.0625f)
            curveTo(16.8125f, 8.125f, 16.8125f, 8.25f, 16.8125f, 8.375f)
            lineTo(16.3125f, 10.75f)
            curveTo(16.2932f, 10.8981f, 16.3186f, 11.0487f, 16.3854f, 11.1823f)
            curveTo(16.4522f, 11.3159f, 16.5574f, 11.4266f, 16.6875f, 11.5f)
            lineTo(19.1875f, 12.875f)
            horizontalLineTo(19.3125f)
            close()
        }

        // Wheels
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // Small closed loop about 1.5 wide (x 15.685 to 17.19) and 1.38 high, centred near
            // (16.44, 17.69). At that x the outline's bottom edge is near y 16.07 and the
            // triangle's long side near y 19.12, so the loop sits between them.
            moveTo(15.9469f, 18.2012f)
            curveTo(15.8093f, 18.0866f, 15.7173f, 17.9266f, 15.6875f, 17.75f)
            curveTo(15.685f, 17.571f, 15.7466f, 17.3969f, 15.8613f, 17.2594f)
            curveTo(15.9759f, 17.1218f, 16.136f, 17.0298f, 16.3125f, 17.0f)
            horizontalLineTo(16.4375f)
            curveTo(16.6166f, 16.9975f, 16.7906f, 17.0591f, 16.9281f, 17.1738f)
            curveTo(17.0657f, 17.2884f, 17.1577f, 17.4484f, 17.1875f, 17.625f)
            curveTo(17.19f, 17.804f, 17.1284f, 17.9781f, 17.0138f, 18.1156f)
            curveTo(16.8991f, 18.2532f, 16.7391f, 18.3452f, 16.5625f, 18.375f)
            horizontalLineTo(16.4375f)
            curveTo(16.2585f, 18.3775f, 16.0845f, 18.3159f, 15.9469f, 18.2012f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // Matching loop near (7.81, 12.94), 1.5 wide from x 7.0625 to 8.5625. It starts and
            // ends on a short horizontal stub at y 13, between x 7.0625 and 7.1875.
            moveTo(7.0625f, 13.0f)
            curveTo(7.0923f, 13.1766f, 7.1843f, 13.3366f, 7.3219f, 13.4512f)
            curveTo(7.4594f, 13.5659f, 7.6335f, 13.6275f, 7.8125f, 13.625f)
            horizontalLineTo(7.9375f)
            curveTo(8.114f, 13.5952f, 8.2741f, 13.5032f, 8.3887f, 13.3656f)
            curveTo(8.5034f, 13.2281f, 8.565f, 13.054f, 8.5625f, 12.875f)
            curveTo(8.5327f, 12.6984f, 8.4407f, 12.5384f, 8.3031f, 12.4238f)
            curveTo(8.1656f, 12.3091f, 7.9915f, 12.2475f, 7.8125f, 12.25f)
            curveTo(7.6359f, 12.2798f, 7.4759f, 12.3718f, 7.3612f, 12.5094f)
            curveTo(7.2466f, 12.6469f, 7.185f, 12.821f, 7.1875f, 13.0f)
            horizontalLineTo(7.0625f)
            close()
        }

        // Slope
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // Right triangle with a vertical leg 10.625 long at x 2.3125 and a horizontal leg
            // 19.375 long at y 22. The closing edge back to the start is zero length because
            // horizontalLineTo already returns there.
            moveTo(2.3125f, 22.0f)
            verticalLineTo(11.375f)
            lineTo(21.6875f, 22.0f)
            horizontalLineTo(2.3125f)
            close()
        }
    }.build()
    // Cached only after build() succeeds, so later calls skip all path construction.
    mapPoiFunicularIcon = icon
    return icon
}
