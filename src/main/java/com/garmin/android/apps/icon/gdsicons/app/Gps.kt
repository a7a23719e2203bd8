/*
 * Lazily builds a 24 by 24 dp vector image with a 24-unit viewport and returns it from the gps
 * extension property on AppGroup. The getter first checks the file-private gpsIcon field. When
 * that field is null, it feeds one black, even-odd filled path of six closed subpaths into
 * ImageVector.Builder, calls build(), stores the result in the field and returns it. Because
 * autoMirror is set, Compose flips the image horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built image after the first read of gps. It is null until then, and only the getter
 * below writes it.
 */
private var gpsIcon: ImageVector? = null

public val AppGroup.gps: ImageVector
    get() {
        // Hands back the stored instance, so the path data is not rebuilt on every read. Without
        // this check, each access would allocate and build a new ImageVector.
        gpsIcon?.let { return it }
        
        return ImageVector.Builder(
            name = "Gps",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // With even-odd fill, any area covered by two of these subpaths would be left empty
            // rather than filled.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Draws a rotated rounded square. Each straight edge moves 1.496 on both axes,
                // about 2.12 units long. Each 1.06-radius arc turns a corner across a 1.496 chord,
                // which fits because 1.496 is less than twice the radius.
                moveTo(18.23f, 9.276f)
                lineTo(16.734f, 7.78f)
                arcToRelative(1.06f, 1.06f, 0.0f, false, false, -1.496f, 0.0f)
                lineToRelative(-3.731f, 3.737f)
                arcToRelative(1.06f, 1.06f, 0.0f, false, false, 0.0f, 1.496f)
                lineToRelative(1.496f, 1.496f)
                arcToRelative(1.06f, 1.06f, 0.0f, false, false, 1.496f, 0.0f)
                lineToRelative(3.731f, -3.737f)
                arcToRelative(1.06f, 1.06f, 0.0f, false, false, 0.0f, -1.496f)
                close()
                // Draws a six-point closed outline whose last lineTo lands back on the start point
                // before close().
                moveTo(19.676f, 12.963f)
                lineTo(17.869f, 12.629f)
                lineTo(16.356f, 14.142f)
                lineTo(16.69f, 15.949f)
                lineTo(20.527f, 19.792f)
                lineTo(23.514f, 16.806f)
                lineTo(19.676f, 12.963f)
                close()
                // Mixes absolute and relative steps. From (13.42, 8.18) the relative step reaches
                // (13.086, 6.373). After (6.257, 5.516), the two relative steps reach (10.094,
                // 9.359) and then (11.907, 9.693), which is the start point. Moving an absolute
                // point here shifts every relative point after it.
                moveTo(11.907f, 9.693f)
                lineTo(13.42f, 8.18f)
                lineToRelative(-0.334f, -1.807f)
                lineTo(9.25f, 2.53f)
                lineTo(6.257f, 5.516f)
                lineToRelative(3.837f, 3.843f)
                lineToRelative(1.813f, 0.334f)
                close()
                // Draws a thin curved band with an outer radius of 3.871, an inner radius of about
                // 2.74 and short connecting lines about 1.12 long. The inner arcs use sweep true
                // and the outer arc sweep false, so the outline comes back the opposite way.
                moveTo(10.984f, 14.998f)
                arcToRelative(2.758f, 2.758f, 0.0f, false, true, -0.8f, -2.108f)
                lineToRelative(-1.119f, -0.055f)
                arcToRelative(3.871f, 3.871f, 0.0f, false, false, 4.077f, 4.076f)
                lineToRelative(-0.056f, -1.118f)
                arcToRelative(2.729f, 2.729f, 0.0f, false, true, -2.102f, -0.795f)
                close()
                // Repeats the band at larger radii, 5.535 inside and about 6.65 outside, with the
                // outer side split into two arcs.
                moveTo(6.296f, 12.696f)
                arcToRelative(6.663f, 6.663f, 0.0f, false, false, 1.935f, 5.06f)
                arcToRelative(6.647f, 6.647f, 0.0f, false, false, 5.06f, 1.936f)
                lineToRelative(-0.055f, -1.107f)
                arcToRelative(5.535f, 5.535f, 0.0f, false, true, -5.828f, -5.828f)
                lineToRelative(-1.112f, -0.061f)
                close()
                // Draws the largest band, with radii of about 8.3 and 9.4. Its inner edge is a
                // cubic from (13.381, 21.355) that moves by (-6.329, -2.425) and so ends exactly
                // on the start point (7.052, 18.93).
                moveTo(7.052f, 18.93f)
                arcToRelative(8.306f, 8.306f, 0.0f, false, true, -2.419f, -6.323f)
                lineToRelative(-1.107f, -0.056f)
                arcToRelative(9.426f, 9.426f, 0.0f, false, false, 2.742f, 7.169f)
                arcToRelative(9.418f, 9.418f, 0.0f, false, false, 7.169f, 2.741f)
                lineToRelative(-0.056f, -1.106f)
                curveToRelative(-2.28f, 0.11f, -4.594f, -0.69f, -6.329f, -2.425f)
                close()
            }
        }.build().also { gpsIcon = it }
    }
