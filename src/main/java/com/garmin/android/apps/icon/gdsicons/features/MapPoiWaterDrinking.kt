/*
 * Lazily builds and caches a 24 by 24 water-drop icon as an extension property on FeaturesGroup,
 * using a null check on a file-level variable before building. One path holds two subpaths, the
 * drop outline and a curved band inside it, and its EvenOdd fill rule makes the band a transparent
 * cut-out. autoMirror true lets the image flip horizontally in right-to-left layouts.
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

internal var _mapPoiWaterDrinking: ImageVector? = null

public val FeaturesGroup.MapPoiWaterDrinking: ImageVector
    get() {
        if (_mapPoiWaterDrinking != null) return _mapPoiWaterDrinking!!

        _mapPoiWaterDrinking = ImageVector.Builder(
            name = "MapPoiWaterDrinking", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // EvenOdd counts boundary crossings rather than direction. Because the band lies
            // wholly inside the drop, any point in it crosses two boundaries and stays unfilled,
            // whichever way the band is traced.
            path(fill = SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
                // Droplet shape
                moveTo(11.9231f, 3.0f)
                curveTo(11.758f, 3.1961f, 11.5808f, 3.4085f, 11.394f, 3.6353f)
                curveTo(10.1451f, 5.1514f, 8.4988f, 7.2682f, 7.1742f, 9.3746f)
                curveTo(6.5115f, 10.4283f, 5.9513f, 11.4449f, 5.5618f, 12.3574f)
                // The drop is mirror-symmetric about x 11.9231. Its widest points are x 5.0 and
                // 18.8462 at y 14.4385, and (5.0 + 18.8462) / 2 = 11.9231, the same x as its tip
                // at y 3.0.
                curveTo(5.1604f, 13.2977f, 5.0f, 13.9913f, 5.0f, 14.4385f)
                curveTo(5.0f, 16.1438f, 5.7029f, 17.802f, 6.9909f, 19.0417f)
                curveTo(8.2825f, 20.2848f, 10.0549f, 21.0f, 11.9231f, 21.0f)
                curveTo(13.7912f, 21.0f, 15.5637f, 20.2848f, 16.8552f, 19.0417f)
                curveTo(18.1433f, 17.802f, 18.8462f, 16.1438f, 18.8462f, 14.4385f)
                curveTo(18.8462f, 13.9913f, 18.6857f, 13.2977f, 18.2843f, 12.3574f)
                curveTo(17.8948f, 11.4449f, 17.3346f, 10.4283f, 16.672f, 9.3746f)
                curveTo(15.3473f, 7.2682f, 13.7011f, 5.1514f, 12.4522f, 3.6353f)
                curveTo(12.2654f, 3.4085f, 12.0882f, 3.1961f, 11.9231f, 3.0f)
                close()

                // The band is about 2 units thick. At its lower end it spans y 16.9475 to 18.957.
                moveTo(15.1328f, 14.0947f)
                curveTo(15.197f, 14.6192f, 15.1382f, 15.3848f, 14.8206f, 15.9747f)
                curveTo(14.547f, 16.4829f, 14.0451f, 16.9475f, 12.9417f, 16.9475f)
                verticalLineTo(18.957f)
                curveTo(14.7616f, 18.957f, 15.9244f, 18.0942f, 16.5441f, 16.9431f)
                curveTo(17.1198f, 15.8738f, 17.1828f, 14.6483f, 17.0846f, 13.8454f)
                lineTo(15.1328f, 14.0947f)
                close()
            }
        }.build()

        // The value is non-null here because it was assigned just above.
        return _mapPoiWaterDrinking!!
    }
