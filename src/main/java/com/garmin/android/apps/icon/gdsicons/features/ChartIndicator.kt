/*
 * Builds a 24 by 24 vector icon on its first read and caches it in a private file-level variable.
 * A jagged line drawn as a thin closed polygon sits inside a ring. The ring is made by subtracting
 * an inner circle of radius 8.5 from an outer circle of radius 10 under the even-odd rule. The
 * icon is mirrored automatically in right-to-left layouts.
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
 * Null until the first read builds the icon; later reads return this stored instance.
 */
private var chartIndicatorIcon: ImageVector? = null

/**
 * Creates an [ImageVector] for the ChartIndicator icon.
 */
public val FeaturesGroup.ChartIndicator: ImageVector
    get() {
        // A cached value short-circuits the build; otherwise the new icon is saved through also
        // before it is returned.
        val existing = chartIndicatorIcon
        if (existing != null) {
            return existing
        }

        // Setting autoMirror flips the icon horizontally when the layout direction is
        // right-to-left.
        return ImageVector.Builder(
            name = "ChartIndicator",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // The polygon does not cross itself, so the nonzero rule fills it as one solid zigzag
            // strip.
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
                // Traced in relative steps, the outline passes (14.116, 13.824), (15.911, 8.159),
                // (17.711, 13.894) and onward through eleven more steps. It ends at (11.953,
                // 5.488), 0.001 from the start.
                moveTo(11.954f, 5.488f)
                lineToRelative(2.162f, 8.336f)
                lineToRelative(1.795f, -5.665f)
                lineToRelative(1.8f, 5.735f)
                lineToRelative(-1.136f, 0.287f)
                lineToRelative(-0.67f, -2.137f)
                lineToRelative(-1.903f, 6.005f)
                lineToRelative(-2.224f, -8.575f)
                lineToRelative(-1.942f, 5.474f)
                lineToRelative(-1.799f, -2.776f)
                lineToRelative(-1.401f, 1.31f)
                lineToRelative(-0.86f, -0.743f)
                lineToRelative(2.491f, -2.327f)
                lineToRelative(1.254f, 1.934f)
                lineToRelative(2.432f, -6.858f)
                // close() joins that 0.001 gap, so the strip's outline stays closed.
                close()
            }
            // Even-odd filling is needed here: the inner circle overlaps the outer disc, and only
            // the area between them stays filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Four segments go from (22, 12) to (12, 22), then (2, 12), then (12, 2), and back
                // to (22, 12). Each endpoint lies 10 units from the centre at (12, 12).
                moveTo(22.0f, 12.0f)
                curveToRelative(0.0f, 5.523f, -4.477f, 10.0f, -10.0f, 10.0f)
                reflectiveCurveTo(2.0f, 17.523f, 2.0f, 12.0f)
                reflectiveCurveTo(6.477f, 2.0f, 12.0f, 2.0f)
                reflectiveCurveToRelative(10.0f, 4.477f, 10.0f, 10.0f)
                close()
                // Both arcs have radius 8.5, and their endpoints are 17 apart, which equals the
                // diameter, so each arc is a half circle. Together they make a full circle that
                // leaves a filled ring 1.5 units wide (22 minus 20.5).
                moveTo(20.5f, 12.0f)
                arcToRelative(8.5f, 8.5f, 0.0f, true, true, -17.0f, 0.0f)
                arcToRelative(8.5f, 8.5f, 0.0f, false, true, 17.0f, 0.0f)
                close()
            }
        }.build()
            .also { chartIndicatorIcon = it }
    }
