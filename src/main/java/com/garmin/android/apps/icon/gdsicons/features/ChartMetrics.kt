/*
 * Builds a 24 by 24 vector icon on its first read and keeps it in a private file-level variable.
 * One path draws an L-shaped band along the left and bottom, and a second path draws a zigzag line
 * as a thin closed polygon above it. Both paths use the nonzero rule with an opaque black fill and
 * no stroke.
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
 * Null until the getter first builds the icon; after that, reads return this same instance.
 */
private var chartMetricsIcon: ImageVector? = null

/**
 * Creates an [ImageVector] for the ChartMetrics icon.
 */
public val FeaturesGroup.ChartMetrics: ImageVector
    get() {
        // When the cache is set, the stored icon is returned; otherwise the freshly built icon is
        // assigned through also and returned.
        val existing = chartMetricsIcon
        if (existing != null) {
            return existing
        }

        // The viewport and the default size are both 24, so one unit equals one dp at default
        // size.
        return ImageVector.Builder(
            name = "ChartMetrics",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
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
                // Traced, the band runs (3.5, 5) to (4.931, 5) to (4.931, 18.097) to (19.832,
                // 18.097) to (19.832, 19.5) to (3.5, 19.5). The vertical arm is 1.431 wide and the
                // horizontal arm is 1.403 tall.
                moveTo(3.5f, 5.0f)
                horizontalLineToRelative(1.431f)
                verticalLineToRelative(13.097f)
                horizontalLineToRelative(14.901f)
                verticalLineTo(19.5f)
                horizontalLineTo(3.5f)
                verticalLineTo(5.0f)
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
                // Relative steps pass (8.838, 13.246), (6.463, 17.09), (5.262, 16.394), (8.475,
                // 11.205) and on to (20.0, 7.091). The absolute horizontalLineTo then pins the
                // next point's x to 13.78.
                moveTo(10.97f, 14.944f)
                lineToRelative(-2.132f, -1.698f)
                lineToRelative(-2.375f, 3.844f)
                lineToRelative(-1.201f, -0.696f)
                lineToRelative(3.213f, -5.189f)
                lineToRelative(2.407f, 1.915f)
                lineToRelative(2.431f, -2.249f)
                horizontalLineToRelative(3.26f)
                lineToRelative(2.16f, -4.35f)
                lineToRelative(1.267f, 0.57f)
                lineToRelative(-2.496f, 5.135f)
                horizontalLineTo(13.78f)
                lineToRelative(-2.808f, 2.718f)
                // The last step lands at (10.972, 14.944), 0.002 from the start, and close() joins
                // the two.
                close()
            }
        }.build()
            .also { chartMetricsIcon = it }
    }
