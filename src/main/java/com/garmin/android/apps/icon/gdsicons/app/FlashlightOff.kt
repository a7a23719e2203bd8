/*
 * Lazily builds a 24 by 24 dp ImageVector, caches it in a file-private variable and serves it as
 * an AppGroup extension property. It draws three closed, straight-edged subpaths under the
 * even-odd rule, so a subpath lying inside another one becomes a hole rather than adding fill.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var flashlightOffCache: ImageVector? = null

public val AppGroup.FlashlightOff: ImageVector
    get() {
        flashlightOffCache?.also {
            return it
        }

        val newFlashlightOffIcon = ImageVector.Builder(
                name = "FlashlightOff",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // From (13.9, 4.05) the steps reach (13.25, 4.7), (19.3, 10.75) and (19.95, 10.1),
                // forming a bar 0.65 thick at 45 degrees that closes back to its start.
                moveTo(13.9f, 4.05f)
                lineToRelative(-0.65f, 0.65f)
                lineToRelative(6.05f, 6.05f)
                lineToRelative(0.65f, -0.65f)
                lineToRelative(-6.05f, -6.05f)
                close()
                // The outline runs through (11.05, 6.95), (11.05, 9.95), (4.05, 16.95), (7.05,
                // 19.95), (14.05, 12.95), (17.05, 12.95), (18.55, 11.45) and (12.55, 5.45), then
                // back to the start.
                moveTo(11.05f, 6.95f)
                verticalLineToRelative(3.0f)
                lineToRelative(-7.0f, 7.0f)
                lineToRelative(3.0f, 3.0f)
                lineToRelative(7.0f, -7.0f)
                horizontalLineToRelative(3.0f)
                lineToRelative(1.5f, -1.5f)
                lineToRelative(-6.0f, -6.0f)
                lineToRelative(-1.5f, 1.5f)
                close()
                // The corner (9.85, 14.8) has x + y = 24.65, between the 21.0 and 27.0 of the
                // body's two long parallel edges. This quad therefore sits inside the body, and
                // even-odd filling leaves it empty.
                moveTo(9.85f, 14.8f)
                lineTo(9.2f, 14.15f)
                lineTo(11.2f, 12.15f)
                lineTo(11.85f, 12.8f)
                lineTo(9.85f, 14.8f)
                close()
            }
        }.build()

        flashlightOffCache = newFlashlightOffIcon
        return newFlashlightOffIcon
    }
