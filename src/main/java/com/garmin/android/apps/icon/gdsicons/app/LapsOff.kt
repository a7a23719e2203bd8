/*
 * Defines a lazily cached 24 by 24 dp icon on AppGroup made of two filled paths drawn in order.
 * The first is a teardrop outline pointing down to (12, 22). The second, inside it, is a loop with
 * a left-pointing arrowhead. The getter builds once, stores the result in a file-private variable
 * and returns it on later calls; it does not read the receiver, so every AppGroup shares the icon.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.LapsOff: ImageVector
    get() {
        if (_lapsOff != null) {
            return _lapsOff!!
        }
        _lapsOff = Builder(name = "LapsOff", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // EvenOdd produces the outline. The path has an inner contour starting at (12, 3.301)
            // and an outer one starting at (12, 22). Points inside both contours are left
            // unfilled, so only the ring between them is painted.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(12.0f, 3.301f)
                horizontalLineToRelative(-0.02f)
                arcToRelative(6.23f, 6.23f, 0.0f, false, false, -6.327f, 6.326f)
                verticalLineToRelative(0.014f)
                arcToRelative(6.817f, 6.817f, 0.0f, false, false, 1.68f, 4.446f)
                lineToRelative(0.018f, 0.02f)
                // These two segments form the inner contour's point, running from about (7.351,
                // 14.107) down to (12.011, 19.933) and back up. That point sits about 2.07 units
                // above the outer tip at y 22, which gives the ring its thickness there.
                lineToRelative(4.66f, 5.826f)
                lineToRelative(4.806f, -5.873f)
                arcToRelative(6.76f, 6.76f, 0.0f, false, false, 1.53f, -4.392f)
                verticalLineToRelative(-0.04f)
                arcTo(6.23f, 6.23f, 0.0f, false, false, 12.02f, 3.3f)
                horizontalLineTo(12.0f)
                close()
                moveTo(12.0f, 22.0f)
                lineToRelative(-5.647f, -7.059f)
                arcToRelative(8.117f, 8.117f, 0.0f, false, true, -2.0f, -5.293f)
                arcTo(7.529f, 7.529f, 0.0f, false, true, 12.0f, 2.0f)
                arcToRelative(7.53f, 7.53f, 0.0f, false, true, 7.647f, 7.647f)
                arcToRelative(8.058f, 8.058f, 0.0f, false, true, -1.824f, 5.235f)
                lineTo(12.0f, 22.0f)
                close()
            }
            // This second path is filled on its own with NonZero, so its area is painted even
            // though it lies in the outline's unfilled middle.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(14.376f, 6.855f)
                horizontalLineTo(9.624f)
                arcTo(2.627f, 2.627f, 0.0f, false, false, 7.0f, 9.48f)
                lineToRelative(0.001f, 0.106f)
                arcToRelative(2.626f, 2.626f, 0.0f, false, false, 2.623f, 2.622f)
                horizontalLineToRelative(0.116f)
                verticalLineToRelative(-0.977f)
                horizontalLineToRelative(-0.116f)
                arcToRelative(1.648f, 1.648f, 0.0f, false, true, -1.646f, -1.645f)
                verticalLineTo(9.48f)
                curveToRelative(0.0f, -0.908f, 0.739f, -1.645f, 1.646f, -1.645f)
                lineToRelative(4.752f, -0.001f)
                curveToRelative(0.907f, 0.0f, 1.646f, 0.738f, 1.646f, 1.646f)
                verticalLineToRelative(0.106f)
                curveToRelative(0.0f, 0.907f, -0.739f, 1.645f, -1.646f, 1.645f)
                horizontalLineToRelative(-1.175f)
                // Arrowhead: from the band at x 13.201, the contour runs to the tip (11.231,
                // 11.717) and on to (13.201, 13.691). It then moves 1.484 up to rejoin the band's
                // outer edge at y 12.207.
                verticalLineTo(9.74f)
                lineToRelative(-1.97f, 1.977f)
                lineToRelative(1.97f, 1.974f)
                verticalLineToRelative(-1.484f)
                horizontalLineToRelative(1.175f)
                arcTo(2.626f, 2.626f, 0.0f, false, false, 17.0f, 9.585f)
                lineToRelative(-0.001f, -0.106f)
                arcToRelative(2.626f, 2.626f, 0.0f, false, false, -2.623f, -2.624f)
                close()
            }
        }
        .build()
        return _lapsOff!!
    }

/**
 * File-private cache, null until the getter's first build.
 */
private var _lapsOff: ImageVector? = null
