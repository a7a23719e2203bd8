/*
 * Builds a 24 by 24 dp vector icon once and caches it: a small black circle above a tall black
 * rectangle, each drawn as its own filled path. The getter returns the cached value when present;
 * otherwise it builds the vector, stores it and returns it.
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
 * Cache for the built icon, null until the first read of the property.
 */
private var mapPoiInfo: ImageVector? = null

/**
 * Return path *map-poi-info* from group Features.
 */
val FeaturesGroup.MapPoiInfo: ImageVector
    get() {
        // The local copy allows a smart cast to non-null, which the mutable top-level var does not
        // permit.
        val current = mapPoiInfo
        if (current != null) return current

        return ImageVector.Builder(
            name = "MapPoiInfo",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {

            // Twelve cubic curves trace a circle centred at (12, 4.25) with radius 1.75. It passes
            // through (12, 2.5) at the top and (10.25, 4.25) on the left, so its bottom sits at y
            // 6.0.
            path(
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
            ) {

                moveTo(12f, 2.5f)
                curveTo(12.3461f, 2.5f, 12.6845f, 2.6026f, 12.9722f, 2.7949f)
                curveTo(13.26f, 2.9872f, 13.4843f, 3.2605f, 13.6168f, 3.5803f)
                curveTo(13.7492f, 3.9001f, 13.7839f, 4.2519f, 13.7164f, 4.5914f)
                curveTo(13.6489f, 4.9309f, 13.4822f, 5.2427f, 13.2374f, 5.4874f)
                curveTo(12.9927f, 5.7322f, 12.6809f, 5.8988f, 12.3414f, 5.9664f)
                curveTo(12.0019f, 6.0339f, 11.6501f, 5.9992f, 11.3303f, 5.8668f)
                curveTo(11.0105f, 5.7343f, 10.7372f, 5.51f, 10.5449f, 5.2222f)
                curveTo(10.3526f, 4.9345f, 10.25f, 4.5961f, 10.25f, 4.25f)
                curveTo(10.25f, 4.0202f, 10.2953f, 3.7926f, 10.3832f, 3.5803f)
                curveTo(10.4712f, 3.368f, 10.6001f, 3.1751f, 10.7626f, 3.0126f)
                curveTo(10.9251f, 2.8501f, 11.118f, 2.7212f, 11.3303f, 2.6332f)
                curveTo(11.5426f, 2.5453f, 11.7702f, 2.5f, 12f, 2.5f)
                close()
            }
            // A rectangle from x 10.375 to 13.75 and y 8.8625 to 21.5, so 3.375 wide and 12.6375
            // tall. Its top lies 2.8625 units below the circle's bottom, so the two shapes never
            // overlap and the fill rule does not change the result.
            path(
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
            ) {

                moveTo(10.375f, 21.5f)
                horizontalLineTo(13.75f)
                lineTo(13.75f, 8.8625f)
                horizontalLineTo(10.375f)
                lineTo(10.375f, 21.5f)
                close()
            }
        }.build().also { mapPoiInfo = it }
    }
