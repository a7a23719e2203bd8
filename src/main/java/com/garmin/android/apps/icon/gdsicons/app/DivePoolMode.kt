/*
 * Builds and caches a 24 by 24 ladder-like icon from a single even-odd path: two rails joined by
 * filled bands, with three rectangular holes between them. The first call builds the vector and
 * stores it in divePoolModeIcon, and later calls return the stored vector.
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

private var divePoolModeIcon: ImageVector? = null

public fun AppGroup.getDivePoolModeIcon(): ImageVector =
    divePoolModeIcon ?: ImageVector.Builder(
        name = "DivePoolMode",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // EvenOdd makes each inner rectangle a hole whichever way it is traced. The rectangle at y
        // 11 to 13 is wound opposite to the other two, so under NonZero they would not all come
        // out as holes.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            // Outer contour: rails at x 4.5 to 6.5 and 17.5 to 19.5, running from y 3.5 to 20.5.
            // Notches between the rails above y 5 and below y 19 make the area between the rails
            // span y 5 to 19.
            moveTo(x = 6.5f, y = 3.5f)
            horizontalLineToRelative(dx = -2f)
            verticalLineToRelative(dy = 17f)
            horizontalLineToRelative(dx = 2f)
            lineTo(x = 6.5f, y = 19f)
            horizontalLineToRelative(dx = 11f)
            verticalLineToRelative(dy = 1.5f)
            horizontalLineToRelative(dx = 2f)
            verticalLineToRelative(dy = -17f)
            horizontalLineToRelative(dx = -2f)
            lineTo(x = 17.5f, y = 5f)
            horizontalLineToRelative(dx = -11f)
            lineTo(x = 6.5f, y = 3.5f)
            close()
            // Three 11-by-2 rectangles at y 15 to 17, 11 to 13 and 7 to 9 punch holes. This leaves
            // 2-unit filled bands at y 5 to 7, 9 to 11, 13 to 15 and 17 to 19.
            moveTo(x = 17.5f, y = 17f)
            verticalLineToRelative(dy = -2f)
            horizontalLineToRelative(dx = -11f)
            verticalLineToRelative(dy = 2f)
            horizontalLineToRelative(dx = 11f)
            close()
            moveTo(x = 17.5f, y = 13f)
            horizontalLineToRelative(dx = -11f)
            verticalLineToRelative(dy = -2f)
            horizontalLineToRelative(dx = 11f)
            verticalLineToRelative(dy = 2f)
            close()
            moveTo(x = 17.5f, y = 9f)
            lineTo(x = 17.5f, y = 7f)
            horizontalLineToRelative(dx = -11f)
            verticalLineToRelative(dy = 2f)
            horizontalLineToRelative(dx = 11f)
            close()
        }
    }.build().also { divePoolModeIcon = it }
