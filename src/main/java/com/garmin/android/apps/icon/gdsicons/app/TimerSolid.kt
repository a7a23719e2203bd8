/*
 * Lazily builds and caches the AppGroup.TimerSolid ImageVector and returns the stored instance
 * after the first read. One even-odd path holds a bar above a filled disc and a wedge cut out of
 * that disc.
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
 * Null until the getter first builds the icon.
 */
private var timerSolidIcon: ImageVector? = null

/**
 * Standard size:
 * - Size:      24 x 24 dp
 * - ViewBox:   0 0 24 24
 */
internal val AppGroup.TimerSolid: ImageVector
    get() {
        if (timerSolidIcon != null) {
            return timerSolidIcon!!
        }
        timerSolidIcon = Builder(
            name = "TimerSolid",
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
                // The bar runs from x 9.30 to 14.70 and from y 2.0 to 3.62, clear of the disc
                // below it.
                moveTo(14.701f, 2.0f)
                lineTo(9.30f, 2.0f)
                verticalLineToRelative(1.620f)
                horizontalLineToRelative(5.4f)
                lineTo(14.70f, 2.0f)
                close()
                // Four relative cubic curves go from (20.427, 11.346) through (10.001, 4.917),
                // (3.573, 15.344) and (13.999, 21.772) and back to the start, approximating a
                // circle about (12, 13.3).
                moveTo(20.427f, 11.346f)
                curveToRelative(-1.08f, -4.646f, -5.726f, -7.51f, -10.426f, -6.429f)
                curveToRelative(-4.646f, 1.135f, -7.509f, 5.78f, -6.428f, 10.427f)
                curveToRelative(1.08f, 4.645f, 5.726f, 7.508f, 10.426f, 6.428f)
                curveToRelative(4.646f, -1.08f, 7.509f, -5.726f, 6.428f, -10.426f)
                close()
                // The wedge from (12, 13.345) to (6.166, 8.699) and up to (12, 5.782) sits inside
                // the disc, so even-odd leaves it unfilled.
                moveTo(12.0f, 13.345f)
                lineTo(6.166f, 8.699f)
                curveTo(8.489f, 5.673f, 11.676f, 5.782f, 12.0f, 5.782f)
                verticalLineToRelative(7.563f)
                close()
            }
        }.build()

        return timerSolidIcon!!
    }
