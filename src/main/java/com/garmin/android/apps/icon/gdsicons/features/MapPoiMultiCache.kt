/*
 * Lazily builds and caches a 24 by 24 dp black vector icon from four filled shapes: a top band, a
 * lid, a box with a cut-out, and a narrow bar on the right. The FeaturesGroup extension getter
 * returns the private field when it is set; otherwise it builds the ImageVector, stores it and
 * returns it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The suppressions silence inspections about the underscore-prefixed name and about the
 * FeaturesGroup receiver, which the getter never reads and which only scopes the property name.
 */
@Suppress("UnusedReceiverParameter", "ObjectPropertyName")
private var _mapPoiMultiCache: ImageVector? = null

public val FeaturesGroup.`MapPoiMultiCache`: ImageVector
    get() {
        if (_mapPoiMultiCache != null) {
            return _mapPoiMultiCache!!
        }
        _mapPoiMultiCache = Builder(name = "MapPoiMultiCache", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                true).apply {
            // The top band spans y 2.0 to 4.5 on its left part and reaches 6.5 on its right,
            // stepping down along the diagonal from (16.875, 4.5) to (18.875, 6.5).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(22.0f, 4.25f)
                lineTo(19.75f, 2.0f)
                horizontalLineTo(9.25f)
                lineTo(7.0f, 4.25f)
                verticalLineTo(4.5f)
                horizontalLineTo(16.875f)
                lineTo(18.875f, 6.5f)
                horizontalLineTo(22.0f)
                verticalLineTo(4.25f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // The lid spans x 2.0 to 18.25 and ends at y 10.625, leaving a 1.25 gap above the
                // box top at 11.875.
                moveTo(4.5f, 5.75f)
                horizontalLineTo(15.75f)
                lineTo(18.25f, 8.25f)
                verticalLineTo(10.625f)
                horizontalLineTo(2.0f)
                verticalLineTo(8.25f)
                lineTo(4.5f, 5.75f)
                close()
            }
            // EvenOdd turns the second subpath into a hole in the rectangle, so the cut-out shows
            // the background instead of being filled.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(18.25f, 11.875f)
                verticalLineTo(22.0f)
                horizontalLineTo(2.0f)
                verticalLineTo(11.875f)
                horizontalLineTo(18.25f)
                close()
                // The cut-out is a stem whose base runs from x 8.75 to 11.625 at y 20.125,
                // narrowing up to y 16.875, topped by a rounded part through (10.125, 12.9752)
                // built from eight cubic segments.
                moveTo(11.625f, 20.125f)
                lineTo(10.75f, 16.875f)
                curveTo(11.2017f, 16.7264f, 11.5858f, 16.4217f, 11.8331f, 16.0155f)
                curveTo(12.0805f, 15.6093f, 12.175f, 15.1283f, 12.0998f, 14.6587f)
                curveTo(12.0245f, 14.1891f, 11.7844f, 13.7617f, 11.4225f, 13.4532f)
                curveTo(11.0606f, 13.1446f, 10.6006f, 12.9752f, 10.125f, 12.9752f)
                curveTo(9.6494f, 12.9752f, 9.1894f, 13.1446f, 8.8275f, 13.4532f)
                curveTo(8.4656f, 13.7617f, 8.2254f, 14.1891f, 8.1502f, 14.6587f)
                curveTo(8.0749f, 15.1283f, 8.1695f, 15.6093f, 8.4169f, 16.0155f)
                curveTo(8.6642f, 16.4217f, 9.0482f, 16.7264f, 9.5f, 16.875f)
                lineTo(8.75f, 20.125f)
                horizontalLineTo(11.625f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // The bar spans x 19.5 to 22.0 and y 7.625 to 17.0; its left edge sits 1.25 to the
                // right of the box's right edge at 18.25.
                moveTo(19.5f, 17.0f)
                verticalLineTo(7.625f)
                horizontalLineTo(22.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(19.5f)
                close()
            }
        }
        .build()
        return _mapPoiMultiCache!!
    }
