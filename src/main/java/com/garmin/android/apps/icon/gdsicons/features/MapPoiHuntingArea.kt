/*
 * Lazily builds and caches a 24 by 24 black vector whose one path is a straight-edged polygon. It
 * runs from a point at the top-right corner to a cut end at the lower left. Its path call spells
 * out the fill and stroke settings and the fill rule, where the other getters pass only the fill.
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

// Built on first access, then reused.
private var mapPoiHuntingAreaVector: ImageVector? = null

public val FeaturesGroup.MapPoiHuntingArea: ImageVector
    get() {
        val current = mapPoiHuntingAreaVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "MapPoiHuntingArea", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth =
            24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            // Only the fill shows: stroke is null and its width is 0, so the cap, join and miter
            // values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(18.4669f, 13.4196f)
                // The tip lands on (22, 2). Every point in this path stays within 2 to 22 on both
                // axes.
                lineTo(22f, 2f)
                lineTo(10.8328f, 5.5962f)
                lineTo(16.3218f, 6.7319f)
                lineTo(10.1388f, 12.9148f)
                lineTo(6.4795f, 12.5363f)
                lineTo(4.8391f, 14.1136f)
                lineTo(8.4984f, 14.4921f)
                lineTo(7.2997f, 15.6909f)
                lineTo(3.7035f, 15.3123f)
                lineTo(2f, 16.8896f)
                lineTo(5.7224f, 17.2681f)
                // The cut end runs from (3.0726, 19.918) to (4.0189, 20.8644), about 1.34 units
                // long.
                lineTo(3.0726f, 19.918f)
                lineTo(4.0189f, 20.8644f)
                lineTo(6.5426f, 18.3407f)
                lineTo(6.795f, 22f)
                lineTo(8.4984f, 20.3596f)
                lineTo(8.2461f, 16.7003f)
                lineTo(9.3817f, 15.5647f)
                lineTo(9.6341f, 19.1609f)
                lineTo(11.3375f, 17.5836f)
                lineTo(11.0852f, 13.8612f)
                lineTo(17.205f, 7.8044f)
                lineTo(18.4669f, 13.4196f)
                close()
            }
        }.build().also { mapPoiHuntingAreaVector = it }
    }
