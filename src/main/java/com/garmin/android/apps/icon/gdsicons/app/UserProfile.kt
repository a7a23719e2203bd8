/*
 * Builds a 24 by 24 icon from one black-filled path and caches it in a file-private field on the
 * first read of the AppGroup extension property. The path has two closed subpaths: a circle of
 * radius 4 centred at (12, 8.5), and below it an outline with a flat base at y = 20.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.UserProfile: ImageVector
    get() {
        if (_userProfile != null) {
            return _userProfile!!
        }
        _userProfile = Builder(
            name = "UserProfile", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                moveTo(8.0f, 8.5f)
                curveToRelative(0.0f, -2.21f, 1.79f, -4.0f, 4.0f, -4.0f)
                // Each reflected curve takes its first control point from the previous curve's
                // second one, mirrored through the current point. Here (9.79, 4.5) mirrors through
                // (12, 4.5) to (14.21, 4.5).
                reflectiveCurveToRelative(4.0f, 1.79f, 4.0f, 4.0f)
                reflectiveCurveToRelative(-1.79f, 4.0f, -4.0f, 4.0f)
                reflectiveCurveToRelative(-4.0f, -1.79f, -4.0f, -4.0f)
                close()
                // Traced, the outline reaches (19.04, 20), runs to (5, 20), then climbs to the top
                // edge at y 13.51 from x 9.38 to 14.58. Its last curve ends exactly at (16.92,
                // 14.845), so close() adds no edge.
                moveTo(16.92f, 14.845f)
                curveToRelative(0.15f, 0.115f, 0.39f, 0.35f, 0.485f, 0.555f)
                curveToRelative(0.1f, 0.22f, 1.635f, 4.6f, 1.635f, 4.6f)
                lineTo(5.0f, 20.0f)
                reflectiveCurveToRelative(1.455f, -4.38f, 1.555f, -4.6f)
                curveToRelative(0.095f, -0.205f, 0.34f, -0.44f, 0.485f, -0.555f)
                curveToRelative(0.23f, -0.18f, 1.295f, -0.95f, 1.46f, -1.06f)
                curveToRelative(0.245f, -0.155f, 0.695f, -0.275f, 0.88f, -0.275f)
                horizontalLineToRelative(5.2f)
                curveToRelative(0.185f, 0.0f, 0.64f, 0.115f, 0.88f, 0.275f)
                curveToRelative(0.165f, 0.105f, 1.23f, 0.88f, 1.46f, 1.06f)
                close()
            }
        }.build()
        return _userProfile!!
    }

/**
 * Null until UserProfile is first read; that getter is its only writer.
 */
private var _userProfile: ImageVector? = null
