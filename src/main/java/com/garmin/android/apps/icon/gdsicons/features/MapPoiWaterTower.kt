/*
 * Builds a 24 by 24 filled vector image from three separate outlines and caches it in a top-level
 * variable, which later calls return instead of rebuilding. All three outlines sit in one path
 * whose EvenOdd fill turns the enclosed triangles into holes.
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

var mapPoiWaterTower: ImageVector? = null

fun FeaturesGroup.getMapPoiWaterTower(): ImageVector {
    val existing = mapPoiWaterTower
    if (existing != null) return existing

    return ImageVector.Builder(
        name = "MapPoiWaterTower",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // EvenOdd matters here because the two triangle contours lie inside the second outline and
        // must be cut out. Under NonZero, whether they are cut out would depend on their winding
        // direction.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            // This is an eight-vertex solid shape spanning x 8.6049 to 15.7682 and y 2.9999 to
            // 10.3134. It ends above the second outline, which starts at y 10.8089, so the two
            // never overlap.
            moveTo(8.6049f, 4.4626f)
            lineTo(11.2097f, 2.9999f)
            horizontalLineTo(13.1634f)
            lineTo(15.7682f, 4.4626f)
            verticalLineTo(9.8258f)
            lineTo(13.8146f, 10.3134f)
            horizontalLineTo(10.5585f)
            lineTo(8.6049f, 9.8258f)
            verticalLineTo(4.4626f)
            close()
            // This outline forms a frame with two legs reaching y 21.0, joined by a downward V at
            // the top and an upward V at y 15.7008.
            moveTo(14.5546f, 11.0355f)
            lineTo(14.6449f, 11.4553f)
            lineTo(12.2038f, 13.4468f)
            lineTo(9.7755f, 11.4657f)
            lineTo(9.7177f, 11.5128f)
            lineTo(9.8204f, 11.0355f)
            lineTo(8.1426f, 10.8089f)
            lineTo(6.0f, 20.7735f)
            lineTo(7.6778f, 21.0f)
            lineTo(8.0968f, 19.0514f)
            lineTo(12.2038f, 15.7008f)
            lineTo(16.2713f, 19.0191f)
            lineTo(16.6973f, 21.0f)
            lineTo(18.375f, 20.7735f)
            lineTo(16.2324f, 10.8089f)
            lineTo(14.5546f, 11.0355f)
            close()
            // The two triangles lie between the Vs and the legs, so each is a hole inside the
            // second outline.
            moveTo(15.6836f, 16.2857f)
            lineTo(15.0572f, 13.3729f)
            lineTo(13.5852f, 14.5738f)
            lineTo(15.6836f, 16.2857f)
            close()
            moveTo(10.8224f, 14.5738f)
            lineTo(9.3226f, 13.3503f)
            lineTo(8.6845f, 16.3179f)
            lineTo(10.8224f, 14.5738f)
            close()
        }
    }.build().also {
        mapPoiWaterTower = it
    }
}
