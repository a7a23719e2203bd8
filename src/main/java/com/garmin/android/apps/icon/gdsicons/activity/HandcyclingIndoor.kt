/*
 * Builds a 24-by-24 vector image of two black filled paths and caches it in handcyclingIndoor,
 * using the same check-then-build-then-store getter as the other icon properties. The first path
 * holds four contours, whose filled and empty areas depend on each contour's winding under
 * NonZero. The second path is a single small circle added last. Later reads return the cached
 * instance without rebuilding.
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
 * Null until the first read of HandcyclingIndoor, then holds the built image for every later read.
 */
private var handcyclingIndoor: ImageVector? = null

// Built on first access and cached afterwards.
val ActivityGroup.HandcyclingIndoor: ImageVector
    get() = handcyclingIndoor ?: ImageVector.Builder(
        name = "HandcyclingIndoor",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // Four contours share one NonZero path. A contour nested inside another stays unfilled
        // only if it winds opposite to the one around it. The trailing comma after pathFillType is
        // legal Kotlin and changes nothing.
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
            moveTo(12.38f, 9.2f)
            // horizontalLineTo keeps the current y, so this draws from (12.38,9.2) to (13.58,9.2).
            horizontalLineTo(13.58f)
            lineTo(15.42f, 10.75f)
            curveTo(14.84f, 11.36f, 14.48f, 12.19f, 14.42f, 13.03f)
            lineTo(12.69f, 12.81f)
            lineTo(11.16f, 11.1f)
            lineTo(12.96f, 11.32f)
            lineTo(14.33f, 10.77f)
            lineTo(13.74f, 10.13f)
            lineTo(12.56f, 10.28f)
            lineTo(9.78f, 9.48f)
            lineTo(8.62f, 9.76f)
            curveTo(9.97f, 10.75f, 10.68f, 12.65f, 10.23f, 14.34f)
            lineTo(10.31f, 14.45f)
            curveTo(10.38f, 14.59f, 10.48f, 14.73f, 10.6f, 14.84f)
            curveTo(10.67f, 14.89f, 10.74f, 14.93f, 10.82f, 14.95f)
            curveTo(10.9f, 14.97f, 10.99f, 14.97f, 11.07f, 14.95f)
            lineTo(14.48f, 14.52f)
            lineTo(16.54f, 14.17f)
            lineTo(17.27f, 13.42f)
            lineTo(15.49f, 13.18f)
            curveTo(15.52f, 12.53f, 15.79f, 11.91f, 16.25f, 11.44f)
            lineTo(18.12f, 13.02f)
            lineTo(19.05f, 12.58f)
            lineTo(17.06f, 10.86f)
            curveTo(19.82f, 9.57f, 22.29f, 13.21f, 20.06f, 15.3f)
            lineTo(18.2f, 13.48f)
            lineTo(16.32f, 15.27f)
            curveTo(16.26f, 15.21f, 16.2f, 15.15f, 16.14f, 15.08f)
            lineTo(14.97f, 15.27f)
            curveTo(15.13f, 15.54f, 15.33f, 15.78f, 15.55f, 16f)
            lineTo(15.01f, 16.71f)
            // verticalLineTo keeps x at 15.01 and moves y from 16.71 to 18.01.
            verticalLineTo(18.01f)
            lineTo(16.32f, 16.58f)
            curveTo(17.46f, 17.25f, 18.95f, 17.25f, 20.1f, 16.58f)
            lineTo(21.51f, 17.93f)
            verticalLineTo(16.71f)
            lineTo(20.83f, 16.03f)
            curveTo(24.04f, 12.87f, 20.04f, 7.8f, 16.21f, 10.11f)
            lineTo(14.32f, 8.48f)
            lineTo(14.08f, 8.24f)
            horizontalLineTo(12.88f)
            lineTo(12.4f, 9.2f)
            // The contour ends with a horizontal step back to x 12.38 at y 9.2, the start point,
            // so close() adds no extra edge.
            horizontalLineTo(12.38f)
            close()
            moveTo(18.21f, 14.79f)
            lineTo(19.26f, 15.8f)
            curveTo(18.58f, 16.09f, 17.8f, 16.09f, 17.12f, 15.8f)
            lineTo(18.2f, 14.79f)
            horizontalLineTo(18.21f)
            close()
            // The third contour runs a curved loop to (7.21,16.77). It then traces a one-unit-tall
            // bar: along y 17 to x 8.46, down to (8.99,18), back along y 18 to x 2.53 and up to
            // (2.99,17).
            moveTo(3.66f, 10.15f)
            curveTo(8.36f, 7.31f, 12.18f, 14.45f, 7.21f, 16.77f)
            curveTo(6.88f, 16.88f, 6.53f, 16.96f, 6.17f, 17f)
            horizontalLineTo(8.46f)
            lineTo(8.99f, 18.0f)
            horizontalLineTo(2.53f)
            lineTo(2.99f, 17f)
            horizontalLineTo(5.32f)
            curveTo(1.88f, 16.72f, 0.76f, 11.99f, 3.66f, 10.15f)
            close()
            // The fourth contour sits inside the third. The final horizontal step from x 7.26 to
            // 7.27 meets its start point exactly before close().
            moveTo(7.27f, 11.03f)
            curveTo(3.91f, 8.99f, 1.15f, 14.15f, 4.72f, 15.79f)
            curveTo(7.72f, 17.01f, 9.96f, 12.84f, 7.26f, 11.03f)
            horizontalLineTo(7.27f)
            close()
        }
        // A circle of radius 1.5 centred at (8.5001,7.5). The control offset 0.8284 is 1.5 times
        // about 0.552, the usual four-curve circle factor.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(10.0001f, 7.5f)
            curveTo(10.0001f, 8.3284f, 9.3286f, 9f, 8.5001f, 9f)
            curveTo(7.6717f, 9f, 7.0001f, 8.3284f, 7.0001f, 7.5f)
            curveTo(7.0001f, 6.6716f, 7.6717f, 6f, 8.5001f, 6f)
            curveTo(9.3286f, 6f, 10.0001f, 6.6716f, 10.0001f, 7.5f)
            close()
        }
    }.build().also { it ->
        handcyclingIndoor = it
    }
