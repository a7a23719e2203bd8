/*
 * Lazily builds a 24 by 24 black vector icon from two filled paths and exposes it as a
 * FeaturesGroup extension property, caching it in a private field after the first read.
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
import shapes.PathShapes

public val FeaturesGroup.MapPoiPostOffice: ImageVector
    get() {
        if (_mapPoiPostOffice != null) {
            return _mapPoiPostOffice!!
        }
        _mapPoiPostOffice = Builder(name = "MapPoiPostOffice", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // The last two arguments to closeTriangle repeat the starting point given to
            // buildZigzagPath, (22.0, 6.625), which returns the outline to where it began. Its
            // other point, (12.0, 13.375), lies on the centre line x = 12.
            addPath(pathData = IconPathsPrimary.closeTriangle(
                    PathShapes.buildZigzagPath(22.0f, 6.625f, 5.125f, 2.0f, 6.625f),
                    12.0f, 13.375f, 22.0f, 6.625f),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // This shape starts from the opposite edge (x = 2.0) and sits 2.25 lower, since 8.875
            // - 6.625 = 15.625 - 13.375 = 2.25. The slope from edge to centre point, 6.75 over 10,
            // is therefore the same in both shapes.
            addPath(pathData = IconPathsPrimary.closeTriangle(
                    PathShapes.buildZigzagPath(2.0f, 8.875f, 18.875f, 22.0f, 8.875f),
                    12.0f, 15.625f, 2.0f, 8.875f),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }
        .build()
        return _mapPoiPostOffice!!
    }

/**
 * Private cache, null until the first read.
 */
private var _mapPoiPostOffice: ImageVector? = null
