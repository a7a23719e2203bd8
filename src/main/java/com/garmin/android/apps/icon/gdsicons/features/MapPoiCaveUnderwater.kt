/*
 * Builds a black 24 by 24 icon on its first read, caches it in a private file-level var, and
 * returns the cached instance on every later read. Three separate path calls each fill their own
 * shape: two wavy bands near the top and an outline with a notch below them. The shapes do not
 * overlap, since the bands cover y 3 to about 9.34 and the outline begins at 11.356. Each path
 * fills independently, so the winding of one never cancels another.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var mapPoiCaveUnderwater: ImageVector? = null

public val FeaturesGroup.MapPoiCaveUnderwater: ImageVector
    get() {
        if (mapPoiCaveUnderwater != null) {
            return mapPoiCaveUnderwater!!
        }
        mapPoiCaveUnderwater = Builder(
            name = "MapPoiCaveUnderwater",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // The first band starts on its lower wavy edge, which crests at x 9.075 and 15.15 (y
            // 4.522) and dips between them.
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
                moveTo(6.0375f, 5.5367f)
                curveTo(7.1017f, 5.4411f, 8.1364f, 5.0954f, 9.075f, 4.5220f)
                curveTo(10.0136f, 5.0954f, 11.0483f, 5.4411f, 12.1125f, 5.5367f)
                curveTo(13.1767f, 5.4411f, 14.2114f, 5.0954f, 15.1500f, 4.5220f)
                curveTo(16.0886f, 5.0954f, 17.1233f, 5.4411f, 18.1875f, 5.5367f)
                curveTo(19.1652f, 5.5370f, 20.129f, 5.2763f, 21.0f, 4.7757f)
                // The band goes up the right edge at x 21 to y 3, returns left along an upper wavy
                // edge, and comes down at x 3. At x 21 the band is 1.7757 thick.
                verticalLineTo(3.0f)
                curveTo(21.0f, 3.0f, 20.6625f, 4.2683f, 17.9625f, 4.2683f)
                curveTo(16.8572f, 4.2142f, 15.7949f, 3.7706f, 14.9250f, 3.0f)
                curveTo(14.0590f, 3.7783f, 12.9943f, 4.2229f, 11.8875f, 4.2683f)
                curveTo(10.7807f, 4.2229f, 9.7160f, 3.7783f, 8.85f, 3.0f)
                curveTo(7.9801f, 3.7706f, 6.9178f, 4.2142f, 5.8125f, 4.2683f)
                curveTo(3.3375f, 4.2683f, 3f, 3.1268f, 3f, 3f)
                verticalLineTo(4.7757f)
                curveTo(3.9385f, 5.3169f, 4.9840f, 5.5788f, 6.0375f, 5.5367f)
                close()
            }
            // The second band repeats the first shifted down by 3.805: its top is 6.8050 against
            // 3.0, and each point keeps its x.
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
                moveTo(6.0375f, 9.3416f)
                curveTo(7.1017f, 9.2461f, 8.1364f, 8.9004f, 9.075f, 8.3270f)
                curveTo(10.0136f, 8.9004f, 11.0483f, 9.2461f, 12.1125f, 9.3416f)
                curveTo(13.1767f, 9.2461f, 14.2114f, 8.9004f, 15.1500f, 8.3270f)
                curveTo(16.0886f, 8.9004f, 17.1233f, 9.2461f, 18.1875f, 9.3416f)
                curveTo(19.1652f, 9.3420f, 20.129f, 9.0812f, 21.0f, 8.5806f)
                verticalLineTo(6.8050f)
                curveTo(21.0f, 6.8050f, 20.6625f, 8.0733f, 17.9625f, 8.0733f)
                curveTo(16.8572f, 8.0192f, 15.7949f, 7.5756f, 14.9250f, 6.8050f)
                curveTo(14.0590f, 7.5833f, 12.9943f, 8.0279f, 11.8875f, 8.0733f)
                curveTo(10.7807f, 8.0279f, 9.7160f, 7.5833f, 8.85f, 6.8050f)
                curveTo(7.9801f, 7.5756f, 6.9178f, 8.0192f, 5.8125f, 8.0733f)
                curveTo(3.3375f, 8.0733f, 3f, 6.9318f, 3f, 6.8050f)
                verticalLineTo(8.5806f)
                curveTo(3.9385f, 9.1219f, 4.9840f, 9.3838f, 6.0375f, 9.3416f)
                close()
            }
            // This outline uses the same command sequence as MapPoiCave, with other numbers. Its
            // notch is centred on x 12.5294, halfway between 9.3529 and 15.7059, and its top is at
            // y 14.9372. The outline reaches y 22, the bottom of the viewport.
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
                moveTo(4.0588f, 22f)
                lineTo(5.1177f, 14.3403f)
                lineTo(7.7647f, 11.3560f)
                horizontalLineTo(16.7647f)
                lineTo(19.4118f, 14.3403f)
                lineTo(21f, 22f)
                horizontalLineTo(15.7059f)
                verticalLineTo(18.5183f)
                curveTo(15.7059f, 17.5686f, 15.3713f, 16.6577f, 14.7755f, 15.9861f)
                curveTo(14.1798f, 15.3145f, 13.3719f, 14.9372f, 12.5294f, 14.9372f)
                curveTo(11.687f, 14.9372f, 10.879f, 15.3145f, 10.2833f, 15.9861f)
                curveTo(9.6876f, 16.6577f, 9.3529f, 17.5686f, 9.3529f, 18.5183f)
                verticalLineTo(22f)
                horizontalLineTo(4.0588f)
                close()
            }
        }.build()
        return mapPoiCaveUnderwater!!
    }
