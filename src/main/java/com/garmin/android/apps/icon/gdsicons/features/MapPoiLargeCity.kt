/*
 * Builds a single solid black disc as a 24 by 24 dp vector icon and caches it. The first read
 * builds and stores the vector, and later reads return that same instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache slot, null until the getter has built the icon once.
 */
private var mapPoiLargeCity: ImageVector? = null

/**
 * Return path *map-poi-large-city* from group Features.
 */
val FeaturesGroup.MapPoiLargeCity: ImageVector
    get() {
        // The local val lets the null check smart-cast to a non-null ImageVector.
        val current = mapPoiLargeCity
        if (current != null) return current

        return ImageVector.Builder(
            name = "MapPoiLargeCity",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {

            path(
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
            ) {

                // Starting at (22, 12), the curves pass through (12, 2) and end back at the start,
                // tracing a circle centred at (12, 12) with radius 10. That leaves a 2-unit margin
                // on every side of the 24-unit viewport.
                moveTo(22f, 12f)
                curveTo(22f, 13.9778f, 21.4135f, 15.9112f, 20.3147f, 17.5557f)
                curveTo(19.2159f, 19.2002f, 17.6541f, 20.4819f, 15.8268f, 21.2388f)
                curveTo(13.9996f, 21.9957f, 11.9889f, 22.1937f, 10.0491f, 21.8078f)
                curveTo(8.1093f, 21.422f, 6.3275f, 20.4696f, 4.9289f, 19.0711f)
                curveTo(3.5304f, 17.6725f, 2.578f, 15.8907f, 2.1922f, 13.9509f)
                curveTo(1.8063f, 12.0111f, 2.0043f, 10.0004f, 2.7612f, 8.1732f)
                curveTo(3.5181f, 6.3459f, 4.7998f, 4.7841f, 6.4443f, 3.6853f)
                curveTo(8.0888f, 2.5865f, 10.0222f, 2f, 12f, 2f)
                curveTo(14.6522f, 2f, 17.1957f, 3.0536f, 19.0711f, 4.9289f)
                curveTo(20.9464f, 6.8043f, 22f, 9.3478f, 22f, 12f)
                close()
            }
        }.build().also { mapPoiLargeCity = it }
    }
