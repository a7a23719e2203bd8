/*
 * Builds a 24 by 24 dp icon from one closed, filled outline on first read and caches it in a
 * file-private field. Plain curveTo, lineTo and verticalLineTo calls are interleaved with calls
 * that take the same builder, so the outline follows call order exactly.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathStarter

public val FeaturesGroup.MapPoiAirport: ImageVector
    get() {
        if (mapPoiAirportIcon != null) {
            return mapPoiAirportIcon!!
        }
        mapPoiAirportIcon = Builder(name = "MapPoiAirport", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            val pathBuilder = PathStarter.startAt(13.5f, 3.5f)
            // The four curves run from (13.5, 3.5) through (13.0607, 2.4393), (12, 2) and
            // (10.9393, 2.4393) to (10.5, 3.5). Each endpoint is 1.5 from (12, 3.5), for example
            // 12 + 1.5·cos 45° = 13.0607, which gives a rounded top of radius 1.5.
            pathBuilder.curveTo(x1 = 13.5f, y1 = 3.1022f, x2 = 13.342f, y2 = 2.7206f, x3 = 13.0607f, y3 = 2.4393f)
            pathBuilder.curveTo(x1 = 12.7794f, y1 = 2.158f, x2 = 12.3978f, y2 = 2f, x3 = 12f, y3 = 2f)
            pathBuilder.curveTo(x1 = 11.6022f, y1 = 2f, x2 = 11.2206f, y2 = 2.158f, x3 = 10.9393f, y3 = 2.4393f)
            pathBuilder.curveTo(x1 = 10.658f, y1 = 2.7206f, x2 = 10.5f, y2 = 3.1022f, x3 = 10.5f, y3 = 3.5f)
            a_2.s(pathBuilder, 9f, 2f, 14f, 16f)
            pathBuilder.lineTo(x = 10.5f, y = 13.5f)
            a_2.s(pathBuilder, 19f, 8f, 20.5f, 22f)
            pathBuilder.lineTo(x = 12f, y = 21f)
            pathBuilder.lineTo(x = 16f, y = 22f)
            a_2.s(pathBuilder, 20.5f, 13.5f, 19f, 13.5f)
            // From here the outline drops to (22, 14), runs to (13.5, 9) and climbs back to the
            // start at (13.5, 3.5), so close adds no visible edge.
            pathBuilder.lineTo(x = 22f, y = 16f)
            pathBuilder.verticalLineTo(y = 14f)
            pathBuilder.lineTo(x = 13.5f, y = 9f)
            pathBuilder.verticalLineTo(y = 3.5f)
            pathBuilder.close()
            addPath(pathData = pathBuilder.nodes, pathFillType = NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        }.build()
        return mapPoiAirportIcon!!
    }

private var mapPoiAirportIcon: ImageVector? = null
