/*
 * Lazily builds a 24 by 24 black vector icon made of two filled shapes and exposes it as a
 * FeaturesGroup extension property. The first read builds the icon and stores it in a private
 * field, and every later read returns that stored instance.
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
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathShapes
import paths.PathStarter
import app.icons.paths.VectorPathShapes

public val FeaturesGroup.MapPoiPharmacy: ImageVector
    get() {
        // A non-null cache means an earlier read already built the icon, so building is skipped.
        if (_mapPoiPharmacy != null) {
            return _mapPoiPharmacy!!
        }
        // The viewport matches the default size, so one path unit is one dp at default size, and
        // autoMirror flips the icon in right-to-left layouts.
        _mapPoiPharmacy = Builder(name = "MapPoiPharmacy", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            val topPath = PathStarter.startPath(19.7059f, 4.4559f)
            // These curves pass through (17.75, 6.4118), (15.7941, 4.4559) and (17.75, 2.5). Each
            // point is 1.9559 from (17.75, 4.4559), which gives a round head.
            topPath.curveTo(19.7059f, 5.5361f, 18.8302f, 6.4118f, 17.75f, 6.4118f)
            topPath.curveTo(17.559f, 6.4118f, 17.3744f, 6.3844f, 17.1998f, 6.3333f)
            topPath.lineTo(16.455f, 7.25f)
            topPath.horizontalLineTo(14.295f)
            topPath.lineTo(15.9474f, 5.2162f)
            topPath.curveTo(15.8487f, 4.9825f, 15.7941f, 4.7256f, 15.7941f, 4.4559f)
            topPath.curveTo(15.7941f, 3.3757f, 16.6698f, 2.5f, 17.75f, 2.5f)
            topPath.curveTo(18.8302f, 2.5f, 19.7059f, 3.3757f, 19.7059f, 4.4559f)
            topPath.close()
            addPath(pathData = topPath.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // The outer outline is symmetric about x = 11.8824: the corner pairs 4.1565 and
            // 19.6082, and 3.5565 and 20.2082, each sum to 23.7647.
            val bodyPath = PathNodes.startArcPath(19.6082f, 9.3649f, 20.2647f, 8.0882f, 3.5f)
            bodyPath.lineTo(4.1565f, 9.3649f)
            bodyPath.curveTo(5.0257f, 11.0551f, 6.2842f, 15.6904f, 4.1426f, 20.2517f)
            bodyPath.lineTo(3.5565f, 21.5f)
            bodyPath.horizontalLineTo(20.2082f)
            bodyPath.lineTo(19.6221f, 20.2517f)
            bodyPath.curveTo(17.4805f, 15.6904f, 18.739f, 11.0551f, 19.6082f, 9.3649f)
            PathShapes.restartStepPath(bodyPath, 10.7647f, 10.8824f, 13.0f, 13.6765f)
            VectorPathShapes.traceHVHV(bodyPath, 15.7941f, 15.9118f, 13.0f, 18.7059f)
            VectorPathShapes.traceHVHV(bodyPath, 10.7647f, 15.9118f, 7.9706f, 13.6765f)
            // EvenOdd leaves unfilled any area enclosed by both the outer outline and the inner
            // points, whichever direction each is drawn in. The inner points are centred on the
            // same axis: 7.9706 and 15.7941 average 11.8824.
            addPath(pathData = IconPathsPrimary.closeNotchedPath(bodyPath, 10.7647f, 10.8824f),
                    pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }
        .build()
        return _mapPoiPharmacy!!
    }

private var _mapPoiPharmacy: ImageVector? = null
