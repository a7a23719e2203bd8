/*
 * Builds a 24-by-24 vector icon on the first read of the AppGroup.Sync extension property, caches
 * it in the private syncIcon field and returns that same ImageVector on every later read. The icon
 * is a single solid black path made of two closed contours, each an arc ending in an arrowhead,
 * and it is filled with the even-odd rule.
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

val AppGroup.Sync: ImageVector
    get() {
        // Kotlin won't smart-cast the mutable top-level syncIcon, so non-null assertions follow
        // the null check; the receiver is never read, so one icon serves every AppGroup value.
        if (syncIcon != null) {
            return syncIcon!!
        }
        syncIcon = Builder(
            name = "Sync",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Even-odd filling leaves unfilled any area covered by an even number of contours, so
            // contour direction alone does not decide which regions are filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // The arrowhead's base runs from x 15.191 to 22.0 along y 11.902, and its tip sits
                // midway across at (18.596, 15.464), 3.562 below the base. The second contour is
                // this one turned 180 degrees about (12, 12), so for example (22.0, 11.902) maps
                // to (2.0, 12.098).
                moveTo(12.0f, 4.574f)
                arcToRelative(7.633f, 7.633f, 0.0f, false, false, -4.058f, 1.187f)
                lineToRelative(-0.102f, 0.064f)
                lineTo(9.001f, 7.04f)
                lineToRelative(0.066f, -0.037f)
                arcTo(6.059f, 6.059f, 0.0f, false, true, 12.0f, 6.234f)
                curveToRelative(3.138f, 0.0f, 5.712f, 2.542f, 5.764f, 5.668f)
                horizontalLineToRelative(-2.573f)
                lineToRelative(3.405f, 3.562f)
                lineTo(22.0f, 11.902f)
                horizontalLineToRelative(-2.574f)
                arcTo(7.416f, 7.416f, 0.0f, false, false, 12.0f, 4.574f)
                close()
                moveTo(8.809f, 12.098f)
                lineTo(5.404f, 8.536f)
                lineTo(2.0f, 12.098f)
                horizontalLineToRelative(2.574f)
                arcTo(7.416f, 7.416f, 0.0f, false, false, 12.0f, 19.426f)
                arcToRelative(7.345f, 7.345f, 0.0f, false, false, 4.01f, -1.188f)
                lineToRelative(0.1f, -0.064f)
                lineToRelative(-1.161f, -1.216f)
                lineToRelative(-0.067f, 0.039f)
                arcToRelative(5.733f, 5.733f, 0.0f, false, true, -2.882f, 0.768f)
                curveToRelative(-3.138f, 0.0f, -5.712f, -2.541f, -5.764f, -5.667f)
                horizontalLineToRelative(2.573f)
                close()
            }
        }
        .build()
        return syncIcon!!
    }

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
private var syncIcon: ImageVector? = null
