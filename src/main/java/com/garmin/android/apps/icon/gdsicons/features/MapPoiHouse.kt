/*
 * Lazily builds and caches a 24 by 24 black vector of one closed polygon: walls, a peaked roof,
 * and an open slot cut up from the floor at the centre.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access, then reused.
private var mapPoiHouseVector: ImageVector? = null

public val FeaturesGroup.MapPoiHouse: ImageVector
    get() {
        val current = mapPoiHouseVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "MapPoiHouse", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f,
            viewportHeight = 24f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                moveTo(9.7767f, 21.1176f)
                horizontalLineTo(4.222f)
                verticalLineTo(13.4704f)
                horizontalLineTo(2f)
                // The roof climbs from the left eave at (2, 13.4704) to the apex at x 12, halfway
                // to the right eave at x 22.
                lineTo(12f, 2.8823f)
                lineTo(22f, 13.4704f)
                horizontalLineTo(19.7773f)
                verticalLineTo(21.117f)
                horizontalLineTo(14.222f)
                // The slot spans x 9.7773 to 14.222, about 4.44 units wide, and rises to y
                // 15.8264.
                verticalLineTo(15.8264f)
                horizontalLineTo(9.7773f)
                verticalLineTo(21.117f)
                // This step closes the 0.0006 gap back to the start point.
                lineTo(9.7767f, 21.1176f)
                close()
            }
        }.build().also { mapPoiHouseVector = it }
    }
