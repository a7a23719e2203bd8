/*
 * Lazily builds and caches the HandcyclingOutdoor icon for ActivityGroup: a 24 by 24 black vector
 * returned from a private top-level variable after the first read. The first path holds three
 * subpaths filled with NonZero, and the last of them winds against the circle enclosing it to
 * leave a ring. The second path is a small solid circle.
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
 * Null until the first read of HandcyclingOutdoor; after that the getter returns this value
 * without rebuilding.
 */
private var handcyclingOutdoor: ImageVector? = null

val ActivityGroup.HandcyclingOutdoor: ImageVector
    get() {
        val current = handcyclingOutdoor
        if (current != null) return current

        // autoMirror true means the drawing is flipped horizontally in right-to-left layouts.
        val next = ImageVector.Builder(
            name = "HandcyclingOutdoor",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(18.19f, 10.59f)
                curveTo(19.85f, 10.55f, 21.22f, 12.22f, 20.85f, 13.83f)
                curveTo(20.5f, 16f, 17.49f, 16.78f, 16.12f, 15.06f)
                lineTo(14.95f, 15.25f)
                curveTo(16.87f, 18.49f, 21.99f, 17.06f, 21.96f, 13.29f)
                curveTo(22.04f, 10.43f, 18.56f, 8.5f, 16.18f, 10.09f)
                lineTo(14.29f, 8.46f)
                lineTo(14.05f, 8.22f)
                lineTo(12.85f, 8.22f)
                lineTo(12.85f, 12.37f)
                lineTo(9.18f, 13.57f)
                lineTo(15.41f, 10.73f)
                curveTo(14.84f, 11.34f, 14.47f, 12.17f, 14.41f, 13.01f)
                lineTo(12.68f, 12.79f)
                lineTo(11.15f, 11.08f)
                lineTo(12.95f, 11.3f)
                lineTo(14.53f, 10.73f)
                lineTo(13.94f, 10.09f)
                lineTo(12.54f, 10.26f)
                lineTo(9.76f, 9.46f)
                lineTo(8.6f, 9.74f)
                curveTo(10.01f, 10.7f, 10.75f, 12.67f, 10.24f, 14.37f)
                lineTo(10.29f, 14.44f)
                curveTo(10.36f, 14.58f, 10.46f, 14.72f, 10.58f, 14.83f)
                curveTo(10.65f, 14.88f, 10.72f, 14.92f, 10.8f, 14.94f)
                curveTo(10.88f, 14.96f, 10.97f, 14.96f, 11.05f, 14.94f)
                lineTo(14.46f, 14.51f)
                lineTo(19.25f, 14.24f)
                lineTo(19.69f, 13.54f)
                lineTo(15.47f, 13.13f)
                curveTo(15.51f, 12.49f, 15.78f, 11.89f, 16.22f, 11.43f)
                lineTo(18.09f, 13.01f)
                lineTo(19.02f, 12.57f)
                lineTo(17.03f, 10.85f)
                curveTo(17.39f, 10.68f, 17.78f, 10.6f, 18.18f, 10.6f)
                lineTo(18.19f, 10.59f)
                close()
                // Outer loop that starts at the top point (5.74, 9.5), runs down the left side to
                // (5, 16.98) and back up the right side.
                moveTo(5.74f, 9.5f)
                curveTo(1.22f, 9.56f, 0.58f, 16.04f, 5f, 16.98f)
                curveTo(10.42f, 17.81f, 11.21f, 9.74f, 5.74f, 9.5f)
                close()
                // This loop runs the other way (top, right side, bottom, left side), so under
                // NonZero its winding cancels the outer loop's. The area inside stays empty,
                // leaving a band about 1.06 units wide at the top (y 9.5 to 10.56).
                moveTo(5.74f, 10.56f)
                curveTo(8.98f, 10.57f, 9.45f, 15.28f, 6.28f, 15.94f)
                curveTo(2.4f, 16.56f, 1.82f, 10.73f, 5.74f, 10.57f)
                // Moves the last 0.01 unit from y 10.57 back to the start height 10.56 before
                // close().
                verticalLineTo(10.56f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Circle of radius 1.5 centred at (8.5, 7.5). Control points are offset 0.8285,
                // that is 1.5 × 0.5523, the cubic factor for a quarter circle.
                moveTo(10f, 7.5f)
                curveTo(10f, 8.3285f, 9.3285f, 9f, 8.5f, 9f)
                curveTo(7.6716f, 9f, 7f, 8.3285f, 7f, 7.5f)
                curveTo(7f, 6.6716f, 7.6716f, 6f, 8.5f, 6f)
                curveTo(9.3285f, 6f, 10f, 6.6716f, 10f, 7.5f)
                close()
            }
        }.build()

        handcyclingOutdoor = next
        return next
    }
