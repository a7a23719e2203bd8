/*
 * Builds the Badges vector on first read, caches it in a private file-level var, and returns the
 * same instance afterwards. Its one path holds three nested hexagons under the default non-zero
 * fill rule. The winding direction of each hexagon decides which bands are painted.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

private var _badges: ImageVector? = null

/**
 * Return an [ImageVector] definition of a 'Badges' icon of size [dp.24].
 */
val AppGroup.Badges: ImageVector
    get() {
        if (_badges != null) {
            return _badges!!
        }
        // The height is 25 dp with a 25-unit viewport, so one unit stays one dp on both axes.
        _badges = Builder(name = "Badges", defaultWidth = 24.0.dp, defaultHeight =
                25.0.dp, viewportWidth = 24.0f, viewportHeight = 25.0f, autoMirror =
                true).apply {
            // Fill shadow: #ff000000, Fill brush: #ff000000
            path(fill = SolidColor(Color(0xff000000)), stroke = null,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                moveTo(7.804f, 9.505f)
                verticalLineToRelative(4.99f)
                lineToRelative(4.5f, 2.496f)
                lineToRelative(4.501f, -2.496f)
                verticalLineToRelative(-4.99f)
                lineToRelative(-4.5f, -2.496f)
                lineToRelative(-4.501f, 2.496f)
                close()
                moveTo(12.304f, 3.0f)
                lineTo(4.188f, 7.5f)
                verticalLineToRelative(9.0f)
                lineToRelative(8.118f, 4.5f)
                lineToRelative(8.117f, -4.5f)
                verticalLineToRelative(-9.0f)
                lineTo(12.305f, 3.0f)
                close()
                // This middle hexagon runs clockwise on screen, while the outer and inner ones run
                // counterclockwise. Counting the outer as -1, the winding is -1 in the outer band,
                // 0 between the middle and inner hexagons, and -1 inside the inner hexagon. The
                // result is a painted ring and a painted centre with an unpainted gap between
                // them.
                moveTo(18.84f, 15.623f)
                lineTo(12.305f, 19.246f)
                lineTo(5.769f, 15.623f)
                lineTo(5.769f, 8.377f)
                lineToRelative(6.536f, -3.623f)
                lineToRelative(6.535f, 3.623f)
                verticalLineToRelative(7.246f)
                close()
            }
        }
        .build()
        return _badges!!
    }
