/*
 * Builds a 24 by 24 dp diamond-outline vector icon on the first read of the FeaturesGroup
 * extension property and keeps it in a private file-level field, so later reads return that same
 * ImageVector.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

@Suppress("UnusedReceiverParameter", "ObjectPropertyName")
private var _mapPoiMileMarker: ImageVector? = null

public val FeaturesGroup.`MapPoiMileMarker`: ImageVector
    get() {
        if (_mapPoiMileMarker != null) {
            return _mapPoiMileMarker!!
        }
        // The viewport is 24 units on each side, matching the 24 dp default size, so path
        // coordinates map one to one onto dp; autoMirror flips the icon horizontally in
        // right-to-left layouts.
        _mapPoiMileMarker = Builder(name = "MapPoiMileMarker", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(12.0f, 2.0f)
                lineTo(2.0f, 12.0f)
                lineTo(12.0f, 22.0f)
                lineTo(22.0f, 12.0f)
                lineTo(12.0f, 2.0f)
                close()
                // The inner diamond runs left, top, right, bottom, the opposite turn to the outer
                // one, so NonZero filling leaves it empty and a ring remains between
                // half-diagonals of 10 and 5.3333.
                moveTo(6.6667f, 12.0f)
                lineTo(12.0f, 6.6667f)
                lineTo(17.3333f, 12.0f)
                lineTo(12.0f, 17.3333f)
                lineTo(6.6667f, 12.0f)
                close()
            }
        }
        .build()
        return _mapPoiMileMarker!!
    }
