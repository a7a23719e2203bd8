/*
 * Lazily builds and caches a 24 by 24 black vector of one closed, straight-edged H outline, and
 * returns the stored instance after the first call.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access, then reused.
private var mapPoiHospitalVector: ImageVector? = null

public val FeaturesGroup.MapPoiHospital: ImageVector
    get() {
        val current = mapPoiHospitalVector
        if (current != null) return current
        // With autoMirror = true, Compose flips the icon in right-to-left layouts. The 24 unit
        // viewport gives one unit per dp at the default size.
        return ImageVector.Builder(
            name = "MapPoiHospital", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth =
            24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // Starting at the top inner corner of the left post, the outline drops to the
                // crossbar at y 9.625. The bar reaches down to 13.875, so it is 4.25 units tall.
                moveTo(8.25f, 2f)
                verticalLineTo(9.625f)
                horizontalLineTo(15.75f)
                verticalLineTo(2f)
                horizontalLineTo(20.625f)
                verticalLineTo(22f)
                horizontalLineTo(15.75f)
                verticalLineTo(13.875f)
                horizontalLineTo(8.25f)
                verticalLineTo(22f)
                horizontalLineTo(3.375f)
                verticalLineTo(2f)
                horizontalLineTo(8.25f)
                close()
            }
        }.build().also { mapPoiHospitalVector = it }
    }
