/*
 * Builds the RepeatAllOn icon once as a 24-by-24 vector and returns the same instance on later
 * calls. The icon is three opaque black filled paths with no stroke. The first is an upper band
 * with a right-pointing arrowhead. The second is a lower band that is the first turned 180
 * degrees. The third is a small dot below them.
 */
package com.garmin.android.apps.icon.gdsicons.features.music

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.features.MusicGroup

// Built on first access and cached afterwards.
private var repeatAllOnIcon: ImageVector? = null

fun MusicGroup.getRepeatAllOn(): ImageVector {
    // A non-null repeatAllOnIcon skips the builder; otherwise also stores the built vector before
    // returning it. The viewport equals the default size, so one path unit is one dp at 24 dp, and
    // nothing reads the MusicGroup receiver.
    return repeatAllOnIcon ?: ImageVector.Builder(
        "RepeatAllOn",
        24.dp,
        24.dp,
        24f,
        24f,
        autoMirror = false,
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The band's inner edge squares off at y 7 after two tiny curves to y 7.015, making
            // the band 1.5 thick against its outer edge at y 5.5.
            moveTo(8.75f, 7f)
            curveTo(8.806f, 7f, 8.8597f, 7.0043f, 8.9142f, 7.0087f)
            curveTo(8.9425f, 7.011f, 8.971f, 7.0133f, 9f, 7.015f)
            verticalLineTo(7f)
            horizontalLineTo(14.5f)
            verticalLineTo(9f)

            // The arrowhead spans y 3.5 to 9, so its tip at (19, 6.25) sits at that span's
            // midpoint, level with the band's center line (5.5 + 7) / 2.
            lineTo(19f, 6.25f)
            lineTo(14.5f, 3.5f)
            verticalLineTo(5.5f)
            horizontalLineTo(8.5f)
            verticalLineTo(5.515f)
            curveTo(5.44f, 5.645f, 3.005f, 8.16f, 3.005f, 11.25f)
            curveTo(3.005f, 11.985f, 3.145f, 12.69f, 3.395f, 13.335f)
            lineTo(4.78f, 12.76f)
            curveTo(4.6f, 12.29f, 4.5f, 11.78f, 4.5f, 11.25f)
            curveTo(4.5f, 8.905f, 6.405f, 7f, 8.75f, 7f)
            close()
        }

        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Each point is a first-path point reflected through (12, 11.25); for example (3.395,
            // 13.335) becomes (24 - 3.395, 22.5 - 13.335) = (20.605, 9.165), and the tip (19,
            // 6.25) becomes (5, 16.25).
            moveTo(20.605f, 9.165f)
            lineTo(19.22f, 9.74f)
            curveTo(19.4f, 10.21f, 19.5f, 10.72f, 19.5f, 11.25f)
            curveTo(19.5f, 13.595f, 17.595f, 15.5f, 15.25f, 15.5f)
            curveTo(15.1941f, 15.5f, 15.1403f, 15.4957f, 15.0858f, 15.4913f)
            curveTo(15.0576f, 15.489f, 15.029f, 15.4867f, 15f, 15.485f)
            verticalLineTo(15.5f)
            horizontalLineTo(9.5f)
            verticalLineTo(13.5f)

            lineTo(5f, 16.25f)
            lineTo(9.5f, 19f)
            verticalLineTo(17f)
            horizontalLineTo(15.5f)
            verticalLineTo(16.985f)
            curveTo(18.56f, 16.855f, 21f, 14.34f, 21f, 11.25f)
            curveTo(21f, 10.515f, 20.855f, 9.81f, 20.605f, 9.165f)
            close()
        }

        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Four quarter curves through (10.5, 20.5), (12, 22), (13.5, 20.5) and (12, 19) draw a
            // circle of radius 1.5 centered on (12, 20.5), a shape the RepeatOff getter does not
            // draw.
            moveTo(10.5f, 20.5f)
            curveTo(10.5f, 21.325f, 11.175f, 22f, 12f, 22f)
            curveTo(12.825f, 22f, 13.5f, 21.325f, 13.5f, 20.5f)
            curveTo(13.5f, 19.675f, 12.825f, 19f, 12f, 19f)
            curveTo(11.175f, 19f, 10.5f, 19.675f, 10.5f, 20.5f)
            close()
        }
    }.build().also { repeatAllOnIcon = it }
}
