/*
 * Builds a 24 by 25 icon from three black-filled paths and caches it in a file-private field on
 * the first read of the AppGroup extension property. The first path is a circle and the second is
 * an outline below it. The third is a radius-5 disc with a clock-hand shape cut out of it by
 * even-odd filling. The outline's right edge bows inward to stay clear of that disc.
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

public val AppGroup.UserPending: ImageVector
    get() {
        if (_userPending != null) {
            return _userPending!!
        }
        // The viewport is 25 units tall, one more than the other icons, and matches the 25dp
        // default height, so one unit is still one dp. autoMirror = false keeps the icon unflipped
        // in right-to-left layouts.
        _userPending = Builder(
            name = "UserPending", defaultWidth = 24.dp, defaultHeight =
                25.dp, viewportWidth = 24.0f, viewportHeight = 25.0f, autoMirror =
            false
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                // Four cubic curves approximate a circle of radius 4 centred at (10, 9). Each
                // control point sits 2.21 from its endpoint, about 0.5525 of the radius.
                moveTo(10.0f, 5.0f)
                curveTo(7.79f, 5.0f, 6.0f, 6.79f, 6.0f, 9.0f)
                curveTo(6.0f, 11.21f, 7.79f, 13.0f, 10.0f, 13.0f)
                curveTo(12.21f, 13.0f, 14.0f, 11.21f, 14.0f, 9.0f)
                curveTo(14.0f, 6.79f, 12.21f, 5.0f, 10.0f, 5.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                // The right edge bows left from (10.9307, 14.01) to x = 10 and back to (10.6736,
                // 20.5). This leaves about 2 units before the disc, whose leftmost point is x =
                // 12.
                moveTo(10.9307f, 14.01f)
                curveTo(10.3387f, 15.0373f, 10.0f, 16.2291f, 10.0f, 17.5f)
                curveTo(10.0f, 18.5736f, 10.2417f, 19.5907f, 10.6736f, 20.5f)
                horizontalLineTo(3.0f)
                curveTo(3.0f, 20.5f, 4.455f, 16.12f, 4.555f, 15.9f)
                curveTo(4.65f, 15.695f, 4.895f, 15.46f, 5.04f, 15.345f)
                curveTo(5.27f, 15.165f, 6.335f, 14.395f, 6.5f, 14.285f)
                curveTo(6.745f, 14.13f, 7.195f, 14.01f, 7.38f, 14.01f)
                horizontalLineTo(10.9307f)
                close()
            }
            // Under even-odd filling, the inner shape lies fully inside the disc, so it becomes a
            // hole. For example, its corner (19.0645, 19.8154) is about 3.1 from the centre (17,
            // 17.5), well under the radius of 5.
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                EvenOdd
            ) {
                moveTo(17.0f, 22.5f)
                curveTo(19.7614f, 22.5f, 22.0f, 20.2614f, 22.0f, 17.5f)
                curveTo(22.0f, 14.7386f, 19.7614f, 12.5f, 17.0f, 12.5f)
                curveTo(14.2386f, 12.5f, 12.0f, 14.7386f, 12.0f, 17.5f)
                curveTo(12.0f, 20.2614f, 14.2386f, 22.5f, 17.0f, 22.5f)
                close()
                // This hand is a 1.25-wide bar from y 13.5 down to 17.3134, then a diagonal leg to
                // (19.0645, 19.8154) and back to (16.37, 17.6484).
                moveTo(16.37f, 13.5f)
                horizontalLineTo(17.62f)
                verticalLineTo(17.3134f)
                lineTo(19.0645f, 19.8154f)
                lineTo(17.9401f, 20.3679f)
                lineTo(16.37f, 17.6484f)
                verticalLineTo(13.5f)
                close()
            }
        }.build()
        return _userPending!!
    }

/**
 * Null until UserPending is first read; only that getter writes it.
 */
private var _userPending: ImageVector? = null
