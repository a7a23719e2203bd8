/*
 * Supplies a 24 by 24 dp vector icon as an extension property on FeaturesGroup. The icon is built
 * on the first read and kept in a file-private variable, so later reads return the same
 * ImageVector instance. The drawing is two filled black shapes that are mirror images of each
 * other across x = 12.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.MapPoiLibrary: ImageVector
    public get() {
        // Once the cached value is set, later reads skip the builder entirely.
        if (_mapPoiLibrary != null) {
            return _mapPoiLibrary!!
        }
        _mapPoiLibrary = ImageVector.Builder(
            name = "MapPoiLibrary",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(x = 3f, y = 4.2f)
                verticalLineTo(16.875f)
                curveTo(x1 = 5.9561f, y1 = 16.875f, x2 = 9.7213f,
                        y2 = 18.1898f, x3 = 10.9737f, y3 = 19.2f)
                horizontalLineTo(11.4f)
                verticalLineTo(6.15f)
                curveTo(x1 = 10.35f, y1 = 5.5f, x2 = 6.6f,
                        y2 = 4.2f, x3 = 3f, y3 = 4.2f)
                close()
            }
            // This shape mirrors the first one across x = 12, since each x becomes 24 minus x: 3
            // maps to 21 and 11.4 maps to 12.6, which leaves a 1.2-unit gap between the halves.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(x = 21f, y = 4.2f)
                verticalLineTo(16.875f)
                curveTo(x1 = 18.0439f, y1 = 16.875f, x2 = 14.2787f,
                        y2 = 18.1898f, x3 = 13.0263f, y3 = 19.2f)
                horizontalLineTo(12.6f)
                verticalLineTo(6.15f)
                curveTo(x1 = 13.65f, y1 = 5.5f, x2 = 17.4f,
                        y2 = 4.2f, x3 = 21f, y3 = 4.2f)
                close()
            }
        }.build()

        return _mapPoiLibrary!!
    }

private var _mapPoiLibrary: ImageVector? = null
