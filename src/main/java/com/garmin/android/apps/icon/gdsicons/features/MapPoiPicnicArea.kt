/*
 * Lazily builds a 24 by 24 black vector icon as one filled outline and exposes it as a
 * FeaturesGroup extension property, cached in a private field after the first read. The outline
 * comes from passing one path object through a fixed sequence of helper calls, so that order sets
 * the order of its points.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathNodes
import paths.PathStarter
import paths.PathSteps
import shapes.PathShapes
import shapes.horizontalZigzagAbs

public val FeaturesGroup.MapPoiPicnicArea: ImageVector
    get() {
        // Returns the icon built on an earlier read.
        if (_mapPoiPicnicArea != null) {
            return _mapPoiPicnicArea!!
        }
        _mapPoiPicnicArea = Builder(name = "MapPoiPicnicArea", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // Coordinates mirror about x = 12: pairs such as 4.5 and 19.5, 7.0 and 17.0, and 2.0
            // and 22.0 each sum to 24. An edit to one side keeps the icon symmetric only if its
            // partner changes too.
            val tablePath = PathShapes.buildCornerDown(18.25f, 9.9545f, 11.3182f, 16.125f)
            PathSteps.addDiagonalStep(tablePath, 14.375f, 7.2273f, 19.5f, 4.5f)
            horizontalZigzagAbs(tablePath, 4.5f, 7.2273f, 9.625f)
            PathSteps.addDiagonalStep(tablePath, 7.875f, 11.3182f, 5.75f, 9.9545f)
            horizontalZigzagAbs(tablePath, 2.0f, 14.0455f, 6.75f)
            tablePath.lineTo(4.5f, 19.5f)
            PathShapes.drawHorizontalStep(tablePath, 7.0f, 9.25f, 14.0455f, 14.75f)
            tablePath.lineTo(17.0f, 19.5f)
            PathShapes.drawHorizontalStep(tablePath, 19.5f, 17.25f, 14.0455f, 22.0f)
            PathStarter.addStepSegment(tablePath, 9.9545f, 18.25f, 10.375f, 11.3182f)
            // The point (12.0, 7.5) lies on the axis of symmetry.
            tablePath.lineTo(12.0f, 7.5f)
            addPath(pathData = PathNodes.closePathNodes(tablePath, 13.625f, 11.3182f, 10.375f),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }
        .build()
        return _mapPoiPicnicArea!!
    }

/**
 * Private cache for the getter, null until the first read builds the icon.
 */
private var _mapPoiPicnicArea: ImageVector? = null
