/*
 * Builds the ResumeLater icon on first call as a 24-by-24 vector and returns the cached instance
 * afterwards. The first path is an open ring that leaves an arrowhead on the left, wraps under and
 * around the right, and stops short near the top. Two equal vertical bars sit inside the ring.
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
private var resumeLaterIcon: ImageVector? = null

fun MusicGroup.getResumeLater(): ImageVector {
    // The cached resumeLaterIcon is returned when set; otherwise also stores the built vector
    // first, and one instance is shared across MusicGroup receivers.
    return resumeLaterIcon ?: ImageVector.Builder(
        "ResumeLater",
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
            // The arrowhead is the triangle from an apex near (5.24, 6.87) down to a base at y
            // 12.2642 spanning x 1.5745 to 8.9837. The ring leaves that base between x 4.3984 and
            // 6.2336.
            moveTo(5.2393f, 6.8663f)
            lineTo(1.5745f, 12.2642f)
            horizontalLineTo(4.3984f)
            lineTo(4.4097f, 12.7301f)
            curveTo(4.4268f, 13.3778f, 4.5234f, 14.0369f, 4.6995f, 14.696f)
            curveTo(5.2904f, 16.8893f, 6.7166f, 18.7245f, 8.711f, 19.8609f)
            curveTo(9.8757f, 20.5257f, 11.1542f, 20.9007f, 12.4554f, 20.9802f)
            curveTo(13.3701f, 21.0371f, 14.2906f, 20.9461f, 15.1997f, 20.7075f)
            curveTo(19.7737f, 19.4973f, 22.501f, 14.8324f, 21.2851f, 10.3039f)
            curveTo(20.6941f, 8.1107f, 19.2737f, 6.2754f, 17.2793f, 5.139f)
            curveTo(15.427f, 4.0822f, 13.2963f, 3.7527f, 11.2281f, 4.1845f)
            // This short cut crosses the ring's open end. From (11.2281, 4.1845) to (11.6997,
            // 5.9459) it is sqrt(0.4716² + 1.7614²), about 1.82 wide.
            lineTo(11.6997f, 5.9459f)
            curveTo(13.2963f, 5.6334f, 14.9383f, 5.9004f, 16.3645f, 6.7129f)
            curveTo(17.9327f, 7.605f, 19.0521f, 9.0482f, 19.518f, 10.7755f)
            curveTo(20.4782f, 14.3324f, 18.3305f, 18.0029f, 14.7338f, 18.9518f)
            curveTo(13.0008f, 19.412f, 11.1826f, 19.1734f, 9.6257f, 18.287f)
            curveTo(8.0575f, 17.3949f, 6.9382f, 15.9517f, 6.4723f, 14.2244f)
            curveTo(6.3359f, 13.7301f, 6.2621f, 13.2187f, 6.245f, 12.7017f)
            // The inner edge lands back on the arrowhead's base at y 12.2642, so the ring and
            // triangle form one contour.
            lineTo(6.2336f, 12.2642f)
            horizontalLineTo(8.9837f)
            lineTo(5.245f, 6.8663f)
            horizontalLineTo(5.2393f)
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
            // Each bar is 1.9205 wide and 8.0001 tall, from y 8.5027 to 16.5028. This one spans x
            // 14.069 to 15.9895, leaving a 2.1591 gap to the left bar's edge at 11.9099.
            moveTo(14.069f, 8.5027f)
            verticalLineTo(16.5028f)
            horizontalLineTo(15.9895f)
            verticalLineTo(8.5027f)
            horizontalLineTo(14.069f)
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
            // This bar is traced from its bottom-left corner instead. That does not affect the
            // fill, because each path is filled on its own.
            moveTo(9.9894f, 16.5028f)
            verticalLineTo(8.5027f)
            horizontalLineTo(11.9099f)
            verticalLineTo(16.5028f)
            horizontalLineTo(9.9894f)
            close()
        }
    }.build().also { resumeLaterIcon = it }
}
