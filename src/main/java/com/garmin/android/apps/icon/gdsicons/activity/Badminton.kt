/*
 * Builds a 24 by 24 dp vector icon from four filled black shapes and exposes it as an extension
 * property on ActivityGroup. The first read assembles the ImageVector and stores it in a
 * file-private variable. Every later read returns that same instance without rebuilding it, so the
 * path data below runs at most once per process under sequential access.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the Badminton getter first runs. After that it holds the built icon, which the getter
 * then keeps returning.
 */
private var badmintonIcon: ImageVector? = null

public val ActivityGroup.Badminton: ImageVector
    get() {
        // Once the cache is filled, the getter returns it at once. The !! is sound here because
        // the value was just checked to be non-null.
        if (badmintonIcon != null) {
            return badmintonIcon!!
        }
        // Viewport units equal the default size, so one path unit maps to one dp at default size.
        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        badmintonIcon = Builder(name = "Badminton", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Each path is filled with opaque black and has no stroke, so the stroke width, cap,
            // join and miter arguments have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(12.867f, 3.6069f)
                lineTo(9.8323f, 3.0f)
                lineTo(4.734f, 13.925f)
                lineTo(5.8925f, 15.0835f)
                lineTo(13.3173f, 5.8587f)
                lineTo(12.867f, 3.6069f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(17.1684f, 9.7028f)
                lineTo(7.9397f, 17.1307f)
                lineTo(6.8693f, 16.0603f)
                lineTo(14.2972f, 6.8316f)
                lineTo(16.63f, 7.37f)
                lineTo(17.1684f, 9.7028f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.9165f, 18.1075f)
                lineTo(18.1413f, 10.6827f)
                lineTo(20.3931f, 11.133f)
                lineTo(21.0f, 14.1677f)
                lineTo(10.075f, 19.2661f)
                lineTo(8.9165f, 18.1075f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The two cubic curves bulge outward from the chord between (4.0056, 15.1388) and
                // (8.8611, 19.9944). Together with the closing line they form a rounded cap in the
                // lower-left corner.
                moveTo(4.0056f, 19.9944f)
                curveTo(2.6648f, 18.6536f, 2.6648f, 16.4797f, 4.0056f, 15.1388f)
                lineTo(8.8611f, 19.9944f)
                curveTo(7.5203f, 21.3352f, 5.3464f, 21.3352f, 4.0056f, 19.9944f)
                close()
            }
        }
           .build()
            return badmintonIcon!!
    }
