/*
 * Supplies the GearSnowboard icon as a Compose ImageVector through an extension property on
 * FeaturesGroup. The first read finds the private cache empty, runs ImageVector.Builder over three
 * black-filled paths in a 24 by 24 viewport, and stores the result. Each later read returns that
 * stored instance without rebuilding. The three paths do not overlap. Their vertical straight
 * edges sit at x 12.0001, 13.4171 to 14.3104, and 15.7274, which leaves a gap of about 1.417 units
 * on each side of the middle strip.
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
 * Holds the built vector once the getter has run; null means it has not been built yet, which is
 * what the getter's elvis check tests before building.
 */
private var gearSnowboard: ImageVector? = null

/**
 * Defaults of 24 dp over a 24-unit viewport make one path unit equal one dp when the icon is drawn
 * at its default size.
 */
public val FeaturesGroup.GearSnowboard: ImageVector
    get() = gearSnowboard ?: ImageVector.Builder(
        name = "GearSnowboard",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Stroke is null, so the stroke alpha, width, cap, join and miter arguments draw nothing
        // and only the opaque black fill shows; every path in these icons repeats the same
        // settings.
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
            moveTo(
                x = 12.0001f,
                y = 16.5509f
            )
            lineTo(
                x = 8.0826f,
                y = 20.9564f
            )
            // These two curves round the lower-left end, going from (8.0826, 20.9564) to (3.0436,
            // 20.9564) and then up to (3.0436, 15.9174), with control points about 1.39 units off
            // each end point.
            curveTo(
                x1 = 6.6912f,
                y1 = 22.3479f,
                x2 = 4.4351f,
                y2 = 22.3479f,
                x3 = 3.0436f,
                y3 = 20.9564f,
            )
            curveTo(
                x1 = 1.6522f,
                y1 = 19.5649f,
                x2 = 1.6521f,
                y2 = 17.3088f,
                x3 = 3.0436f,
                y3 = 15.9174f,
            )
            lineTo(
                x = 9.6915f,
                y = 9.6771f
            )
            lineTo(
                x = 12.0001f,
                y = 7.2172f
            )
            // Going back to y 16.5509 at x 12.0001 lands on the start point, so close() only adds
            // a zero-length segment.
            verticalLineTo(16.5509f)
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
            // Traces a narrow strip about 0.89 units wide, from x 13.4171 to 14.3104, whose top
            // and bottom are cut at an angle by short slanted lines.
            moveTo(
                x = 14.3104f,
                y = 14.108f
            )
            lineTo(
                x = 13.5988f,
                y = 14.7533f
            )
            lineTo(
                x = 13.4171f,
                y = 14.9574f
            )
            verticalLineTo(5.7074f)
            lineTo(
                x = 14.3104f,
                y = 4.7557f
            )
            verticalLineTo(14.108f)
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
            moveTo(
                x = 15.9174f,
                y = 3.0436f
            )
            // The rounded end repeats the first path's end coordinates with x and y swapped; for
            // example, (3.0436, 15.9174) becomes (15.9174, 3.0436) and (8.0826, 20.9564) becomes
            // (20.9564, 8.0826).
            curveTo(
                x1 = 17.3088f,
                y1 = 1.6521f,
                x2 = 19.5649f,
                y2 = 1.6522f,
                x3 = 20.9564f,
                y3 = 3.0436f,
            )
            curveTo(
                x1 = 22.3479f,
                y1 = 4.4351f,
                x2 = 22.3479f,
                y2 = 6.6912f,
                x3 = 20.9564f,
                y3 = 8.0826f,
            )
            lineTo(
                x = 15.7274f,
                y = 12.8234f
            )
            verticalLineTo(3.2457f)
            // This line ends on the moveTo point, so close() has no gap to bridge.
            lineTo(
                x = 15.9174f,
                y = 3.0436f
            )
            close()
        }
    }.build().also { gearSnowboard = it }
