/*
 * Lazily builds and caches a 24 by 24 dp ImageVector as an AppGroup extension property. Because
 * autoMirror is true, it is flipped in right-to-left layouts. It draws two separate black
 * polygons, one in the upper right quadrant and one in the lower left, each in its own path with
 * identical fill settings.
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

private var fullscreenExitCache: ImageVector? = null

public val AppGroup.FullscreenExit: ImageVector
    get() {
        fullscreenExitCache?.also {
            return it
        }

        val newFullscreenExitIcon = ImageVector.Builder(
                name = "FullscreenExit",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starting at (18.2435, 8.2679), the outline goes to (20.963, 5.5542), (18.453,
                // 3.0492) and (15.7437, 5.7511). It then turns through (13, 3), (13, 10.9944) and
                // (21, 11), forming a right angle with its corner near (13, 11).
                moveTo(18.2435f, 8.2679f)
                lineTo(20.963f, 5.5542f)
                lineTo(18.453f, 3.0492f)
                lineTo(15.7437f, 5.7511f)
                lineTo(13f, 3f)
                lineTo(13f, 10.9944f)
                lineTo(21f, 11f)
                lineTo(18.2435f, 8.2679f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This polygon is close to the first one turned 180 degrees about (12, 12). For
                // example, 24 minus 18.2435 gives 5.7565 against 5.7563 here, and 24 minus 8.2679
                // gives 15.7321 against 15.7326.
                moveTo(5.5474f, 20.9518f)
                lineTo(3.0375f, 18.4463f)
                lineTo(5.7563f, 15.7326f)
                lineTo(3f, 13f)
                lineTo(11f, 13.0067f)
                lineTo(11f, 21f)
                lineTo(8.2565f, 18.2494f)
                lineTo(5.5474f, 20.9518f)
                close()
            }
        }.build()

        fullscreenExitCache = newFullscreenExitIcon
        return newFullscreenExitIcon
    }
