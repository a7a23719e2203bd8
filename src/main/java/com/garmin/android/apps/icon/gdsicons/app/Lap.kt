/*
 * Provides a lazily built 24 by 24 dp icon of a looped band ending in an arrowhead as an AppGroup
 * extension property. It is cached in a file-private variable that all receivers share and is
 * returned unchanged after the first build.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.Lap: ImageVector
    get() {
        if (_lap != null) {
            return _lap!!
        }
        // Without autoMirror, the drawing keeps its orientation in right-to-left layouts.
        _lap = Builder(name = "Lap", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A single closed outline made of the outer rounded band, an arrowhead on its
                // lower left, and the inner edge back. After the arc ends at (6.73, 16.638), the
                // relative moves go down to y 19.158, then to (9.745, 17.358), the tip (12.73,
                // 15.558), and back up to (6.73, 11.958).
                moveTo(15.49f, 4.313f)
                horizontalLineTo(7.91f)
                arcToRelative(6.22f, 6.22f, 0.0f, false, false, -1.18f, 12.325f)
                verticalLineToRelative(2.52f)
                lineToRelative(3.015f, -1.8f)
                lineToRelative(2.985f, -1.8f)
                lineToRelative(-2.985f, -1.8f)
                lineToRelative(-3.015f, -1.8f)
                verticalLineToRelative(2.025f)
                curveToRelative(-1.455f, -0.49f, -2.53f, -1.854f, -2.53f, -3.455f)
                curveToRelative(0.0f, -2.015f, 1.695f, -3.715f, 3.705f, -3.715f)
                horizontalLineToRelative(7.58f)
                curveToRelative(2.01f, 0.0f, 3.74f, 1.7f, 3.74f, 3.715f)
                // This curve ends at (15.7, 14.183). The 2.57 drop then reaches the outer edge at
                // y 16.753, which sets the band's thickness on the right.
                curveToRelative(0.0f, 2.015f, -1.515f, 3.655f, -3.525f, 3.655f)
                verticalLineToRelative(2.57f)
                curveToRelative(3.43f, 0.006f, 6.0f, -2.79f, 6.0f, -6.22f)
                curveToRelative(0.0f, -3.43f, -2.785f, -6.22f, -6.21f, -6.22f)
                close()
            }
        }
        .build()
        return _lap!!
    }

/**
 * File-private cache, null until the getter's first build.
 */
private var _lap: ImageVector? = null
