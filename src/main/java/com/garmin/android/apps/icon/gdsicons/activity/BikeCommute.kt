/*
 * Defines the BikeCommute icon on ActivityGroup as a 24 by 24 Compose vector built from two black
 * filled paths, created on the first read and cached in a file-private variable. The first path
 * holds six closed contours: two rings, each made of an outer and an inner contour, a larger
 * angular outline, and a small four-sided piece. The second path is a solid circle of radius 1.5
 * centred at (14.5, 5.5).
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the first read builds the icon; it is not cleared afterwards in this file.
 */
private var _bikeCommuteIcon: ImageVector? = null

public val ActivityGroup.BikeCommute: ImageVector
    get() {
        if (_bikeCommuteIcon != null) {
            return _bikeCommuteIcon!!
        }
        _bikeCommuteIcon = Builder(name = "BikeCommute", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Non-zero fill: an inner contour becomes a hole only when it winds the opposite way
            // from the contour around it, and both rings depend on that.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(21.31f, 19.04f)
                curveTo(19.06f, 22.59f, 13.4f, 20.86f, 13.51f, 16.66f)
                curveTo(13.54f, 12.46f, 19.26f, 10.93f, 21.39f, 14.56f)
                lineTo(21.48f, 14.72f)
                curveTo(22.22f, 16.06f, 22.15f, 17.77f, 21.31f, 19.05f)
                verticalLineTo(19.04f)
                close()
                // Inner contour of the right ring. The outer contour runs right, bottom, left,
                // top, which is clockwise on screen with y pointing down. This one runs top, left,
                // bottom, so the winding numbers cancel and the inside is left empty.
                moveTo(17.76f, 13.55f)
                curveTo(13.95f, 13.6f, 13.41f, 19.06f, 17.14f, 19.85f)
                curveTo(21.71f, 20.55f, 22.37f, 13.76f, 17.76f, 13.55f)
                close()
                moveTo(12.53f, 9.57f)
                lineTo(14.13f, 11.16f)
                horizontalLineTo(18.37f)
                lineTo(17.79f, 10.35f)
                lineTo(15.0f, 9.9f)
                lineTo(13.1f, 7.15f)
                lineTo(11.44f, 6.42f)
                lineTo(7.63f, 10.4f)
                curveTo(7.39f, 10.64f, 7.42f, 11.08f, 7.7f, 11.27f)
                curveTo(8.39f, 11.75f, 10.83f, 13.43f, 11.48f, 13.88f)
                verticalLineTo(18.54f)
                horizontalLineTo(12.24f)
                lineTo(13.34f, 13.34f)
                lineTo(10.98f, 11.09f)
                curveTo(11.32f, 10.76f, 12.22f, 9.88f, 12.54f, 9.57f)
                horizontalLineTo(12.53f)
                close()
                // Outer contour of the left ring, traced clockwise like the right one. Partway
                // round it steps through straight segments between x = 2.04 and 6.44 and y = 10.4
                // to 11.6, adding a bar above the ring. The x of -0.31 is a control point that the
                // curve bends toward, not a point it passes through.
                moveTo(7.86f, 20.65f)
                curveTo(3.14f, 22.53f, -0.31f, 16.08f, 3.88f, 13.2f)
                curveTo(4.35f, 12.88f, 4.88f, 12.67f, 5.43f, 12.56f)
                lineTo(5.13f, 11.6f)
                horizontalLineTo(2.04f)
                verticalLineTo(10.4f)
                horizontalLineTo(6.44f)
                verticalLineTo(11.6f)
                lineTo(6.62f, 12.5f)
                curveTo(10.99f, 12.84f, 11.92f, 19.0f, 7.87f, 20.65f)
                horizontalLineTo(7.86f)
                close()
                // Counter-clockwise inner contour of the left ring, so non-zero fill leaves it
                // hollow. The straight segments through (7.38, 15.89) and (6.66, 16.54) keep a
                // notch out of the hole, so that notch stays filled.
                moveTo(6.86f, 13.61f)
                lineTo(7.38f, 15.89f)
                lineTo(6.66f, 16.54f)
                lineTo(5.74f, 13.59f)
                curveTo(1.91f, 14.25f, 2.34f, 19.85f, 6.23f, 19.92f)
                curveTo(10.05f, 19.89f, 10.58f, 14.41f, 6.86f, 13.62f)
                verticalLineTo(13.61f)
                close()
                moveTo(10.48f, 6.15f)
                lineTo(8.78f, 5.94f)
                lineTo(7.04f, 7.47f)
                lineTo(7.39f, 9.43f)
                lineTo(10.49f, 6.16f)
                lineTo(10.48f, 6.15f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Four cubic quarter-arcs approximate the circle. Each uses a control offset of
                // 0.8284 on a radius of 1.5, a ratio of about 0.552.
                moveTo(16.0f, 5.5f)
                curveTo(16.0f, 6.3284f, 15.3284f, 7.0f, 14.5f, 7.0f)
                curveTo(13.6715f, 7.0f, 13.0f, 6.3284f, 13.0f, 5.5f)
                curveTo(13.0f, 4.6716f, 13.6715f, 4.0f, 14.5f, 4.0f)
                curveTo(15.3284f, 4.0f, 16.0f, 4.6716f, 16.0f, 5.5f)
                close()
            }
        }
        .build()
        // Returns the newly stored vector; later reads take the early return instead.
        return _bikeCommuteIcon!!
    }
