/*
 * Builds a 24 by 24 vector image on the first read of AppGroup.VibrationLowSquare and caches it in
 * a private variable for every later read. One black path filled with the even-odd rule holds a
 * rounded square body with tabs at the top and bottom, a smaller rounded square cut out of its
 * middle, and a zigzag strip on each side.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Stays null until the first build, then keeps the same instance for later reads.
 */
private var vibrationLowSquare: ImageVector? = null

val AppGroup.VibrationLowSquare: ImageVector
    get() {
        // After the first call the cached vector is returned, and no paths are built again.
        if (vibrationLowSquare != null) {
            return vibrationLowSquare!!
        }
        // The viewport and default size are both 24, so path units map one to one onto dp.
        // autoMirror flips the image in right-to-left layouts.
        vibrationLowSquare = ImageVector.Builder(
            name = "VibrationLowSquare",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // With no stroke only the fill shows. Even-odd filling makes the inner square a hole,
            // because it lies fully inside the outer body.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Traced outline: a top tab from (14.6, 7.5) up to y 5 and back down to (9.35,
                // 7.5), then corners of radius 1 around a square spanning 7.5 to 16.5 on both
                // axes. A bottom tab spans (9.35, 16.5) to (14.6, 16.5) and reaches down to y 19.
                moveTo(15.5f, 7.5f)
                horizontalLineToRelative(-0.9f)
                curveToRelative(-0.15f, -0.8f, -0.3f, -2.05f, -0.35f, -2.5f)
                horizontalLineToRelative(-4.5f)
                curveToRelative(-0.1f, 0.45f, -0.25f, 1.75f, -0.4f, 2.5f)
                lineTo(8.5f, 7.5f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, 1.0f)
                verticalLineToRelative(7.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, 1.0f)
                horizontalLineToRelative(0.85f)
                curveToRelative(0.15f, 0.8f, 0.3f, 2.05f, 0.4f, 2.5f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.1f, -0.45f, 0.2f, -1.7f, 0.35f, -2.5f)
                horizontalLineToRelative(0.9f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, 1.0f, -1.0f)
                verticalLineToRelative(-7.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, false, -1.0f, -1.0f)
                close()
                // The inner square spans x and y from 9 to 15 with corners of radius 0.5, and its
                // sides are 5 units long between the corner arcs.
                moveTo(15.0f, 14.5f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, -0.5f, 0.5f)
                horizontalLineToRelative(-5.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, -0.5f, -0.5f)
                verticalLineToRelative(-5.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, 0.5f, -0.5f)
                horizontalLineToRelative(5.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, false, true, 0.5f, 0.5f)
                verticalLineToRelative(5.0f)
                close()
                // The left strip uses the same points as the plain low icon: a zigzag one unit
                // wide, running from y 6.5 to 17.5 and alternating x between 4.5 and 5.5 on its
                // outer edge.
                moveTo(5.5f, 7.5f)
                lineTo(6.15f, 6.5f)
                horizontalLineToRelative(-1.0f)
                lineToRelative(-0.65f, 1.0f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(0.65f, 1.0f)
                horizontalLineToRelative(1.0f)
                lineToRelative(-0.65f, -1.0f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                close()
                // The right strip mirrors it between x 17.5 and 19.5 and closes back at (18.8,
                // 6.5).
                moveTo(18.8f, 6.5f)
                horizontalLineToRelative(-1.0f)
                lineToRelative(0.7f, 1.0f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-0.65f, 1.0f)
                horizontalLineToRelative(1.0f)
                lineToRelative(0.65f, -1.0f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-0.7f, -1.0f)
                close()
            }
        }.build()
        // The property was assigned just above, so the non-null assertion holds.
        return vibrationLowSquare!!
    }
