/*
 * Builds, once, a 24 by 24 icon made of a solid central disc ringed by five separate arc segments,
 * caches it in the private whOvulationDay field and returns the cached instance afterwards. Each
 * shape is its own path with non-zero filling, so every one is painted solid and none cuts a hole
 * in another; the spaces between arc segments are simply unpainted. The arc segments lie in a band
 * roughly between radius 8.2 and radius 10 from (12, 12), and the central disc has radius about
 * 3.53.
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
 * Holds the built icon; it is null until the first call of getWhOvulationDay and is not cleared
 * anywhere in this file.
 */
private var whOvulationDay: ImageVector? = null

public fun FeaturesGroup.getWhOvulationDay(): ImageVector {
    // Returns the cached icon, so the six paths below are built only when the cache is still
    // empty.
    if ((whOvulationDay) != null) return whOvulationDay!!
    // autoMirror = true flips the drawing in right-to-left layouts. Because the ring is not
    // symmetric about x = 12 (one arc on the left, two on the right), mirroring visibly swaps
    // sides.
    whOvulationDay = ImageVector.Builder(
        name = "WhOvulationDay",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Top arc segment whose straight edges run radially. For example, (13.0956, 3.8365) is
        // about 8.24 from (12, 12) and (13.3155, 2.0715) about 10.0, so each lineTo crosses the
        // band while the curves follow its outer and inner rims.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(13.0956f, 3.8365f)
            lineTo(13.3155f, 2.0715f)
            curveTo(10.7214f, 1.7629f, 8.1073f, 2.4609f, 6.0219f, 4.0189f)
            lineTo(7.0919f, 5.4309f)
            curveTo(8.8083f, 4.1485f, 10.9611f, 3.5768f, 13.0956f, 3.8365f)
            close()
        }
        // Left arc segment from (2.5683, 15.2505) near the lower left, along the outer rim up to
        // (2.9369, 7.7844), then back down the inner rim. The two short curves before the lineTo
        // continue the outer rim to the segment's top corner.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(2.5683f, 15.2505f)
            curveTo(1.781f, 13.0348f, 1.8126f, 10.6146f, 2.6575f, 8.4198f)
            curveTo(2.7181f, 8.2611f, 2.7882f, 8.1087f, 2.8586f, 7.9558f)
            curveTo(2.8848f, 7.8988f, 2.9111f, 7.8418f, 2.9369f, 7.7844f)
            lineTo(4.5834f, 8.5316f)
            curveTo(4.5002f, 8.7022f, 4.417f, 8.8728f, 4.3516f, 9.0493f)
            curveTo(3.6549f, 10.8508f, 3.6192f, 12.8372f, 4.2505f, 14.6622f)
            lineTo(2.5683f, 15.2505f)
            close()
        }
        // Central disc centred at (12, 12.0007) with radius 15.5294 - 12 = 3.5294, drawn as four
        // quarter curves; as its own path it stays solid.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(15.5294f, 12.0007f)
            curveTo(15.5294f, 13.9503f, 13.9493f, 15.5308f, 12f, 15.5308f)
            curveTo(10.0508f, 15.5308f, 8.4706f, 13.9503f, 8.4706f, 12.0007f)
            curveTo(8.4706f, 10.0511f, 10.0508f, 8.4706f, 12f, 8.4706f)
            curveTo(13.9493f, 8.4706f, 15.5294f, 10.0511f, 15.5294f, 12.0007f)
            close()
        }
        // Upper-right arc segment: it starts at (22, 10.0903) on the outer rim, steps inward to
        // (20.2524, 10.4256), then runs along the inner rim up to (16.8642, 5.2658).
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(22f, 10.0903f)
            lineTo(20.2524f, 10.4256f)
            curveTo(19.8389f, 8.337f, 18.6247f, 6.4879f, 16.8642f, 5.2658f)
            lineTo(17.8866f, 3.8244f)
            curveTo(20.0241f, 5.3086f, 21.4983f, 7.5541f, 22f, 10.0903f)
            close()
        }
        // Lower-right arc segment starting on the inner rim at (19.8601, 14.9563). The last two
        // short curves close the step back to that start from (20.0384, 14.4444).
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(19.8601f, 14.9563f)
            curveTo(19.1585f, 16.7623f, 17.8369f, 18.2661f, 16.1271f, 19.2042f)
            lineTo(16.995f, 20.7751f)
            curveTo(19.0721f, 19.6374f, 20.6764f, 17.8099f, 21.5245f, 15.6153f)
            curveTo(21.6077f, 15.3976f, 21.6731f, 15.1799f, 21.7385f, 14.9622f)
            lineTo(20.0384f, 14.4444f)
            curveTo(20.0103f, 14.5168f, 19.9849f, 14.5944f, 19.9583f, 14.6754f)
            curveTo(19.9287f, 14.7657f, 19.8977f, 14.8602f, 19.8601f, 14.9563f)
            close()
        }
        // Lower-left arc segment: the inner rim reaches (12.5882, 20.2337), about 8.25 from the
        // centre. The verticalLineTo then goes out to y 21.9988, about 10.0 from the centre,
        // before the outer rim runs back.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(6.4202f, 18.0274f)
            curveTo(7.1988f, 18.7489f, 8.1112f, 19.3143f, 9.107f, 19.6924f)
            curveTo(10.1019f, 20.0714f, 11.5224f, 20.2553f, 12.5882f, 20.2337f)
            verticalLineTo(21.9988f)
            curveTo(9.9846f, 22.0392f, 7.1356f, 21.0797f, 5.2313f, 19.3218f)
            lineTo(6.4202f, 18.0274f)
            close()
        }
    }.build()
    // Assigned just above, so the non-null assertion holds here.
    return whOvulationDay!!
}
