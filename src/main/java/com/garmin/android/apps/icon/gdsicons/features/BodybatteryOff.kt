/*
 * Builds one 24 by 24 vector icon from three filled black paths and caches it in a private
 * file-level variable, so the drawing is assembled on the first read of the property. The first
 * path holds four small closed shapes near the upper middle, the second holds five curved bands
 * around the edge, and the third is a thin diagonal bar running from the lower left to the upper
 * right. All three use the nonzero fill rule, so overlapping subpaths add together rather than
 * cutting holes.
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
 * Holds the built icon after the first read; null means nothing has been built yet in this
 * process.
 */
private var bodybatteryOffIcon: ImageVector? = null

/**
 * Creates an [ImageVector] for the BodybatteryOff icon.
 */
public val FeaturesGroup.BodybatteryOff: ImageVector
    get() {
        // The getter copies the cache into a local before testing it, so the null check and the
        // return both use the same value. When the cache is empty, it falls through, builds the
        // icon and stores the result through also before returning it.
        val existing = bodybatteryOffIcon
        if (existing != null) {
            return existing
        }

        // The 24-unit viewport matches the 24 dp default size, so at default size one path unit
        // draws as one dp.
        return ImageVector.Builder(
            name = "BodybatteryOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // With stroke set to null, the stroke width, cap, join and miter settings have no
            // visible effect; only the opaque black fill is drawn.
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
                // This outline ends at (9.169, 5.824), 0.001 short of the start at (9.17, 5.824),
                // and close() joins the gap. The trace goes (8.349, 3.314), then a curve to
                // (18.273, 5.108), then (15.973, 7.088), then two arcs back.
                moveTo(9.17f, 5.824f)
                lineToRelative(-0.821f, -2.51f)
                curveToRelative(3.363f, -1.181f, 7.199f, -0.471f, 9.924f, 1.794f)
                lineToRelative(-2.3f, 1.98f)
                arcToRelative(8.009f, 8.009f, 0.0f, false, false, -4.314f, -1.52f)
                arcToRelative(8.056f, 8.056f, 0.0f, false, false, -2.49f, 0.256f)
                close()
                // The arc of radius 1.94 runs to (9.908, 12.313), and the line returns by exactly
                // the opposite offset. The shape is bounded by an arc and its chord, and that
                // chord runs at slope of about -0.861, parallel to the bar in the third path.
                moveTo(12.168f, 10.366f)
                arcToRelative(1.94f, 1.94f, 0.0f, false, false, -2.26f, 1.947f)
                lineToRelative(2.26f, -1.947f)
                close()
                // The straight first edge, from (10.828, 13.913) to (13.638, 11.493), also has a
                // slope of about -0.861. The curve and two arcs then bring the outline back to its
                // start.
                moveTo(10.828f, 13.913f)
                lineTo(13.638f, 11.493f)
                curveToRelative(0.105f, 0.238f, 0.164f, 0.502f, 0.164f, 0.779f)
                arcToRelative(1.94f, 1.94f, 0.0f, false, true, -1.947f, 1.931f)
                arcToRelative(1.95f, 1.95f, 0.0f, false, true, -1.027f, -0.29f)
                close()
                // A four-sided polygon given in absolute coordinates. Its last point, (8.585,
                // 13.453), sits 0.001 from the first, and close() joins them.
                moveTo(8.584f, 13.452f)
                lineTo(6.551f, 11.483f)
                lineTo(6.075f, 12.077f)
                lineTo(7.725f, 14.193f)
                lineTo(8.585f, 13.453f)
                close()
            }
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
                // Closed outline built from short relative steps and two curves. After the arc of
                // radius 9.322, the outline ends at its starting point (8.84, 15.624) once close()
                // runs.
                moveTo(8.84f, 15.624f)
                lineToRelative(1.052f, -0.905f)
                lineToRelative(0.705f, 0.683f)
                horizontalLineToRelative(2.5f)
                lineToRelative(4.164f, -3.918f)
                lineToRelative(0.714f, 0.593f)
                lineToRelative(-3.57f, 4.275f)
                curveToRelative(-0.277f, 0.594f, -0.385f, 3.013f, -0.195f, 4.343f)
                lineToRelative(-0.005f, -0.001f)
                lineToRelative(0.016f, 0.033f)
                arcToRelative(9.322f, 9.322f, 0.0f, false, true, -4.47f, 0.319f)
                lineToRelative(0.092f, -0.724f)
                lineToRelative(0.11f, -2.629f)
                curveToRelative(-0.143f, -0.642f, -0.378f, -1.111f, -0.546f, -1.34f)
                lineToRelative(-0.567f, -0.729f)
                close()
                // A narrow curved band between an inner arc of radius 7.883 and an outer arc of
                // radius 9.825. The two ends are joined by short straight edges.
                moveTo(5.077f, 18.866f)
                lineTo(5.965f, 18.101f)
                arcToRelative(7.883f, 7.883f, 0.0f, false, false, 2.725f, 1.65f)
                lineToRelative(-0.13f, 1.013f)
                arcToRelative(9.825f, 9.825f, 0.0f, false, true, -3.483f, -1.898f)
                close()
                moveTo(4.794f, 16.717f)
                lineTo(3.805f, 17.569f)
                curveToRelative(-0.1f, -0.124f, -0.198f, -0.25f, -0.293f, -0.38f)
                arcToRelative(9.295f, 9.295f, 0.0f, false, true, -1.508f, -5.353f)
                lineToRelative(1.664f, 0.084f)
                arcToRelative(7.051f, 7.051f, 0.0f, false, false, 1.126f, 4.797f)
                close()
                // A small band of short lines and curves. Each of the five subpaths in this path
                // is closed separately, so none of them joins the next.
                moveTo(17.31f, 8.33f)
                lineToRelative(2.248f, -1.936f)
                curveToRelative(0.193f, 0.234f, 0.377f, 0.48f, 0.55f, 0.734f)
                lineToRelative(0.328f, 0.522f)
                lineToRelative(-2.462f, 1.595f)
                arcToRelative(7.478f, 7.478f, 0.0f, false, false, -0.664f, -0.915f)
                close()
                moveTo(3.874f, 10.906f)
                curveToRelative(0.586f, -2.078f, 2.11f, -3.767f, 4.1f, -4.659f)
                lineToRelative(-0.796f, -2.434f)
                arcToRelative(9.713f, 9.713f, 0.0f, false, false, -0.616f, 0.34f)
                curveToRelative(-2.546f, 1.542f, -4.087f, 4.013f, -4.468f, 6.664f)
                lineToRelative(1.78f, 0.09f)
                close()
            }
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
                // Traced in absolute coordinates, the bar runs (2.485, 20.329) to (21.206, 4.205),
                // then (22.0, 5.126), then (3.279, 21.25), and back to the start. The result is a
                // parallelogram whose sides are offset by (0.794, 0.921).
                moveTo(2.485f, 20.329f)
                lineTo(21.206f, 4.205f)
                lineToRelative(0.794f, 0.921f)
                lineTo(3.279f, 21.25f)
                lineToRelative(-0.794f, -0.921f)
                close()
            }
        }.build()
            .also { bodybatteryOffIcon = it }
    }
