/*
 * Builds a single-path 24 by 24 vector icon on its first read and keeps it in a private file-level
 * variable for later reads. The path uses the even-odd fill rule and mixes plain and reflective
 * cubic curves.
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
 * Null until the getter first builds the icon; afterwards it holds the shared instance.
 */
private var caloriesIcon: ImageVector? = null

/**
 * Creates an [ImageVector] for the Calories icon.
 */
public val FeaturesGroup.Calories: ImageVector
    get() {
        // A stored instance is returned as is; otherwise the builder output is saved through also
        // and then returned.
        val existing = caloriesIcon
        if (existing != null) {
            return existing
        }

        // The viewport matches the dp size one to one, so path coordinates read directly as dp at
        // default size.
        return ImageVector.Builder(
            name = "Calories",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Even-odd filling means any part of the outline that crosses over itself leaves an
            // unfilled hole instead of doubling the fill.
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
                moveTo(14.95f, 4.55f)
                // A reflective curve takes its first control point as the mirror of the previous
                // curve's second control point. Here the previous command is a moveTo, so the
                // first control point is the current point. The curve goes from (14.95, 4.55) to
                // (16.65, 11.15).
                reflectiveCurveToRelative(-1.5f, 2.65f, 1.7f, 6.6f)
                curveToRelative(3.2f, 3.95f, 0.35f, 8.15f, -3.9f, 9.35f)
                curveToRelative(0.0f, 0.0f, 4.4f, -4.3f, 0.0f, -9.15f)
                curveToRelative(0.0f, 0.0f, 0.25f, 2.05f, -1.25f, 3.1f)
                lineToRelative(-1.9f, -1.2f)
                reflectiveCurveToRelative(-1.95f, 3.8f, 1.95f, 7.25f)
                curveToRelative(0.0f, 0.0f, -5.55f, -1.7f, -5.55f, -6.5f)
                reflectiveCurveToRelative(1.95f, -5.75f, 1.95f, -5.75f)
                lineToRelative(0.95f, 0.95f)
                reflectiveCurveToRelative(2.1f, -4.0f, 6.05f, -4.65f)
                // Every step after the moveTo is relative, so moving the start point shifts the
                // whole outline.
                close()
            }
        }.build()
            .also { caloriesIcon = it }
    }
