/*
 * Provides a 24 by 24 vector image as an extension property on ActivityGroup, built on first read
 * with Compose's ImageVector.Builder and then held in a file-private cache. The getter returns the
 * cached image when one exists. Otherwise it adds five filled black paths in order, builds the
 * image, and stores it, so every later read returns the same instance. Coordinates are viewport
 * units, and later paths are drawn after earlier ones.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and reused afterwards.
private var cachedTennisPlatform: ImageVector? = null

/**
 * Only this getter assigns the file-private cache, and every read after the first returns one
 * shared ImageVector.
 */
public val ActivityGroup.TennisPlatform: ImageVector
    get() {
        // The early return on a non-null cache skips rebuilding all the paths below.
        cachedTennisPlatform?.let { return it }
        // A 24f viewport at a 24.dp default size maps one unit to one dp at the default size, and
        // autoMirror flips the image horizontally in right-to-left layouts. The trailing also()
        // caches the built image before returning it.
        return ImageVector.Builder(
            name = "TennisPlatform",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Four curves form a closed loop around (13.6316, 2.6927). Its horizontal radius is
            // 0.6992 (14.3308 minus 13.6316) and its vertical radius is 0.6927 (3.3854 minus
            // 2.6927), so the shape is slightly wider than tall. The stroke is null here and
            // below, so the stroke settings have no visible effect.
            addPath(
                pathData = PathBuilder().moveTo(14.3308f, 2.6927f).apply {
                    curveTo(14.3308f, 3.0753f, 14.0178f, 3.3854f, 13.6316f, 3.3854f)
                    curveTo(13.2454f, 3.3854f, 12.9323f, 3.0753f, 12.9323f, 2.6927f)
                    curveTo(12.9323f, 2.3101f, 13.2454f, 2.0f, 13.6316f, 2.0f)
                    curveTo(14.0178f, 2.0f, 14.3308f, 2.3101f, 14.3308f, 2.6927f)
                    close()

                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
            // This is one closed outline of lines and curves. The final lineTo returns to the
            // start point (15.1949, 10.0124), so close() adds no visible edge.
            addPath(
                pathData = PathBuilder().moveTo(15.1949f, 10.0124f).apply {
                    lineTo(16.1469f, 12.601f)
                    curveTo(16.1845f, 12.6914f, 16.2007f, 12.7889f, 16.1941f, 12.8861f)
                    curveTo(16.1875f, 12.9834f, 16.1583f, 13.078f, 16.1088f, 13.1629f)
                    lineTo(13.9905f, 16.9583f)
                    lineTo(10.9583f, 20.4727f)
                    lineTo(10.4347f, 20.0996f)
                    lineTo(12.5958f, 16.6912f)
                    lineTo(13.386f, 13.0339f)
                    lineTo(12.3388f, 10.8f)
                    lineTo(9.9587f, 11.3389f)
                    lineTo(8.0023f, 9.8511f)
                    lineTo(8.2498f, 8.1193f)
                    curveTo(8.2696f, 7.9742f, 8.2517f, 7.8265f, 8.1977f, 7.6898f)
                    curveTo(8.1436f, 7.5531f, 8.0552f, 7.4316f, 7.9404f, 7.3362f)
                    curveTo(7.7035f, 7.1021f, 7.5283f, 6.8162f, 7.4297f, 6.5027f)
                    curveTo(7.3311f, 6.1893f, 7.312f, 5.8574f, 7.3739f, 5.5353f)
                    curveTo(7.5262f, 4.4897f, 8.2831f, 3.7159f, 9.0685f, 3.8218f)
                    curveTo(9.854f, 3.9278f, 10.3681f, 4.8582f, 10.2205f, 5.8991f)
                    curveTo(10.1903f, 6.2264f, 10.0789f, 6.5418f, 9.8958f, 6.8184f)
                    curveTo(9.7126f, 7.0951f, 9.4631f, 7.3249f, 9.1685f, 7.4882f)
                    curveTo(9.0311f, 7.5492f, 8.9119f, 7.6428f, 8.822f, 7.7604f)
                    curveTo(8.7321f, 7.878f, 8.6744f, 8.0157f, 8.6544f, 8.1607f)
                    lineTo(8.4735f, 9.4182f)
                    lineTo(10.2059f, 10.3411f)
                    lineTo(13.8715f, 8.2989f)
                    lineTo(14.8236f, 2.9236f)
                    // horizontalLineTo keeps y at 2.9236, so this edge runs from x 14.8236 to x
                    // 15.3615.
                    horizontalLineTo(15.3615f)
                    lineTo(15.1949f, 10.0124f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
            // A closed loop centred at (12.0, 7.08), with a horizontal radius of 1.3985 and a
            // vertical radius of 1.3854 (8.4654 minus 7.08).
            addPath(
                pathData = PathBuilder().moveTo(13.3985f, 7.08f).apply {
                    curveTo(13.3985f, 7.8451f, 12.7724f, 8.4654f, 12.0f, 8.4654f)
                    curveTo(11.2276f, 8.4654f, 10.6015f, 7.8451f, 10.6015f, 7.08f)
                    curveTo(10.6015f, 6.3148f, 11.2276f, 5.6945f, 12.0f, 5.6945f)
                    curveTo(12.7724f, 5.6945f, 13.3985f, 6.3148f, 13.3985f, 7.08f)
                    close()

                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
            // A six-point polygon whose last lineTo is back at its start, (16.3665, 14.0073).
            addPath(
                pathData = PathBuilder().moveTo(16.3665f, 14.0073f).apply {
                    lineTo(15.2632f, 16.0977f)
                    lineTo(15.4039f, 16.944f)
                    lineTo(15.5901f, 20.4727f)
                    // The y stays at 20.4727, so this is a horizontal edge from x 15.5901 to x
                    // 16.1667.
                    horizontalLineTo(16.1667f)
                    lineTo(16.6617f, 16.5972f)
                    lineTo(16.3665f, 14.0073f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
            // An axis-aligned rectangle from x 5.8471 to 18.1528 and y 20.9839 to 22.0, which is
            // 12.3057 units wide and 1.0161 tall. As a single non-crossing loop, EvenOdd fills it
            // exactly as NonZero would.
            addPath(
                pathData = PathBuilder().moveTo(18.1528f, 22.0f).apply {
                    lineTo(5.8471f, 22.0f)
                    lineTo(5.8471f, 20.9839f)
                    lineTo(18.1528f, 20.9839f)
                    // verticalLineTo keeps x at 18.1528 and returns to the starting corner, so
                    // close() adds no visible edge.
                    verticalLineTo(22.0f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            )
        }.build().also { cachedTennisPlatform = it }
    }
