/*
 * Builds a 24 by 24 dp icon from a purple shape with a V-shaped notch cut into its right side,
 * with a white rectangle over its left half. It is built on first access and cached in a
 * file-private variable. Without autoMirror, the notch stays on the right in right-to-left
 * layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var mapPoiDive2Icon: ImageVector? = null

public val FeaturesGroup.mapPoiDive2: ImageVector
    get() {
        val existing = mapPoiDive2Icon
        if (existing != null) {
            return existing
        }
        val icon = ImageVector.Builder(
            name = "MapPoiDive2", defaultWidth = 24F.dp, defaultHeight = 24F.dp,
            viewportWidth =
                24F,
            viewportHeight = 24F
        ).apply {
            // The notch runs from the top-right and bottom-right corners inward to a tip at x
            // 14.5, so it is 7.5 units deep (22 - 14.5).
            path(fill = SolidColor(Color(0xFF662D91))) {
                moveTo(2.0F, 2.0F)
                horizontalLineTo(22.0F)
                lineTo(14.5F, 12.0F)
                lineTo(22.0F, 22.0F)
                horizontalLineTo(2.0F)
                verticalLineTo(2.0F)
                close()
            }
            // Drawn after the purple shape, so it sits on top, inset 1.25 units from the top, left
            // and bottom. Its right edge at x 12 leaves 2.5 units of purple before the notch tip
            // at 14.5.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(12.0F, 3.25F)
                horizontalLineTo(3.25F)
                verticalLineTo(20.75F)
                horizontalLineTo(12.0F)
                verticalLineTo(3.25F)
                close()
            }
        }
        return icon.build().also {
            mapPoiDive2Icon = it
        }
    }
