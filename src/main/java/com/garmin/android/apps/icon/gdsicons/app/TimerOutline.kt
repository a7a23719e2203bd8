/*
 * Builds the AppGroup.TimerOutline ImageVector on first read and caches it in a private variable
 * for reuse. Its single even-odd path combines a ring, a bar above the ring and a wedge inside the
 * ring into one filled shape.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the first read, then the cached icon.
 */
private var timerOutlineIcon: ImageVector? = null

/**
 * Standard size:
 * - Size:      24 x 24 dp
 * - ViewBox:   0 0 24 24
 */
internal val AppGroup.TimerOutline: ImageVector
    get() {
        if (timerOutlineIcon != null) {
            return timerOutlineIcon!!
        }
        timerOutlineIcon = Builder(
            name = "TimerOutline",
            defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd,
            ) {
                moveTo(12.0f, 4.703f)
                // The large arc from (12, 4.703) to (12, 22) and back spans a diameter of 17.297,
                // which gives radius 8.649 about (12, 13.35). The inner circle of radius 7.028
                // shares that centre, so even-odd leaves a ring about 1.62 wide.
                arcTo(8.649f, 8.649f, 0.0f, true, false, 12.0f, 22.0f)
                arcToRelative(8.649f, 8.649f, 0.0f, false, false, 0.0f, -17.297f)
                close()
                moveTo(12.0f, 20.378f)
                arcToRelative(7.028f, 7.028f, 0.0f, true, true, 0.0f, -14.055f)
                arcToRelative(7.028f, 7.028f, 0.0f, false, true, 0.0f, 14.055f)
                close()
                moveTo(14.703f, 2.0f)
                lineTo(9.297f, 2.0f)
                verticalLineToRelative(1.622f)
                horizontalLineToRelative(5.406f)
                lineTo(14.703f, 2.0f)
                close()
                // This wedge lies inside the inner circle, so it is enclosed three times. That is
                // an odd count, so even-odd fills it again inside the ring's hole.
                moveTo(7.35f, 9.622f)
                lineToRelative(4.65f, 3.73f)
                lineTo(12.0f, 7.404f)
                arcToRelative(5.946f, 5.946f, 0.0f, false, false, -4.649f, 2.217f)
                close()
            }
        }.build()

        return timerOutlineIcon!!
    }
