/*
 * Builds, caches and returns a 24 by 24 dp AppGroup icon: a solid teardrop pointing down to (12,
 * 22) with a loop-and-arrow shape cut out of it. The first getter call builds the ImageVector and
 * stores it in a file-private variable. Later calls return that stored instance, whatever the
 * receiver.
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

public val AppGroup.LapsOn: ImageVector
    get() {
        if (_lapsOn != null) {
            return _lapsOn!!
        }
        _lapsOn = Builder(name = "LapsOn", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // One path with EvenOdd fill. The loop subpath lies inside the teardrop, so its area
            // stays unfilled and shows as a cutout.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The teardrop starts on its upper-left rim at (9.055, 2.55) and arcs over the top
                // at (12, 2.0) before coming down to the point.
                moveTo(9.055f, 2.55f)
                arcTo(7.53f, 7.53f, 0.0f, false, true, 12.0f, 2.0f)
                arcToRelative(7.53f, 7.53f, 0.0f, false, true, 7.647f, 7.648f)
                arcToRelative(8.058f, 8.058f, 0.0f, false, true, -1.824f, 5.235f)
                lineTo(12.0f, 22.0f)
                lineToRelative(-5.647f, -7.059f)
                arcToRelative(8.117f, 8.117f, 0.0f, false, true, -2.0f, -5.293f)
                arcTo(7.529f, 7.529f, 0.0f, false, true, 9.055f, 2.55f)
                close()
                moveTo(9.34f, 6.448f)
                horizontalLineToRelative(5.32f)
                arcToRelative(2.94f, 2.94f, 0.0f, false, true, 2.935f, 2.937f)
                lineToRelative(0.001f, 0.118f)
                arcToRelative(2.94f, 2.94f, 0.0f, false, true, -2.936f, 2.935f)
                horizontalLineToRelative(-1.316f)
                // Arrowhead of the cutout: from (13.344, 12.438) it goes down 1.66 to y 14.098,
                // then to the tip (11.138, 11.889) and up to (13.344, 9.676). It then drops 1.668
                // to the band's inner edge at y 11.344.
                verticalLineToRelative(1.66f)
                lineToRelative(-2.206f, -2.209f)
                lineToRelative(2.206f, -2.213f)
                verticalLineToRelative(1.668f)
                horizontalLineToRelative(1.316f)
                arcToRelative(1.844f, 1.844f, 0.0f, false, false, 1.84f, -1.841f)
                lineToRelative(0.002f, -0.032f)
                lineToRelative(-0.002f, -0.086f)
                arcToRelative(1.844f, 1.844f, 0.0f, false, false, -1.841f, -1.843f)
                lineTo(9.34f, 7.542f)
                arcTo(1.843f, 1.843f, 0.0f, false, false, 7.5f, 9.386f)
                lineToRelative(-0.001f, 0.03f)
                verticalLineToRelative(0.088f)
                curveToRelative(0.0f, 1.015f, 0.828f, 1.841f, 1.842f, 1.841f)
                horizontalLineToRelative(0.13f)
                verticalLineToRelative(1.094f)
                horizontalLineToRelative(-0.13f)
                arcToRelative(2.94f, 2.94f, 0.0f, false, true, -2.935f, -2.935f)
                lineToRelative(-0.001f, -0.118f)
                arcTo(2.94f, 2.94f, 0.0f, false, true, 9.34f, 6.448f)
                close()
            }
        }
        .build()
        return _lapsOn!!
    }

/**
 * File-private cache, null until the getter's first build.
 */
private var _lapsOn: ImageVector? = null
