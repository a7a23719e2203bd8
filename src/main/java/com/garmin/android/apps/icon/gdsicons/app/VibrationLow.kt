/*
 * Builds a 24 by 24 vector image on the first read of AppGroup.VibrationLow and keeps it in a
 * private file-level variable, so later reads return that same ImageVector. The image is one black
 * path filled with the even-odd rule, made of four closed subpaths: a zigzag strip on each side
 * and a central body with a round hole.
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
 * Holds the built image; it is null until the getter first runs and is never reset afterwards.
 */
private var vibrationLow: ImageVector? = null

val AppGroup.VibrationLow: ImageVector
    get() {
        if (vibrationLow != null) {
            return vibrationLow!!
        }
        // autoMirror lets Compose flip the image in right-to-left layouts. The 24 dp default size
        // matches the 24-unit viewport, so one path unit draws as one dp.
        vibrationLow = ImageVector.Builder(
            name = "VibrationLow",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Stroke is null, so only the fill is drawn and the stroke settings have no visible
            // effect. Even-odd filling turns the inner circle, which lies inside the body, into a
            // hole.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The first relative move starts from the origin, so the strip begins at (5.5,
                // 7.5). It goes up to (6.15, 6.5), then down a zigzag that steps 1.5 units and
                // alternates x between 4.5 and 5.5 to (4.5, 16.5). It returns up a parallel edge
                // one unit to the right.
                moveToRelative(5.5f, 7.5f)
                lineToRelative(0.65f, -1.0f)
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
                // The right strip is traced the same way between y 6.5 and 17.5, with edges at x
                // 17.5 to 18.5 and 18.5 to 19.5.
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
                // The top edge runs from (14.25, 5) to (9.75, 5), and a radius-5 arc goes from
                // (9.3, 7.8) to (9.3, 16.2). The right arc stops at (14.7, 7.75), so the 0.05
                // vertical step closes the gap.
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
                // These two radius-3.5 half arcs make a full circle centred at (12, 12).
                moveTo(12.0f, 15.5f)
                arcToRelative(3.5f, 3.5f, 0.0f, true, true, 0.0f, -7.0f)
                arcToRelative(3.5f, 3.5f, 0.0f, false, true, 0.0f, 7.0f)
                close()
            }
        }.build()
        return vibrationLow!!
    }
