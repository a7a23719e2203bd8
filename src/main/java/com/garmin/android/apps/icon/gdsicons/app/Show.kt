/*
 * Lazily builds and caches a 24 by 24 eye-shaped icon from two filled paths. The first path is a
 * disc of radius 3.125 centred at (12, 12). The second path uses EvenOdd so that its outer lens
 * minus its inner lens leaves a filled ring, with the disc visible inside the empty middle.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built icon after the first read of the getter below; it is null before that.
 */
private var show: ImageVector? = null

public val AppGroup.Show: ImageVector
    get() {
        if (show != null) {
            return show!!
        }
        show = ImageVector.Builder(
            name = "Show",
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
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                // Middle circle
                moveTo(15.125f, 12f)
                // The two half-circle arcs of radius 3.125 go from (15.125, 12) to (8.875, 12) and
                // back, which together trace the full disc.
                arcToRelative(3.125f, 3.125f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.25f, 0f)
                arcToRelative(3.125f, 3.125f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.25f, 0f)
                close()
                // Middle circle end
            }
            // EvenOdd makes the region inside both lenses count twice and so stay unfilled. This
            // holds whichever way each lens winds.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = EvenOdd,
            ) {
                // Outer eye outline
                moveTo(3.886f, 12f)
                curveToRelative(0.61f, 0.813f, 1.516f, 1.8f, 2.651f, 2.66f)
                curveToRelative(1.544f, 1.17f, 3.407f, 2.027f, 5.463f, 2.027f)
                // The reflected control point mirrors the previous one, (9.944, 16.687), through
                // the current point (12, 16.687), which gives (14.056, 16.687). This keeps the
                // bottom of the inner lens smooth.
                reflectiveCurveToRelative(3.92f, -0.857f, 5.463f, -2.026f)
                arcTo(13.854f, 13.854f, 0f, isMoreThanHalf = false, isPositiveArc = false, 20.113f, 12f)
                curveToRelative(-0.61f, -0.813f, -1.514f, -1.8f, -2.65f, -2.66f)
                curveTo(15.919f, 8.17f, 14.056f, 7.312f, 12f, 7.312f)
                reflectiveCurveToRelative(-3.92f, 0.857f, -5.463f, 2.026f)
                arcTo(13.855f, 13.855f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.887f, 12f)
                close()
                // The outer lens spans x from 2 to 22 and y from 5.75 to 18.25. The inner lens
                // spans x from about 3.886 to 20.113 and y from 7.312 to 16.687.
                moveTo(22f, 12f)
                curveToRelative(-1.25f, 2.083f, -5.0f, 6.25f, -10.0f, 6.25f)
                // The previous second control point is (17, 18.25), which mirrors through (12,
                // 18.25) to (7, 18.25).
                reflectiveCurveTo(3.25f, 14.083f, 2f, 12f)
                curveToRelative(1.25f, -2.083f, 5.0f, -6.25f, 10.0f, -6.25f)
                reflectiveCurveTo(20.75f, 9.917f, 22f, 12f)
                close()
                // Outer eye outline end
            }
        }.build()
        return show!!
    }
