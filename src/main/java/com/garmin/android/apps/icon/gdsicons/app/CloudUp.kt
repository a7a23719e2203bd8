/*
 * Supplies a 24 by 24 icon of a cloud outline with an upward arrow, as a cached extension property
 * on AppGroup. The first read builds two NonZero paths into an ImageVector, stores it in the
 * file-private field and returns it, and later reads return the cached instance. The first path
 * draws the cloud as one closed band with a gap at the bottom, and the second draws the arrow that
 * rises through that gap.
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

public val AppGroup.CloudUp: ImageVector
    get() {
        if (_cloudUp != null) {
            return _cloudUp!!
        }
        _cloudUp = ImageVector.Builder(
            name = "CloudUp",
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
                // The outer edge of the cloud runs from the top clockwise to (17.4046, 17.56). The
                // inner edge runs about 2 units in from it, for example x 22 against 20.002 on the
                // right.
                moveTo(11.6703f, 4.0f)
                curveTo(14.5774f, 4.0f, 17.0849f, 5.87f, 17.9241f, 8.54f)
                lineTo(17.9441f, 8.53f)
                curveTo(20.2218f, 8.8f, 22.0f, 10.71f, 22.0f, 13.03f)
                curveTo(22.0f, 15.53f, 19.9421f, 17.56f, 17.4046f, 17.56f)
                // These short horizontal steps close each end of the band, at x 15.966 and x
                // 8.2537, with a thickness of 1.97 (y 15.59 to 17.56). The bottom of the cloud
                // stays open between those two x values.
                horizontalLineTo(15.966f)
                verticalLineTo(15.59f)
                horizontalLineTo(17.4046f)
                curveTo(18.8332f, 15.59f, 20.002f, 14.49f, 20.002f, 13.03f)
                curveTo(20.002f, 11.57f, 18.7133f, 10.4f, 17.2547f, 10.48f)
                lineTo(16.3556f, 10.54f)
                lineTo(16.1658f, 9.67f)
                curveTo(15.7762f, 7.52f, 13.8981f, 5.96f, 11.6803f, 5.96f)
                curveTo(10.0919f, 5.96f, 8.6434f, 6.76f, 7.8042f, 8.1f)
                lineTo(7.5445f, 8.51f)
                lineTo(7.0549f, 8.56f)
                curveTo(5.3167f, 8.74f, 4.008f, 10.12f, 4.008f, 11.9f)
                curveTo(4.008f, 13.68f, 5.3067f, 15.59f, 7.2547f, 15.59f)
                horizontalLineTo(8.2537f)
                verticalLineTo(17.56f)
                horizontalLineTo(7.1548f)
                curveTo(4.3477f, 17.5f, 2.0f, 14.94f, 2.0f, 11.91f)
                curveTo(2.0f, 9.34f, 3.8382f, 7.17f, 6.3556f, 6.68f)
                curveTo(7.5944f, 4.99f, 9.5425f, 4.0f, 11.6703f, 4.0f)
                close()
            }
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
                // The arrowhead is a chevron with its apex at (11.9901, 8.75) and wing tips at x
                // 8.3438 and 15.6365 on y 12.34. The inner notches at (9.7523, 13.73) and
                // (14.2279, 13.73) give it thickness.
                moveTo(9.7523f, 13.73f)
                lineTo(8.3438f, 12.34f)
                lineTo(11.9901f, 8.75f)
                lineTo(15.6365f, 12.34f)
                lineTo(14.2279f, 13.73f)
                lineTo(12.9691f, 12.49f)
                // The stem is about 2 units wide, from x 10.9711 to 12.9691, and runs down to y
                // 20, the bottom of the viewport.
                verticalLineTo(20.0f)
                horizontalLineTo(10.9711f)
                verticalLineTo(12.53f)
                lineTo(9.7523f, 13.73f)
                close()
            }
        }.build()
        return _cloudUp!!
    }

/**
 * Cache for the getter; it stays null until the first read.
 */
private var _cloudUp: ImageVector? = null
