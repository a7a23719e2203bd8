/*
 * Builds the bridge map-POI vector icon on its first call and caches it in a file-private variable
 * for later calls. The icon is one NonZero-filled path in opaque black with no stroke, on a 24 by
 * 24 viewport. It is assembled in a single with block that mixes direct lineTo and curveTo calls
 * with helper calls from several path objects, each handed the path in progress as this.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathRestarts
import paths.PathStarter
import shapes.ClosedShapes
import shapes.PathShapes
import app.icons.paths.VectorPathShapes

/**
 * Null until the first call; nothing in this file resets it.
 */
private var mapPoiBridge: ImageVector? = null

public fun FeaturesGroup.getMapPoiBridge(): ImageVector {
    if (mapPoiBridge != null) {
        return mapPoiBridge!!
    }
    mapPoiBridge = ImageVector.Builder(
        name = "MapPoiBridge",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        // The receiver for every following step comes from PathShapes.buildStepUp, and the later
        // helper calls receive it explicitly as this.
        with(PathShapes.buildStepUp(21.9933f, 11.3619f, 19.0087f, 3.6859f, 17.6109f)) {
            lineTo(17.5998f, 3.6667f)
            IconPathsSecondary.addDiagonalStep(this, 17.5775f, 3.6859f, 16.8264f, 4.3455f)
            // These two curves run from x 16.8264 down to (11.9729, 6.2216), then back up to x
            // 7.1147.
            curveTo(15.4574f, 5.5562f, 13.7428f, 6.219f, 11.9729f, 6.2216f)
            curveTo(10.2031f, 6.2242f, 8.4868f, 5.5665f, 7.1147f, 4.3599f)
            verticalLineTo(3.6859f)
            // Two horizontal moves in the same leftward direction, from 7.1147 to 6.3602 to
            // 4.9391, draw as one straight edge.
            horizontalLineTo(6.3602f)
            horizontalLineTo(4.9391f)
            verticalLineTo(11.3619f)
            VectorPathShapes.traceHVHV(this, 2.0f, 14.5151f, 4.9391f, 20.3333f)
            VectorPathShapes.traceHVHV(this, 7.1214f, 14.5151f, 16.8331f, 20.3333f)
            ClosedShapes.horizontalZigzagAbs(this, 19.0154f, 14.5151f, 22.0f)
            PathStarter.addBridgeArc(this, 21.9933f, 11.3619f, 13.4106f, 7.4567f)
            PathShapes.drawZigzagDown(this, 11.3619f, 10.5938f, 7.4135f)
            curveTo(11.0982f, 7.5206f, 11.6109f, 7.5757f, 12.125f, 7.5779f)
            curveTo(12.5559f, 7.5761f, 12.9859f, 7.5356f, 13.4106f, 7.4567f)
            PathRestarts.restartVerticalClose(this, 7.4567f, 7.1181f, 5.8975f)
            curveTo(7.876f, 6.4191f, 8.6922f, 6.8346f, 9.5471f, 7.1341f)
            IconPathsPrimary.addNotchUp(this, 11.3643f, 7.1181f, 5.8975f)
            // moveTo begins a new subpath at (14.4574, 11.3655). It is never closed with close(),
            // and its nodes pass through PathNodes.openNodes.
            moveTo(14.4574f, 11.3655f)
            verticalLineTo(7.1905f)
            curveTo(15.3001f, 6.9002f, 16.0992f, 6.4792f, 16.8297f, 5.9407f)
            // Opaque black fill with stroke = null, so the stroke settings have no effect.
            addPath(
                pathData = PathNodes.openNodes(this, 11.3655f, 14.4574f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }
    }.build()
    return mapPoiBridge!!
}
