/*
 * Lazily builds a 24 by 24 black vector whose one closed outline joins a fan reaching the right
 * edge to a round bulb on the left. The getter returns the cached vector when set; otherwise it
 * builds the vector, stores it and returns it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access, then reused.
private var mapPoiHornVector: ImageVector? = null

public val FeaturesGroup.MapPoiHorn: ImageVector
    get() {
        // The local copy lets the null check smart-cast, which a mutable top-level var does not
        // allow directly.
        val current = mapPoiHornVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "MapPoiHorn", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f,
            viewportHeight = 24f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(10.7791f, 10.5055f)
                curveTo(13.479f, 10.6485f, 18.4011f, 9.822f, 22f, 5.5483f)
                verticalLineTo(18.4516f)
                curveTo(20.4827f, 16.5297f, 16.2251f, 13.0283f, 10.7845f, 13.4791f)
                // These curves round the bulb: x 2 and y 16.5161 both lie 4.5161 from its centre
                // at (6.5161, 12).
                curveTo(10.172f, 15.2468f, 8.4923f, 16.5161f, 6.5161f, 16.5161f)
                curveTo(4.0219f, 16.5161f, 2f, 14.4941f, 2f, 12f)
                curveTo(2f, 9.5058f, 4.0219f, 7.4838f, 6.5161f, 7.4838f)
                curveTo(8.4865f, 7.4838f, 10.1622f, 8.7457f, 10.7791f, 10.5055f)
                close()
            }
        }.build().also { mapPoiHornVector = it }
    }
