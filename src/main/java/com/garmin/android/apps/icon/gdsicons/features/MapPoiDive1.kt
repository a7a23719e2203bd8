/*
 * Builds a 24 by 24 dp icon: an opaque red square crossed by a white diagonal band running from
 * top-left to bottom-right. It is built once on first access and cached in a file-private
 * variable. autoMirror is not set, so the diagonal keeps its direction in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var mapPoiDive1Icon: ImageVector? = null

public val FeaturesGroup.mapPoiDive1: ImageVector
    get() {
        val existing = mapPoiDive1Icon
        if (existing != null) {
            return existing
        }
        val icon = ImageVector.Builder(
            name = "MapPoiDive1", defaultWidth = 24F.dp, defaultHeight = 24F.dp,
            viewportWidth =
                24F,
            viewportHeight = 24F
        ).apply {
            // Fills the whole 20-unit square, from 2 to 22 on both axes.
            path(fill = SolidColor(Color(0xFFFF0000))) {
                moveTo(22.0F, 2.0F)
                horizontalLineTo(2.0F)
                verticalLineTo(22.0F)
                horizontalLineTo(22.0F)
                verticalLineTo(2.0F)
                close()
            }
            // Drawn after the red square, so it paints on top. The band stops 1.25 units inside
            // each corner (3.25 - 2). Its edges lie on y = x - 4.375 and y = x + 4.375, which
            // makes it 8.75 / sqrt 2, about 6.19 units wide.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(7.625F, 3.25F)
                horizontalLineTo(3.25F)
                verticalLineTo(7.625F)
                lineTo(16.375F, 20.75F)
                horizontalLineTo(20.75F)
                verticalLineTo(16.375F)
                lineTo(7.625F, 3.25F)
                close()
            }
        }
        return icon.build().also {
            mapPoiDive1Icon = it
        }
    }
