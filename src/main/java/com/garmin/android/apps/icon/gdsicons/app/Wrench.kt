/*
 * Builds the Wrench icon as a 24 by 24 black vector and caches it in the private wrench field,
 * returning the cached instance on later reads. Its single even-odd path has two subpaths: the
 * wrench outline and a small hexagon inside the handle.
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

private var wrench: ImageVector? = null

public val AppGroup.Wrench: ImageVector
    get() {
        wrench?.let { return it }

        return ImageVector.Builder(
            name = "Wrench",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
            ) {
                // The outline runs down the handle to the end cap between (5.53,22) and
                // (2,18.372), then up to the head and around the notch at (14.92,6.457) and
                // (17.477,8.975). Its relative steps end exactly on (14.94,12.677), so close()
                // adds no visible edge.
                moveTo(14.94f, 12.677f)

                lineTo(5.53f, 22f)
                lineTo(3.163f, 22f)
                lineToRelative(-1.157f, -1.14f)
                lineTo(2f, 18.372f)
                lineToRelative(9.182f, -9.047f)
                lineToRelative(-0.195f, -4.031f)

                lineTo(14.33f, 2f)
                horizontalLineToRelative(3.54f)
                verticalLineToRelative(1.55f)
                lineToRelative(-2.95f, 2.907f)

                verticalLineToRelative(1.55f)
                lineToRelative(0.984f, 0.968f)
                horizontalLineToRelative(1.573f)
                lineToRelative(2.95f, -2.906f)
                lineTo(22f, 6.069f)
                verticalLineToRelative(3.488f)

                lineToRelative(-3.343f, 3.294f)
                lineToRelative(-3.717f, -0.174f)
                close()

                // The hexagon lies inside the handle band, so EvenOdd fill cuts it out as a hole.
                // It ends at (5.513,18.438), 0.001 below its start, and close() joins that gap.
                moveTo(5.513f, 18.437f)
                lineTo(5.875f, 19.77f)
                lineTo(4.885f, 20.746f)
                lineTo(3.533f, 20.388f)
                lineTo(3.171f, 19.056f)
                lineTo(4.161f, 18.081f)
                lineTo(5.513f, 18.438f)

                close()
            }
        }.build().also { wrench = it }
    }
