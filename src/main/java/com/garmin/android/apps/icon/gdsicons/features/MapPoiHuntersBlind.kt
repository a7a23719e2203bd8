/*
 * Lazily builds and caches a 24 by 24 black vector from one closed outline: a peaked roof over a
 * body, with curved strands along each side. Later calls return the stored vector.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access, then reused.
private var mapPoiHuntersBlindVector: ImageVector? = null

public val FeaturesGroup.MapPoiHuntersBlind: ImageVector
    get() {
        val current = mapPoiHuntersBlindVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "MapPoiHuntersBlind", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth
            = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // The right and left strands are near mirror images about x 12. For example, the
                // tips at 20.296 and 3.704 sum to 24.
                moveTo(22f, 13.775f)
                curveTo(21.2572f, 14.5123f, 20.6783f, 15.397f, 20.296f, 16.3692f)
                curveTo(20.4544f, 14.7635f, 20.8695f, 13.196f, 21.5249f, 11.7269f)
                curveTo(20.2742f, 12.9994f, 19.3457f, 14.556f, 18.8105f, 16.2599f)
                verticalLineTo(10.0885f)
                // The apex at x 11.9782 lies within 0.003 of the eaves' midpoint, (5.1513 +
                // 18.8105) / 2 = 11.9809.
                lineTo(11.9782f, 4.0808f)
                lineTo(5.1513f, 10.0885f)
                verticalLineTo(15.834f)
                curveTo(4.4795f, 14.3047f, 3.5893f, 12.7427f, 2.4752f, 11.7269f)
                curveTo(3.1305f, 13.196f, 3.5456f, 14.7635f, 3.704f, 16.3692f)
                curveTo(3.3162f, 15.397f, 2.7373f, 14.5123f, 2f, 13.775f)
                curveTo(2f, 13.775f, 3.0923f, 15.823f, 3.0923f, 19.9192f)
                horizontalLineTo(11.9782f)
                // From the baseline at y 19.9192, the outline climbs the centre line to y 10.6346.
                // It then curves back down to the baseline at x 17.2922.
                verticalLineTo(10.6346f)
                curveTo(11.9782f, 15.1731f, 15.2551f, 19.9192f, 17.2922f, 19.9192f)
                horizontalLineTo(21.0934f)
                curveTo(21.0934f, 19.9192f, 20.9405f, 19.444f, 20.9022f, 19.1655f)
                curveTo(20.5472f, 16.6423f, 21.9945f, 13.7695f, 21.9945f, 13.7695f)
                lineTo(22f, 13.775f)
                close()
            }
        }.build().also { mapPoiHuntersBlindVector = it }
    }
