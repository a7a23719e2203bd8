/*
 * Builds a 24 by 24 dp icon on first read and keeps it in a file-private field for later reads.
 * Both subpaths go onto one builder and into a single NonZero path. The first is traced with
 * explicit line commands after startLinePath. The second is laid down by helpers that take the
 * same builder and append to it in call order, and the last of them returns the nodes handed to
 * addPath.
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
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathClosers
import paths.PathStarter
import gdsicons.path.segments.VectorPaths
import app.icons.paths.VectorPathShapes

public val FeaturesGroup.MapPoiAidStation: ImageVector
    get() {
        if (mapPoiAidStationIcon != null) {
            return mapPoiAidStationIcon!!
        }
        mapPoiAidStationIcon = Builder(name = "MapPoiAidStation", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            val pathBuilder = VectorPaths.startLinePath(12.1921f, 2.5f, 4.1893f, 8.4782f, 20.5f)
            pathBuilder.horizontalLineTo(20.1949f)
            pathBuilder.verticalLineTo(8.4782f)
            // The line back to (12.1921, 2.5), the first pair given to startLinePath, comes just
            // before close and ends the first subpath.
            pathBuilder.lineTo(12.1921f, 2.5f)
            pathBuilder.close()
            PathStarter.moveHorizontalVertical(pathBuilder, 16.8155f, 14.411f, 13.5469f, 17.6796f)
            VectorPathShapes.traceHVHV(pathBuilder, 11.1194f, 14.406f, 7.8407f, 11.9986f)
            VectorPathShapes.traceHVHV(pathBuilder, 11.1143f, 8.73f, 13.5469f, 12.0036f)
            // With NonZero fill, whether this second outline fills in or cuts out of the first
            // depends on its winding direction compared with the outer one.
            addPath(pathData = PathClosers.nodesHorizontalLineClosed(pathBuilder, 16.8206f,
                    16.8155f, 14.411f), pathFillType = NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        }.build()

        return mapPoiAidStationIcon!!
    }

private var mapPoiAidStationIcon: ImageVector? = null
