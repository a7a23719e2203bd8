/*
 * Builds the building map-POI vector icon on its first call, caches it in a file-private variable,
 * and returns that cached ImageVector on every later call. A single path is drawn with EvenOdd
 * filling, in opaque black with no stroke, on a 24 by 24 viewport. Most of the path is laid out by
 * helper calls that each take the path in progress as this, with one explicit curved subpath in
 * the middle.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathRestarts
import paths.PathStarter
import segments.VectorPaths
import shapes.ClosedShapes
import shapes.PathShapes

/**
 * Null until the first call; nothing in this file resets it.
 */
private var mapPoiBuilding: ImageVector? = null

public fun FeaturesGroup.getMapPoiBuilding(): ImageVector {
    if (mapPoiBuilding != null) {
        return mapPoiBuilding!!
    }
    mapPoiBuilding = ImageVector.Builder(
        name = "MapPoiBuilding",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        // The repeated moveHorizontalVertical, addStep and rectangleClosed calls use a grid of
        // 2.5-unit cells. The x spans are 7.0–9.5, 10.75–13.25 and 14.5–17.0, and the y spans are
        // 4.5–7.0, 8.25–10.75, 12.0–14.5 and 15.75–18.25.
        with(PathShapes.buildStepUp(4.5f, 2.0f, 19.5f, 3.25f, 18.25f)) {
            a_2.s(this, 19.5f, 22.0f, 19.5f, 22.0f)
            VectorPaths.lineRectHalf(this, 2.0f, 19.5f, 5.75f, 19.5f)
            IconPathsPrimary.addNotchUp(this, 3.25f, 4.5f, 2.0f)
            PathStarter.moveHorizontalVertical(this, 10.75f, 19.5f, 13.25f, 14.5f)
            PathStarter.addStep(this, 10.75f, 19.5f, 7.0f, 7.0f)
            ClosedShapes.rectangleClosed(this, 9.5f, 4.5f, 7.0f, 7.0f)
            PathStarter.moveHorizontalVertical(this, 10.75f, 7.0f, 13.25f, 4.5f)
            PathStarter.addStep(this, 10.75f, 7.0f, 14.5f, 7.0f)
            ClosedShapes.rectangleClosed(this, 17.0f, 4.5f, 14.5f, 7.0f)
            PathStarter.moveHorizontalVertical(this, 7.0f, 10.75f, 9.5f, 8.25f)
            PathStarter.addStep(this, 7.0f, 10.75f, 10.75f, 10.75f)
            ClosedShapes.rectangleClosed(this, 13.25f, 8.25f, 10.75f, 10.75f)
            PathStarter.moveHorizontalVertical(this, 14.5f, 10.75f, 17.0f, 8.25f)
            PathStarter.addStep(this, 14.5f, 10.75f, 7.0f, 14.5f)
            ClosedShapes.rectangleClosed(this, 9.5f, 12.0f, 7.0f, 14.5f)
            // This subpath is a half-disc of radius 1.25 centred on (12.0, 13.25). Its flat base
            // runs from x 10.75 to 13.25, and its top is at (12.0, 12.0).
            moveTo(11.1161f, 12.3661f)
            curveTo(10.8817f, 12.6005f, 10.75f, 12.9185f, 10.75f, 13.25f)
            horizontalLineTo(13.25f)
            curveTo(13.25f, 12.9185f, 13.1183f, 12.6005f, 12.8839f, 12.3661f)
            curveTo(12.6495f, 12.1317f, 12.3315f, 12.0f, 12.0f, 12.0f)
            curveTo(11.6685f, 12.0f, 11.3505f, 12.1317f, 11.1161f, 12.3661f)
            PathRestarts.restartStepPath(this, 14.5f, 14.5f, 17.0f, 12.0f)
            PathStarter.addStep(this, 14.5f, 14.5f, 7.0f, 18.25f)
            ClosedShapes.rectangleClosed(this, 9.5f, 15.75f, 7.0f, 18.25f)
            PathStarter.moveHorizontalVertical(this, 14.5f, 18.25f, 17.0f, 15.75f)
            // With EvenOdd, regions enclosed by an even number of subpaths stay unfilled. The path
            // data comes from closeNotchedPath, given the (14.5, 18.25) pair used by the call
            // before it.
            addPath(
                pathData = IconPathsPrimary.closeNotchedPath(this, 14.5f, 18.25f),
                pathFillType = PathFillType.EvenOdd,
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
    // Returns the value just stored by the builder chain.
    return mapPoiBuilding!!
}
