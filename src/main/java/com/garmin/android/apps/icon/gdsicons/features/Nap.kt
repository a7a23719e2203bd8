/*
 * Builds a 20-by-20 vector image from one filled path of three closed contours drawn only with
 * straight lines. The image is cached in a file-private variable that the FeaturesGroup getter
 * fills on first read.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the getter first runs; reused on every later read.
 */
private var nap: ImageVector? = null

public val FeaturesGroup.Nap: ImageVector
    get() {
        if (nap != null) {
            return nap!!
        }
        // A viewport of 20 units over 20dp keeps one path unit equal to one dp.
        nap = ImageVector.Builder(
            name = "Nap",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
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
                // Three "Z" letters, from large to small
                moveTo(7.2927f, 6.712f)
                // From (7.2927, 6.712) the path drops straight down to y 8.2901 with x unchanged.
                // Each contour follows the same sequence of vertical, diagonal and horizontal
                // steps.
                verticalLineTo(8.2901f)
                lineTo(3.182f, 14.1347f)
                horizontalLineTo(7.3971f)
                verticalLineTo(16.2066f)
                // Reaches x 0, the left edge of the viewport; the second contour's
                // horizontalLineTo(20.0) touches the right edge.
                horizontalLineTo(0.0f)
                verticalLineTo(14.6222f)
                lineTo(4.1108f, 8.7839f)
                horizontalLineTo(0.0969f)
                verticalLineTo(6.712f)
                // Returns to the start (7.2927, 6.712), so close() adds no visible edge; the other
                // two contours also end where they began.
                horizontalLineTo(7.2927f)
                close()
                moveTo(19.9356f, 7.7783f)
                verticalLineTo(8.7589f)
                lineTo(17.3805f, 12.3915f)
                horizontalLineTo(20.0f)
                verticalLineTo(13.6791f)
                horizontalLineTo(15.403f)
                verticalLineTo(12.694f)
                lineTo(17.9581f, 9.0658f)
                horizontalLineTo(15.4636f)
                verticalLineTo(7.7783f)
                horizontalLineTo(19.9356f)
                close()
                moveTo(14.2998f, 3.75f)
                verticalLineTo(5.0625f)
                lineTo(10.8816f, 9.9239f)
                horizontalLineTo(14.3867f)
                verticalLineTo(11.6471f)
                horizontalLineTo(8.2346f)
                verticalLineTo(10.329f)
                lineTo(11.6535f, 5.4732f)
                horizontalLineTo(8.3153f)
                verticalLineTo(3.75f)
                horizontalLineTo(14.2998f)
                close()
            }
        }.build()
        return nap!!
    }
