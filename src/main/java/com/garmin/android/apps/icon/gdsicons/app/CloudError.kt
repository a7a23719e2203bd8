/*
 * Supplies a 24 by 24 icon of a cloud outline with a warning triangle at its base, as a cached
 * extension property on AppGroup. The first read builds two paths into an ImageVector, stores it
 * in the file-private field and returns it, and later reads return the cached instance. The first
 * path draws the cloud as a single closed band. The second draws the triangle and cuts an
 * exclamation mark out of it.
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

public val AppGroup.CloudError: ImageVector
    get() {
        if (_cloudError != null) {
            return _cloudError!!
        }
        // autoMirror lets Compose flip the icon horizontally in right-to-left layouts. The
        // viewport matches the default size, so one path unit equals 1 dp at that size.
        _cloudError = ImageVector.Builder(
            name = "CloudError",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer edge of the cloud runs clockwise from the top to (18.01, 17.3432). The
                // path then steps inward to (17, 15.4568) and follows the inner edge back to the
                // left, so the band is about 2 units thick (x 22 against 20 on the right).
                moveTo(11.68f, 4.0f)
                curveTo(14.59f, 4.0f, 17.1f, 5.8469f, 17.94f, 8.4839f)
                curveTo(20.22f, 8.7506f, 22.0f, 10.6667f, 22.0f, 12.9284f)
                curveTo(22.0f, 15.1901f, 20.26f, 17.0469f, 18.01f, 17.3432f)
                lineTo(17.0f, 15.4568f)
                horizontalLineTo(17.4f)
                curveTo(18.83f, 15.4568f, 20.0f, 14.3704f, 20.0f, 12.9284f)
                curveTo(20.0f, 11.4864f, 18.71f, 10.3309f, 17.25f, 10.4099f)
                lineTo(16.35f, 10.4691f)
                lineTo(16.16f, 9.6099f)
                curveTo(15.77f, 7.4864f, 13.89f, 5.9457f, 11.67f, 5.9457f)
                curveTo(10.08f, 5.9457f, 8.63f, 6.7358f, 7.79f, 8.0593f)
                lineTo(7.53f, 8.4642f)
                lineTo(7.04f, 8.5136f)
                curveTo(5.3f, 8.6914f, 3.99f, 10.1235f, 3.99f, 11.8123f)
                curveTo(3.99f, 13.5012f, 5.21f, 15.2889f, 7.03f, 15.4272f)
                // The band ends here, at (6.06, 17.2444), and the outer left edge then climbs back
                // to the start. This leaves the bottom of the cloud open between roughly x 6 and x
                // 17, where the triangle sits.
                lineTo(6.06f, 17.2444f)
                curveTo(3.77f, 16.6519f, 2.0f, 14.3506f, 2.0f, 11.8123f)
                curveTo(2.0f, 9.2741f, 3.84f, 7.1309f, 6.36f, 6.6469f)
                curveTo(7.6f, 4.9778f, 9.55f, 4.0f, 11.68f, 4.0f)
                close()
            }
            // EvenOdd is needed because both rectangles below lie inside the triangle, so they are
            // cut out as holes.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(12.45f, 10.8741f)
                // The triangle apex sits near (12.01, 10.59). These short segments and curves
                // round the base corners near (16.9, 19.18) and (7.12, 19.18), and the base lies
                // at y of about 20.
                lineTo(16.9f, 19.1802f)
                lineTo(16.93f, 19.1704f)
                verticalLineTo(19.2f)
                curveTo(16.96f, 19.2593f, 16.99f, 19.3284f, 16.99f, 19.3975f)
                curveTo(17.0f, 19.4667f, 17.0f, 19.5358f, 16.98f, 19.6049f)
                curveTo(16.96f, 19.6741f, 16.93f, 19.7333f, 16.89f, 19.7926f)
                curveTo(16.85f, 19.8519f, 16.8f, 19.9012f, 16.74f, 19.9309f)
                lineTo(16.49f, 19.9901f)
                horizontalLineTo(7.58f)
                curveTo(7.48f, 20.0f, 7.4f, 19.9704f, 7.31f, 19.9309f)
                curveTo(7.22f, 19.8914f, 7.16f, 19.8222f, 7.11f, 19.7333f)
                curveTo(7.06f, 19.6543f, 7.04f, 19.5556f, 7.04f, 19.4568f)
                curveTo(7.04f, 19.358f, 7.07f, 19.2593f, 7.12f, 19.1802f)
                lineTo(11.57f, 10.8741f)
                curveTo(11.61f, 10.7852f, 11.67f, 10.716f, 11.75f, 10.6667f)
                curveTo(11.83f, 10.6173f, 11.92f, 10.5877f, 12.01f, 10.5877f)
                curveTo(12.1f, 10.5877f, 12.2f, 10.6173f, 12.27f, 10.6667f)
                curveTo(12.34f, 10.716f, 12.41f, 10.7852f, 12.45f, 10.8741f)
                close()
                // This rectangle, 1.11 wide and 1.1753 tall, forms the dot of the exclamation
                // mark.
                moveTo(11.45f, 18.8247f)
                horizontalLineTo(12.56f)
                verticalLineTo(17.6494f)
                horizontalLineTo(11.45f)
                verticalLineTo(18.8247f)
                close()
                // The exclamation bar spans y 13.837 to 16.7704, which is about 2.93 tall, with
                // the same 1.11 width as the dot.
                moveTo(11.45f, 16.7704f)
                horizontalLineTo(12.56f)
                verticalLineTo(13.837f)
                horizontalLineTo(11.45f)
                verticalLineTo(16.7704f)
                close()
            }
        }.build()
        return _cloudError!!
    }

/**
 * Cache for the getter; it stays null until the first read.
 */
private var _cloudError: ImageVector? = null
