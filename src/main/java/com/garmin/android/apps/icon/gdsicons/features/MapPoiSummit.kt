/*
 * Builds, on the first read of this FeaturesGroup extension property, a 24 by 24 icon made of one
 * filled polygon, caching it in a private variable so later reads return the same ImageVector.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var mapPoiSummitIcon: ImageVector? = null

public val FeaturesGroup.MapPoiSummit: ImageVector
    get() {
        if (mapPoiSummitIcon != null) {
            return mapPoiSummitIcon!!
        }
        mapPoiSummitIcon = Builder(name = "MapPoiSummit", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                // Base along y 18 from x 2 to 22; peaks at (9.125, 6) and (16.75, 10), meeting in
                // a dip at (14.25, 13).
                moveTo(2.0f, 18.0f)
                horizontalLineTo(22.0f)
                lineTo(16.75f, 10.0f)
                lineTo(14.25f, 13.0f)
                lineTo(9.125f, 6.0f)
                lineTo(2.0f, 18.0f)
                close()
            }
        }
        .build()
        return mapPoiSummitIcon!!
    }
