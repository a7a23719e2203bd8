/*
 * Builds a 24 by 24 black icon from two filled paths the first time this FeaturesGroup extension
 * property is read. It keeps the result in a file-private variable, so later reads return that
 * same ImageVector without rebuilding it. The viewport matches the default size, so one path unit
 * is one dp at default size.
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
 * Null until the getter first builds the icon. After that it holds the icon, and nothing in this
 * file resets it.
 */
private var respiration: ImageVector? = null

public val FeaturesGroup.FeaturesRespiration: ImageVector
    get() {
        // A stored icon is returned at once, which skips the builder and keeps the instance the
        // same across reads.
        respiration?.let {
            return it
        }
        // With autoMirror false, the icon is not flipped in right-to-left layouts.
        val icon = ImageVector.Builder(
            name = "Respiration",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values change nothing that
            // is drawn; only the black fill shows.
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
                // Outlines a hook 1.5 units thick. A bar from x 3.5 to 8.3 between y 9.5 and 11
                // leads into an outer curve through (11.25, 8) and (8.2, 5), and an inner curve
                // comes back through (8.2, 6.5) and (9.75, 8).
                moveTo(3.5f, 9.5f)
                verticalLineTo(11f)
                horizontalLineToRelative(4.8f)
                curveToRelative(1.65f, -0.05f, 2.95f, -1.4f, 2.95f, -3f)
                curveToRelative(0f, -1.65f, -1.35f, -3f, -3.05f, -3f)
                curveToRelative(-1.3f, 0f, -2.5f, 0.85f, -2.9f, 2.1f)
                lineToRelative(1.45f, 0.45f)
                curveToRelative(0.2f, -0.65f, 0.75f, -1.05f, 1.45f, -1.05f)
                curveToRelative(0.85f, 0f, 1.55f, 0.65f, 1.55f, 1.5f)
                curveToRelative(0f, 0.8f, -0.65f, 1.45f, -1.45f, 1.5f)
                horizontalLineTo(3.5f)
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
                // Traces a larger version of the same shape. A bar from x 6 to 16.35 between y 12
                // and 13.5 runs into a curl whose outer edge reaches x 20.5 and y 5, and whose
                // inner edge reaches x 18.95 and y 6.55.
                moveTo(16.35f, 13.5f)
                lineTo(6f, 13.5f)
                lineTo(6f, 12f)
                horizontalLineToRelative(10.35f)
                curveToRelative(1.45f, 0f, 2.6f, -1.25f, 2.6f, -2.75f)
                // The reflective curve takes its first control point from the previous curve's
                // second one, mirrored about the current point, so the turn at (18.95, 9.25) stays
                // smooth.
                reflectiveCurveToRelative(-1.15f, -2.7f, -2.6f, -2.7f)
                curveToRelative(-1f, 0f, -1.9f, 0.6f, -2.35f, 1.5f)
                lineToRelative(-1.4f, -0.65f)
                curveToRelative(0.7f, -1.45f, 2.2f, -2.4f, 3.75f, -2.4f)
                curveToRelative(2.3f, 0f, 4.15f, 1.9f, 4.15f, 4.25f)
                reflectiveCurveToRelative(-1.85f, 4.25f, -4.15f, 4.25f)
                close()
                // This second subpath is a bar from x 4.5 to 13.6 between y 14.55 and 16.05. It
                // ends in a downward curl that reaches x 16.25 and y 19.75.
                moveTo(13.6f, 19.75f)
                curveToRelative(-1.1f, 0f, -2.1f, -0.7f, -2.45f, -1.7f)
                lineToRelative(1.4f, -0.55f)
                curveToRelative(0.15f, 0.45f, 0.6f, 0.75f, 1.05f, 0.75f)
                curveToRelative(0.6f, 0f, 1.15f, -0.5f, 1.15f, -1.1f)
                curveToRelative(0f, -0.6f, -0.5f, -1.1f, -1.15f, -1.1f)
                lineTo(4.5f, 16.05f)
                verticalLineToRelative(-1.5f)
                horizontalLineToRelative(9.1f)
                curveToRelative(1.45f, 0f, 2.65f, 1.2f, 2.65f, 2.6f)
                curveToRelative(0f, 1.4f, -1.2f, 2.6f, -2.65f, 2.6f)
                close()
            }
        }.build()
        // Storing the icon before returning makes the next read take the early return above.
        respiration = icon
        return icon
    }
