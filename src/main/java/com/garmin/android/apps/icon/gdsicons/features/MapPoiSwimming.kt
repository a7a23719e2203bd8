/*
 * Builds a 24 by 24 icon on the first read of this FeaturesGroup extension property and caches it
 * in a private variable for every later read. The builder receives four separate filled paths,
 * painted in order: a polygon, a round-topped shape and two zigzag bands below them; since each is
 * its own path, no path's fill rule cuts holes into another.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var mapPoiSwimmingIcon: ImageVector? = null

public val FeaturesGroup.MapPoiSwimming: ImageVector
    get() {
        if (mapPoiSwimmingIcon != null) {
            return mapPoiSwimmingIcon!!
        }
        mapPoiSwimmingIcon = Builder(name = "MapPoiSwimming", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Nine-vertex outline closed back at (6.75, 11.0625), spanning x 4.125 to 17.875 and y
            // 5.0625 to 13.8125.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(6.75f, 11.0625f)
                lineTo(4.125f, 13.1875f)
                lineTo(6.75f, 12.5625f)
                lineTo(11.0f, 13.8125f)
                lineTo(10.125f, 11.5625f)
                lineTo(13.0f, 7.0625f)
                lineTo(17.875f, 9.0625f)
                lineTo(17.5f, 7.8125f)
                lineTo(12.5f, 5.0625f)
                lineTo(6.75f, 11.0625f)
                close()
            }
            // The upper half is a circular arc centred on (14.125, 12.6875) with radius 16.25
            // minus 14.125, or 2.125; the lower half is replaced by straight lines to (12.25,
            // 13.8125) before curving back up to the left edge.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(16.25f, 12.6875f)
                verticalLineTo(13.0625f)
                lineTo(12.25f, 13.8125f)
                curveTo(12.0704f, 13.4656f, 11.9843f, 13.0778f, 12.0f, 12.6875f)
                curveTo(12.0f, 12.1239f, 12.2239f, 11.5834f, 12.6224f, 11.1849f)
                curveTo(13.0209f, 10.7864f, 13.5614f, 10.5625f, 14.125f, 10.5625f)
                curveTo(14.6886f, 10.5625f, 15.2291f, 10.7864f, 15.6276f, 11.1849f)
                curveTo(16.0261f, 11.5834f, 16.25f, 12.1239f, 16.25f, 12.6875f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(17.875f, 16.6875f)
                lineTo(12.0f, 17.8125f)
                lineTo(6.75f, 16.6875f)
                lineTo(2.5f, 17.6875f)
                lineTo(2.75f, 18.8125f)
                lineTo(6.75f, 17.8125f)
                lineTo(12.0f, 18.9375f)
                lineTo(17.875f, 17.9375f)
                lineTo(21.25f, 18.8125f)
                lineTo(21.5f, 17.6875f)
                lineTo(17.875f, 16.6875f)
                close()
            }
            // Like the band before it, a zigzag about 1.125 units thick: the top edge rises to y
            // 14.3125 at x 6.75 and 17.875 and falls to 15.4375 at x 2, 12 and 22, and the lower
            // edge follows about 1.125 below.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(12.0f, 15.4375f)
                lineTo(17.875f, 14.3125f)
                lineTo(22.0f, 15.4375f)
                lineTo(21.75f, 16.4375f)
                lineTo(17.875f, 15.4375f)
                lineTo(12.0f, 16.5625f)
                lineTo(6.75f, 15.4375f)
                lineTo(2.25f, 16.4375f)
                lineTo(2.0f, 15.4375f)
                lineTo(6.75f, 14.3125f)
                lineTo(12.0f, 15.4375f)
                close()
            }
        }
        .build()
        return mapPoiSwimmingIcon!!
    }
