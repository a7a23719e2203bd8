/*
 * Builds a 24 by 24 dp black icon made of a square frame around a diamond ring. The icon is
 * created on first access, cached in a file-private variable, and the same ImageVector is returned
 * on every later read. autoMirror flips it horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the getter first runs. After that it holds the built icon, so the path data below is
 * evaluated only once.
 */
private var mapPoiDangerAreaIcon: ImageVector? = null

public val FeaturesGroup.mapPoiDangerArea: ImageVector
    get() {
        val existing = mapPoiDangerAreaIcon
        if (existing != null) {
            return existing
        }
        val icon = ImageVector.Builder(
            name = "MapPoiDangerArea", defaultWidth = 24F.dp, defaultHeight = 24F.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
            autoMirror = true
        ).apply {
            // The outer square and the inner square are traced in opposite directions. Under the
            // default non-zero fill their windings cancel inside the inner one, which leaves a
            // frame 2.5 units thick (4.5 - 2).
            path(fill = SolidColor(Color.Black)) {
                moveTo(22.0F, 22.0F)
                horizontalLineTo(2.0F)
                verticalLineTo(2.0F)
                horizontalLineTo(22.0F)
                verticalLineTo(22.0F)
                close()
                moveTo(19.5F, 4.5F)
                horizontalLineTo(4.5F)
                verticalLineTo(19.5F)
                horizontalLineTo(19.5F)
                verticalLineTo(4.5F)
                close()
            }
            // Even-odd fill cuts the inner diamond out of the outer one, whatever direction each
            // is traced. The inner diamond's vertices lie about 4.4 units from the centre near
            // (12.13, 12), and the outer one's about 7.1 units, so what remains is a ring roughly
            // 2.7 units wide.
            path(fill = SolidColor(Color.Black), pathFillType = PathFillType.EvenOdd) {
                moveTo(5.0704F, 12.0F)
                lineTo(12.1415F, 4.9289F)
                lineTo(19.1949F, 11.9823F)
                lineTo(12.1238F, 19.0534F)
                lineTo(5.0704F, 12.0F)
                close()
                moveTo(7.7221F, 12.0F)
                lineTo(12.1238F, 16.4017F)
                lineTo(16.5432F, 11.9823F)
                lineTo(12.1415F, 7.5806F)
                lineTo(7.7221F, 12.0F)
                close()
            }
        }
        return icon.build().also {
            mapPoiDangerAreaIcon = it
        }
    }
