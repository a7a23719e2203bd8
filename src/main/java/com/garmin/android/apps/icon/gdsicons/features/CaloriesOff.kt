/*
 * Builds a 24 by 24 vector icon on its first read and caches it in a private file-level variable.
 * One black path draws two closed subpaths with the nonzero rule. The first subpath combines a
 * curved outline and a long diagonal band in one contour, and the second draws a smaller curved
 * region on the upper left.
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
 * Holds the built icon after the first read; while it is null, the next read builds it.
 */
private var caloriesOffIcon: ImageVector? = null

/**
 * Creates an [ImageVector] for the CaloriesOff icon.
 */
public val FeaturesGroup.CaloriesOff: ImageVector
    get() {
        // Returns the cached instance when there is one. Otherwise it builds the icon, stores it
        // through also, and returns it.
        val existing = caloriesOffIcon
        if (existing != null) {
            return existing
        }

        return ImageVector.Builder(
            name = "CaloriesOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Stroke settings are inert because stroke is null; only the black fill is drawn.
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
                // The contour starts at (22.0, 4.1) and steps relative from there, so each point
                // depends on every earlier step. Changing one offset moves the rest of the
                // contour.
                moveTo(22.0f, 4.1f)
                lineToRelative(-6.4f, 5.55f)
                curveToRelative(0.054f, 0.08f, 0.107f, 0.163f, 0.162f, 0.246f)
                curveToRelative(0.25f, 0.383f, 0.518f, 0.794f, 0.888f, 1.204f)
                curveToRelative(3.2f, 3.95f, 0.4f, 8.2f, -3.85f, 9.4f)
                curveToRelative(0.0f, 0.0f, 4.1f, -4.05f, 0.35f, -8.7f)
                lineToRelative(-0.4f, 0.35f)
                curveToRelative(-0.05f, 0.7f, -0.3f, 1.7f, -1.2f, 2.35f)
                lineToRelative(-0.85f, -0.55f)
                lineToRelative(-1.55f, 1.35f)
                curveToRelative(-0.1f, 1.4f, 0.3f, 3.35f, 2.4f, 5.2f)
                curveToRelative(0.0f, 0.0f, -3.0f, -0.9f, -4.6f, -3.3f)
                // From (2.8, 20.8), the next steps go to (2.0, 19.9), (6.4, 16.1), (15.05, 8.55),
                // (21.2, 3.2) and (22.0, 4.1). They return along the diagonal band to the start,
                // so the band and the curved edges fill as one shape.
                lineTo(2.8f, 20.8f)
                lineToRelative(-0.8f, -0.9f)
                lineToRelative(4.4f, -3.8f)
                lineToRelative(8.65f, -7.55f)
                lineTo(21.2f, 3.2f)
                lineToRelative(0.8f, 0.9f)
                close()
                // A second closed subpath. Its absolute lineTo to (6.05, 14.8) and curveTo to
                // (6.0, 14.0) fix part of its edge, so those points stay put if the relative steps
                // change.
                moveTo(14.95f, 4.55f)
                reflectiveCurveToRelative(-0.55f, 1.0f, -0.25f, 2.7f)
                lineTo(6.05f, 14.8f)
                curveTo(6.0f, 14.55f, 6.0f, 14.25f, 6.0f, 14.0f)
                curveToRelative(0.0f, -4.3f, 1.95f, -5.75f, 1.95f, -5.75f)
                lineToRelative(0.95f, 0.95f)
                reflectiveCurveToRelative(2.1f, -4.0f, 6.05f, -4.65f)
                close()
            }
        }.build()
            .also { caloriesOffIcon = it }
    }
