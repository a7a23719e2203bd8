/*
 * Builds the Autostart vector once, caches it in a private file-level var, and returns the cached
 * instance on later reads. A single even-odd path draws a thick circular arc that ends in an arrow
 * head, plus a separate triangle. Because autoMirror is false, the icon is not flipped in
 * right-to-left layouts.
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

private var _autostart: ImageVector? = null

/**
 * Return an [ImageVector] definition of a 'Autostart' icon of size [dp.24].
 */
val AppGroup.Autostart: ImageVector
    get() {
        if (_autostart != null) {
            return _autostart!!
        }
        _autostart = Builder(name = "Autostart", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                false).apply {
            // Fill shadow: #ff000000, Fill brush: #ff000000
            path(fill = SolidColor(Color(0xff000000)), stroke = null,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(6.916f, 5.916f)
                // The outer arc has radius 8.25 and is centred at (12.75, 11.75). The start point
                // (6.916, 5.916) is 5.834 from that centre on each axis, and 5.834 × √2 ≈ 8.25.
                arcTo(8.25f, 8.25f, 0.0f, false, true, 12.75f, 3.5f)
                arcTo(8.25f, 8.25f, 0.0f, true, true, 6.9f, 17.6f)
                lineTo(8.0f, 16.5f)
                // The inner arc has radius 6.75 and ends 6.75 left of the centre at (6.0, 11.75),
                // so the ring is 1.5 units thick.
                arcToRelative(6.75f, 6.75f, 0.0f, true, false, -2.0f, -4.75f)
                verticalLineTo(12.0f)
                horizontalLineToRelative(2.5f)
                lineToRelative(-3.25f, 3.5f)
                // The arrow head runs from (8.5, 12.0) to its tip at (5.25, 15.5) and back to
                // (2.0, 12.0), so it is 6.5 units wide over the 1.5-unit ring.
                lineTo(2.0f, 12.0f)
                horizontalLineToRelative(2.5f)
                verticalLineToRelative(-0.25f)
                arcToRelative(8.25f, 8.25f, 0.0f, false, true, 2.416f, -5.834f)
                close()
                // The triangle sits in the ring's open interior, where no other subpath covers it,
                // so even-odd filling paints it.
                moveTo(16.5f, 11.5f)
                lineToRelative(-6.0f, 3.5f)
                verticalLineTo(8.0f)
                lineToRelative(6.0f, 3.5f)
                close()
            }
        }
        .build()
        return _autostart!!
    }
