/*
 * Supplies a 24 by 24 dp vector icon as an extension on FeaturesGroup, built once and cached. It
 * consists of a single filled black disc of radius 10 centred at (12, 12).
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.MapPoiMediumCity: ImageVector
    public get() {
        if (_mapPoiMediumCity != null) {
            return _mapPoiMediumCity!!
        }
        _mapPoiMediumCity = ImageVector.Builder(
            name = "MapPoiMediumCity",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                // Ten cubic curves trace the circle, starting at (22, 12). Because y grows
                // downward, the path runs clockwise on screen. The first eight curves each span
                // 33.75 degrees and reach the top (12, 2) after 270 degrees, and the last two span
                // 45 degrees each.
                moveTo(x = 22f, y = 12f)
                // Each control point sits 4/3·tan(θ/4) of the radius along the tangent. For 33.75
                // degrees that factor is about 0.1978, giving the 13.9778 here. For 45 degrees it
                // is about 0.2652, giving the 14.6522 further on.
                curveTo(x1 = 22f, y1 = 13.9778f, x2 = 21.4135f,
                        y2 = 15.9112f, x3 = 20.3147f, y3 = 17.5557f)
                curveTo(x1 = 19.2159f, y1 = 19.2002f, x2 = 17.6541f,
                        y2 = 20.4819f, x3 = 15.8268f, y3 = 21.2388f)
                curveTo(x1 = 13.9996f, y1 = 21.9957f, x2 = 11.9889f,
                        y2 = 22.1937f, x3 = 10.0491f, y3 = 21.8079f)
                curveTo(x1 = 8.1093f, y1 = 21.422f, x2 = 6.3275f,
                        y2 = 20.4696f, x3 = 4.9289f, y3 = 19.0711f)
                curveTo(x1 = 3.5304f, y1 = 17.6725f, x2 = 2.578f,
                        y2 = 15.8907f, x3 = 2.1922f, y3 = 13.9509f)
                curveTo(x1 = 1.8063f, y1 = 12.0111f, x2 = 2.0043f,
                        y2 = 10.0004f, x3 = 2.7612f, y3 = 8.1732f)
                curveTo(x1 = 3.5181f, y1 = 6.3459f, x2 = 4.7998f,
                        y2 = 4.7841f, x3 = 6.4443f, y3 = 3.6853f)
                curveTo(x1 = 8.0888f, y1 = 2.5865f, x2 = 10.0222f,
                        y2 = 2f, x3 = 12f, y3 = 2f)
                curveTo(x1 = 14.6522f, y1 = 2f, x2 = 17.1957f,
                        y2 = 3.0536f, x3 = 19.0711f, y3 = 4.9289f)
                curveTo(x1 = 20.9464f, y1 = 6.8043f, x2 = 22f,
                        y2 = 9.3478f, x3 = 22f, y3 = 12f)
                close()
            }
        }.build()

        return _mapPoiMediumCity!!
    }

private var _mapPoiMediumCity: ImageVector? = null
