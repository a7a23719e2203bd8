/*
 * Builds the TouchScreenOff vector image as an extension property on AppGroup and keeps it in a
 * file-private variable, so later reads return the same ImageVector instead of rebuilding it. The
 * getter first checks the cache. If it is empty, it runs ImageVector.Builder over a 24 by 24
 * viewport with three black filled paths, then stores the result of build() and returns it. The
 * first and third paths use non-zero winding, while the second uses even-odd filling.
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

public val AppGroup.touchScreenOffIcon: ImageVector
    get() {
        // The cache is null only until the first read, and nothing in this file resets it.
        if (_touchScreenOffIcon != null) {
            // The !! is needed because a mutable top-level var cannot be smart-cast after a null
            // check.
            return _touchScreenOffIcon!!
        }
        // The default size of 24 dp matches the 24-unit viewport, so one path unit is one dp at
        // default size.
        _touchScreenOffIcon = ImageVector.Builder(
            name = "TouchScreenOff",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.996f, 6.502f)
                // The relative endpoint moves 4.998 in x, exactly twice the 2.499 radius, so this
                // is a half circle from (3.996, 6.502) to (8.994, 6.502).
                arcToRelative(2.499f, 2.499f, 0.0f, false, true, 4.998f, 0.0f)
                lineToRelative(1.15f, 1.65f)
                // After the 1.15, 1.65 step the current point is (10.144, 8.152), and the
                // large-arc flag sends this radius-3.999 arc the long way round to (6.495, 10.5).
                arcTo(3.999f, 3.999f, 0.0f, true, false, 6.495f, 10.5f)
                horizontalLineToRelative(0.1f)
                lineToRelative(-1.1f, -1.7f)
                // The offsets sum back to the start: 6.595 - 1.1 - 1.499 = 3.996 and 10.5 - 1.7 -
                // 2.299 = 6.501, so close() only bridges a 0.001 gap.
                arcToRelative(2.499f, 2.499f, 0.0f, false, true, -1.499f, -2.299f)
                close()
            }
            // Even-odd filling leaves unfilled any area covered by both subpaths of this path.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(20.69f, 16.298f)
                lineToRelative(0.299f, -2.3f)
                lineToRelative(-2.449f, -5.247f)
                arcToRelative(1.749f, 1.749f, 0.0f, false, false, -0.552f, -0.659f)
                // This lineTo(22.0, 4.6) and the lineTo(2.0, 20.388) two steps later, joined by
                // the short offsets around them, form a band about one unit wide running corner to
                // corner across the viewport.
                lineTo(22.0f, 4.6f)
                lineToRelative(-0.811f, -0.893f)
                lineTo(2.0f, 20.388f)
                lineToRelative(0.809f, 0.918f)
                lineToRelative(5.241f, -4.563f)
                lineToRelative(1.244f, 2.054f)
                lineToRelative(4.998f, 1.2f)
                lineToRelative(1.2f, 1.499f)
                lineToRelative(5.997f, -3.999f)
                lineToRelative(-0.8f, -1.2f)
                // The relative steps after the band end at (20.689, 16.297), within 0.001 of the
                // moveTo point.
                close()
                moveTo(9.73f, 15.28f)
                lineToRelative(0.664f, 1.018f)
                horizontalLineToRelative(1.199f)
                lineToRelative(-1.097f, -1.684f)
                lineToRelative(-0.765f, 0.666f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(12.693f, 9.5f)
                lineToRelative(0.004f, 0.002f)
                lineTo(10.973f, 11.0f)
                arcToRelative(3.39f, 3.39f, 0.0f, false, true, 0.17f, -0.6f)
                arcToRelative(1.6f, 1.6f, 0.0f, false, true, 1.55f, -0.9f)
                close()
                moveTo(7.795f, 6.602f)
                lineToRelative(3.074f, 4.489f)
                lineToRelative(-1.703f, 1.48f)
                lineToRelative(-3.27f, -5.02f)
                // The chord from (5.896, 7.551) to (7.795, 6.602) is about 2.123, essentially the
                // 2.124 diameter, so the large-arc flag changes nothing visible and the arc is a
                // half circle.
                arcToRelative(1.062f, 1.062f, 0.0f, true, true, 1.899f, -0.949f)
                close()
                moveTo(7.445f, 13.6f)
                arcToRelative(0.954f, 0.954f, 0.0f, false, true, 0.655f, -0.102f)
                lineToRelative(-1.142f, 0.993f)
                // This curve ends at (7.445, 13.599), after the arc to (8.1, 13.498) and the line
                // to (6.958, 14.491), a hair from the moveTo point.
                curveToRelative(-0.007f, -0.334f, 0.1f, -0.686f, 0.487f, -0.892f)
                close()
            }
        }.build()

        return _touchScreenOffIcon!!
    }

/**
 * Backing store for touchScreenOffIcon, where null means not built yet. Being private, only this
 * file's getter reads or writes it.
 */
private var _touchScreenOffIcon: ImageVector? = null
