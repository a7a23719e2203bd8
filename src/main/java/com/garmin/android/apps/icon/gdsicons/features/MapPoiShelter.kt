/*
 * Returns a 24 by 24 vector cached in the file-private field. It builds the vector on first access
 * from one black filled polygon and stores it via also, so later calls reuse the same instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first read; only the getter below assigns it.
 */
private var mapPoiShelter: androidx.compose.ui.graphics.vector.ImageVector? = null

public val FeaturesGroup.getMapPoiShelter: ImageVector
    get() {
        mapPoiShelter?.let {
            return it
        }
        return ImageVector.Builder(
                name = "MapPoiShelter",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true,
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // A single closed polygon: a slanted band from (3.2484, 10.6464) up to
                    // (18.3612, 3.6864), rising 6.96 over 15.11 units, joined to a leg down to the
                    // start, a post along x 10.776 and a foot reaching x 18.516.
                    moveTo(10.7748f, 20.094f)
                    lineTo(7.6344f, 12.144f)
                    lineTo(4.5816f, 13.5456f)
                    lineTo(3.2484f, 10.6464f)
                    lineTo(18.3612f, 3.6864f)
                    lineTo(19.6944f, 6.5856f)
                    lineTo(10.776f, 10.6908f)
                    verticalLineTo(16.8948f)
                    horizontalLineTo(18.516f)
                    verticalLineTo(20.0868f)
                    // Ends exactly at the starting point, so close() adds no visible segment; the
                    // bottom edge shifts only 0.0072 between y 20.0868 and 20.094.
                    lineTo(10.7748f, 20.094f)
                    close()
                }
            }.build().also { mapPoiShelter = it }
    }
