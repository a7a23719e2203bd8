/*
 * Supplies a 24 by 24 vector icon as an extension property on FeaturesGroup, drawn as one path
 * with an outer outline and an inner triangle. The getter builds the ImageVector on the first
 * read, keeps it in a file-private variable and returns that same object afterwards.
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

private var forestIcon: ImageVector? = null

public val FeaturesGroup.MapPoiForest: ImageVector
    get() {
        if (forestIcon != null) {
            return forestIcon!!
        }
        forestIcon = ImageVector.Builder(
            name = "MapPoiForest",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // EvenOdd turns the inner triangle into a hole. A point inside it is enclosed by both
            // subpaths, a count of 2, which is even, so that point is left unfilled.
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
                // Two peaks at (7.375,2.3125) and (16.625,2.3125) meet at a dip at (12,9.4113).
                // Below them, two 2.5-wide trunks hang from y=16.6875 to 21.6875, one at x=6.125
                // to 8.625 and one at x=15.375 to 17.875.
                moveTo(7.375f, 2.3125f)
                lineTo(2.0f, 10.5625f)
                horizontalLineTo(5.931f)
                lineTo(2.0f, 16.6875f)
                horizontalLineTo(6.125f)
                verticalLineTo(21.6875f)
                horizontalLineTo(8.625f)
                verticalLineTo(16.6875f)
                horizontalLineTo(15.375f)
                verticalLineTo(21.6875f)
                horizontalLineTo(17.875f)
                verticalLineTo(16.6875f)
                horizontalLineTo(22.0f)
                lineTo(18.069f, 10.5625f)
                horizontalLineTo(22.0f)
                lineTo(16.625f, 2.3125f)
                lineTo(12.0f, 9.4113f)
                lineTo(7.375f, 2.3125f)
                close()
                // This triangle points down to (12,15.5189), and its top edge spans x=8.819 to
                // 15.181 at y=10.5625, the same height as the outline's side steps.
                moveTo(15.181f, 10.5625f)
                lineTo(12.0f, 15.5189f)
                lineTo(8.819f, 10.5625f)
                horizontalLineTo(15.181f)
                close()
            }
        }.build()
        return forestIcon!!
    }
