/*
 * Builds the BadgesFilled vector once, caches it in a private file-level var, and returns that
 * instance on later reads. It is one opaque hexagon filled with Color(0xfff4f4f4), drawn on the
 * same 24 by 25 grid as Badges, with autoMirror on.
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

private var _badgesFilled: ImageVector? = null

/**
 * Return an [ImageVector] definition of a 'Badges Filled' icon of size [dp.24].
 */
val AppGroup.BadgesFilled: ImageVector
    get() {
        if (_badgesFilled != null) {
            return _badgesFilled!!
        }
        _badgesFilled = Builder(name = "BadgesFilled", defaultWidth = 24.0.dp,
                defaultHeight = 25.0.dp, viewportWidth = 24.0f, viewportHeight = 25.0f,
                autoMirror = true).apply {
            // Fill shadow: #fff4f4f4, Fill brush: #fff4f4f4
            path(fill = SolidColor(Color(0xfff4f4f4)), stroke = null, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                // The vertices match the outer hexagon of Badges to within about 0.002 units; for
                // example, 20.4217 here compares with 12.306 + 8.117 = 20.423 there.
                moveTo(12.3046f, 3.0f)
                lineTo(4.1875f, 7.5f)
                verticalLineTo(16.5f)
                lineTo(12.3046f, 21.0f)
                lineTo(20.4217f, 16.5f)
                verticalLineTo(7.5f)
                lineTo(12.3046f, 3.0f)
                close()
            }
        }
        .build()
        return _badgesFilled!!
    }
