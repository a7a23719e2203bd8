/*
 * Supplies a 24 by 24 dp vector icon as an extension on FeaturesGroup, built once and cached.
 * Three paths are painted in order, each over the one before: a red square, a yellow triangle
 * covering its lower-left half, and a translucent dark frame around the edge. The colours are ARGB
 * values, so 0xFFFF0000 is opaque red and 0xFFFFFF00 is opaque yellow.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.MapPoiManOverboard: ImageVector
    public get() {
        if (_mapPoiManOverboard != null) {
            return _mapPoiManOverboard!!
        }
        _mapPoiManOverboard = ImageVector.Builder(
            name = "MapPoiManOverboard",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            path(fill = SolidColor(Color(0xFFFF0000))) {
                moveTo(x = 2f, y = 2f)
                horizontalLineTo(22f)
                verticalLineTo(22f)
                horizontalLineTo(2f)
                verticalLineTo(2f)
                close()
            }
            // The diagonal from (2, 2) to (22, 22) splits the square. Because y grows downward,
            // the triangle fills the lower-left half and leaves the red upper-right half visible.
            path(fill = SolidColor(Color(0xFFFFFF00))) {
                moveTo(x = 2f, y = 2f)
                lineTo(x = 22f, y = 22f)
                horizontalLineTo(2f)
                verticalLineTo(2f)
                close()
            }
            // Even-odd filling of the inner 3.25 square inside the outer 2 square paints only a
            // 1.25-unit ring. That ring is black at 35% alpha, laid over both colours.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 0.35f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(x = 20.75f, y = 3.25f)
                horizontalLineTo(3.25f)
                verticalLineTo(20.75f)
                horizontalLineTo(20.75f)
                verticalLineTo(3.25f)
                close()
                moveTo(x = 2f, y = 2f)
                horizontalLineTo(22f)
                verticalLineTo(22f)
                horizontalLineTo(2f)
                verticalLineTo(2f)
                close()
            }
        }.build()

        return _mapPoiManOverboard!!
    }

private var _mapPoiManOverboard: ImageVector? = null
