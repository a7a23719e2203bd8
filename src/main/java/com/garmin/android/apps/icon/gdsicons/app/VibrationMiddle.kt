/*
 * Builds a 24 by 24 vector image on the first read of AppGroup.VibrationMiddle and stores it in a
 * private variable, so every later read gets the same ImageVector. One black path filled with the
 * even-odd rule draws a central body with a round hole. On each side it draws a short inner zigzag
 * strip and a longer outer one.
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
 * The cache is null before the first read and holds the built image afterwards.
 */
private var vibrationMiddle: ImageVector? = null

val AppGroup.VibrationMiddle: ImageVector
    get() {
        if (vibrationMiddle != null) {
            return vibrationMiddle!!
        }
        vibrationMiddle = ImageVector.Builder(
            name = "VibrationMiddle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Only the fill is drawn. Even-odd filling keeps the circle inside the body as a hole.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The short left strip starts at (5.5, 10.5), relative to the origin, and reaches
                // up to (6.5, 9). It zigzags down to (5.5, 15) with x alternating between 4.5 and
                // 5.5. It then returns up a parallel edge one unit to the right, covering y 9 to
                // 15.
                moveToRelative(5.5f, 10.5f)
                lineToRelative(1.0f, -1.5f)
                horizontalLineToRelative(-1.0f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                horizontalLineToRelative(1.0f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                close()
                // The body matches the low icon: flat ends at y 5 and y 19 and radius-5 arcs on
                // both sides, with a 0.05 step closing the right arc.
                moveTo(14.7f, 7.8f)
                curveToRelative(-0.2f, -0.7f, -0.35f, -2.3f, -0.45f, -2.8f)
                horizontalLineToRelative(-4.5f)
                curveToRelative(-0.1f, 0.5f, -0.25f, 2.1f, -0.45f, 2.8f)
                arcToRelative(5.0f, 5.0f, 0.0f, false, false, 0.0f, 8.4f)
                curveToRelative(0.2f, 0.7f, 0.35f, 2.3f, 0.45f, 2.8f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.1f, -0.5f, 0.25f, -2.1f, 0.45f, -2.8f)
                arcToRelative(5.0f, 5.0f, 0.0f, false, false, 0.0f, -8.45f)
                verticalLineToRelative(0.05f)
                close()
                // A full circle of radius 3.5 centred at (12, 12) is built from two half arcs.
                moveTo(12.0f, 15.5f)
                arcToRelative(3.5f, 3.5f, 0.0f, true, true, 0.0f, -7.0f)
                arcToRelative(3.5f, 3.5f, 0.0f, false, true, 0.0f, 7.0f)
                close()
                // The short right strip runs from (18.45, 9) down to y 15. One edge alternates
                // between x 17.5 and 18.5, and the other lies 0.95 units further right.
                moveTo(18.45f, 9.0f)
                horizontalLineToRelative(-0.95f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                horizontalLineToRelative(0.95f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                close()
                // The long left strip mixes absolute and relative points. It starts at (3.25, 7.5)
                // and tops out at y 6.5. Its outer edge zigzags between x 2 and about 3 down to
                // (2, 16.5). It returns from (3.25, 16.5) with x alternating between 3.25 and
                // 4.25, ending at its start.
                moveTo(3.25f, 7.5f)
                lineToRelative(0.65f, -1.0f)
                lineTo(2.7f, 6.5f)
                lineToRelative(-0.7f, 1.0f)
                lineTo(3.0f, 9.0f)
                lineToRelative(-1.0f, 1.5f)
                lineTo(3.0f, 12.0f)
                lineToRelative(-1.0f, 1.5f)
                lineTo(3.05f, 15.0f)
                lineTo(2.0f, 16.5f)
                lineToRelative(0.65f, 1.0f)
                lineTo(3.9f, 17.5f)
                lineToRelative(-0.65f, -1.0f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                close()
                // The long right strip begins at (21, 9), rises to (22, 7.5) and a top edge at y
                // 6.5. It zigzags down between x 19.75 and 20.75 to y 17.5, then climbs between 21
                // and 22 back to (21, 9).
                moveTo(21.0f, 9.0f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-0.65f, -1.0f)
                lineTo(20.1f, 6.5f)
                lineToRelative(0.65f, 1.0f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-0.65f, 1.0f)
                horizontalLineToRelative(1.25f)
                lineToRelative(0.65f, -1.0f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineTo(21.0f, 9.0f)
                close()
            }
        }.build()
        return vibrationMiddle!!
    }
