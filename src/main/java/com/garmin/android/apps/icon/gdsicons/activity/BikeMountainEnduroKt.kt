/*
 * Lazily builds and caches the BikeMountainEnduro icon. The first call assembles an ImageVector
 * from two black NonZero paths and stores it in a file-private field, and later calls return that
 * instance. The first path holds the larger shapes as many closed contours, and the second is a
 * single small circle. Because the fill is NonZero, a hole appears only where an inner contour
 * winds opposite to the contour around it.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the first call of getBikeMountainEnduroIcon, and after that it holds the built icon.
 */
private var bikeMountainEnduroIcon: ImageVector? = null

public fun ActivityGroup.getBikeMountainEnduroIcon(): ImageVector {
    val currentIcon = bikeMountainEnduroIcon
    if (currentIcon != null) {
        return currentIcon
    }
    val result = ImageVector.Builder(
        name = "BikeMountainEnduro",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // No stroke is drawn here, because only a fill brush is given and the stroke width is 0.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            moveTo(3.95f, 7.55f)
            curveTo(4.25f, 6.79f, 6.08f, 5.01f, 6.08f, 5.01f)
            lineTo(7.01f, 5.47f)
            lineTo(5.14f, 9.35f)
            curveTo(4.7f, 9.06f, 3.65f, 8.32f, 3.95f, 7.56f)
            verticalLineTo(7.55f)
            close()
            // Outer contour of a ring that runs from the right, through the bottom, to the left.
            // The next contour runs the other way round, so under NonZero their windings cancel
            // and the inside stays empty.
            moveTo(21.38f, 14.4f)
            curveTo(20.33f, 19.33f, 13.11f, 18.62f, 13.04f, 13.58f)
            curveTo(13.31f, 7.48f, 22.3f, 8.36f, 21.38f, 14.4f)
            close()
            moveTo(17.87f, 16.68f)
            curveTo(21.57f, 15.89f, 21.04f, 10.48f, 17.25f, 10.42f)
            curveTo(12.67f, 10.63f, 13.33f, 17.37f, 17.87f, 16.68f)
            close()
            // A second ring built the same way, where this outer contour and the inner one that
            // follows wind in opposite directions.
            moveTo(2.07f, 15.91f)
            curveTo(3.12f, 10.98f, 10.34f, 11.69f, 10.41f, 16.73f)
            curveTo(10.14f, 22.83f, 1.15f, 21.95f, 2.07f, 15.91f)
            close()
            moveTo(5.58f, 13.63f)
            curveTo(1.88f, 14.42f, 2.41f, 19.83f, 6.2f, 19.89f)
            curveTo(10.78f, 19.68f, 10.12f, 12.94f, 5.58f, 13.63f)
            close()
            moveTo(20.41f, 18.31f)
            lineTo(16.2f, 19.36f)
            lineTo(14.09f, 18.83f)
            lineTo(12.51f, 20.41f)
            lineTo(10.93f, 19.88f)
            lineTo(8.3f, 21.99f)
            lineTo(21.98f, 19.88f)
            lineTo(20.4f, 18.3f)
            lineTo(20.41f, 18.31f)
            close()
            moveTo(5.67f, 10.49f)
            curveTo(5.66f, 10.73f, 5.82f, 10.97f, 6.04f, 11.05f)
            lineTo(10.09f, 12.31f)
            lineTo(11.72f, 16.73f)
            lineTo(12.25f, 16.2f)
            lineTo(11.72f, 11.31f)
            lineTo(8.98f, 10.15f)
            lineTo(9.87f, 7.78f)
            lineTo(12.5f, 8.83f)
            lineTo(15.66f, 7.25f)
            lineTo(15.13f, 6.72f)
            lineTo(12.5f, 7.4f)
            lineTo(9.87f, 5.66f)
            horizontalLineTo(7.76f)
            lineTo(5.71f, 10.24f)
            curveTo(5.68f, 10.31f, 5.66f, 10.39f, 5.65f, 10.47f)
            lineTo(5.67f, 10.49f)
            close()
        }
        // Circle of radius 1.5 centred at (10.5, 3.5), drawn as four quarter arcs. Each arc's
        // control points sit 0.8284 units, about 0.552 of the radius, from its end points.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            moveTo(12f, 3.5f)
            curveTo(12f, 4.3284f, 11.3285f, 5f, 10.5f, 5f)
            curveTo(9.6716f, 5f, 9f, 4.3284f, 9f, 3.5f)
            curveTo(9f, 2.6716f, 9.6716f, 2f, 10.5f, 2f)
            curveTo(11.3285f, 2f, 12f, 2.6716f, 12f, 3.5f)
            close()
        }
    }.build()
    // Stores the built icon so that the null check at the top returns it on every later call.
    return result.also { bikeMountainEnduroIcon = it }
}
