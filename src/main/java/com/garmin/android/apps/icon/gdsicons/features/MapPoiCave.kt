/*
 * Builds a black 24 by 24 icon on its first read, caches it in a private file-level var, and
 * returns the cached instance on every later read. The shape is a single closed outline. The notch
 * in its bottom edge is part of that outline, so no winding rule is involved.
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

private var mapPoiCave: ImageVector? = null

public val FeaturesGroup.MapPoiCave: ImageVector
    get() {
        if (mapPoiCave != null) {
            return mapPoiCave!!
        }
        mapPoiCave = Builder(
            name = "MapPoiCave",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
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
                // The outline runs up the left side, across y 4.25 and down the right side, then
                // in from x 21.5 along the bottom edge y 19.6875.
                moveTo(2.5f, 19.6875f)
                lineTo(3.6875f, 7.825f)
                lineTo(6.6563f, 4.25f)
                horizontalLineTo(16.75f)
                lineTo(19.7188f, 7.825f)
                lineTo(21.5f, 19.6875f)
                horizontalLineTo(15.5625f)
                // The notch rises from 19.6875 to 12.83 and is capped by two curve pairs. They
                // meet at (12.0, 8.54), with sides at 15.5625 and 8.4375, so the notch is 7.125
                // wide and is centred on x 12.
                verticalLineTo(12.83f)
                curveTo(15.5625f, 11.6922f, 15.1872f, 10.601f, 14.5191f, 9.7965f)
                curveTo(13.851f, 8.992f, 12.9448f, 8.54f, 12.0f, 8.54f)
                curveTo(11.0552f, 8.54f, 10.149f, 8.992f, 9.4809f, 9.7965f)
                curveTo(8.8128f, 10.601f, 8.4375f, 11.6922f, 8.4375f, 12.830f)
                verticalLineTo(19.6875f)
                horizontalLineTo(2.5f)
                close()
            }
        }.build()
        return mapPoiCave!!
    }
