/*
 * Supplies a black 24 by 24 dp vector image as a FeaturesGroup extension property, built on the
 * first read and cached in a file-private variable. The image is a single filled disc of radius
 * 10, centred in the viewport.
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

private var mapPoiCapitalCity: ImageVector? = null

public val FeaturesGroup.MapPoiCapitalCity: ImageVector
    get() {
        mapPoiCapitalCity?.also { return it }

        return ImageVector.Builder(
            name = "MapPoiCapitalCity",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Moves to the centre, then 10 units left to (2, 12), which is the leftmost point
                // of the disc.
                moveTo(12f, 12f)
                moveToRelative(-10f, 0f)
                // Two half-circle arcs of radius 10 go to (22, 12) and back, because under the SVG
                // arc rules one arc whose end equals its start draws nothing. The fill closes the
                // path even without close().
                arcToRelative(10f, 10f, 0f, isMoreThanHalf = true, isPositiveArc = true, 20f, 0f)
                arcToRelative(10f, 10f, 0f, isMoreThanHalf = true, isPositiveArc = true, -20f, 0f)
            }
        }.build().also { mapPoiCapitalCity = it }
    }
