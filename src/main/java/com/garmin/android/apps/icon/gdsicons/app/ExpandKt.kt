/*
 * Builds a one-path 24 by 24 icon on the first read of AppGroup.expand and caches it. The path
 * holds a circle with a chevron inside it. The chevron is enclosed twice, so EvenOdd fill leaves
 * it unfilled.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathStarter

val AppGroup.expand: ImageVector
    get() {
        if (_expand != null) {
            return _expand!!
        }
        _expand = Builder(
            name = "Expand",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    PathStarter.start(12.0f, 22.0f).apply {
                        // Four cubics give a circle of radius 10 about (12, 12). Each control
                        // point sits 5.5228 from its end point, which is 10 times the common
                        // 0.55228 quarter-circle factor.
                        curveTo(17.5228f, 22.0f, 22.0f, 17.5228f, 22.0f, 12.0f)
                        curveTo(22.0f, 6.4771f, 17.5228f, 2.0f, 12.0f, 2.0f)
                        curveTo(6.4771f, 2.0f, 2.0f, 6.4771f, 2.0f, 12.0f)
                        curveTo(2.0f, 17.5228f, 6.4771f, 22.0f, 12.0f, 22.0f)

                        // The chevron's arms run at 45 degrees: (8.7071, 9.3891) to (12.0962,
                        // 12.7782) moves 3.3891 each way. The chevron is mirrored about x =
                        // 12.0962.
                        IconPathsPrimary.addClosedSegment(this, 8.7071f, 9.3891f, 12.0962f, 12.7782f)

                        lineTo(15.4853f, 9.3891f)
                        // This 1.4142 step in x and y is perpendicular to the arm, which makes
                        // each arm 2.0 thick.
                        lineTo(16.8995f, 10.8033f)
                        lineTo(12.8033f, 14.8995f)
                        lineTo(12.0962f, 15.6066f)
                        lineTo(11.3891f, 14.8995f)
                    },
                    7.2929f,
                    10.8033f,
                    8.7071f,
                    9.3891f
                ),
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        return _expand!!
    }

private var _expand: ImageVector? = null
