/*
 * Builds an ImageVector named MapPoiTunnel the first time the FeaturesGroup extension property is
 * read. It keeps the result in the private field so every later read returns that instance. The
 * icon is six black NonZero-filled paths on a 24 by 24 viewport. They are drawn in the order added
 * and use helpers from PathShapes, IconPathsPrimary, PathNodes, PathClosers and VectorPathShapes
 * together with inline path commands.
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

import app.icons.paths.VectorPathShapes

import paths.IconPathsPrimary
import paths.PathClosers
import paths.PathNodes

import shapes.PathShapes

// Built on first access and reused afterwards.
private var mapPoiTunnel: ImageVector? = null

public val FeaturesGroup.MapPoiTunnel: ImageVector get() {
    // A cached value short-circuits the build, so the builder below is skipped on later reads.
    if (mapPoiTunnel != null) {
        return mapPoiTunnel!!
    }
    mapPoiTunnel = Builder(name = "MapPoiTunnel", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        // After the helper's segments, four curves trace a half circle with centre (12.0, 10.75)
        // and radius 3.75: 12.0 - 8.25 = 3.75 and 10.75 - 7.0 = 3.75. The path then drops to y =
        // 15.75, runs out to x = 22, up to y = 2 and back along y = 2 to x = 2 before closing.
        val outerPath = PathShapes.buildZigzagPath(2.0f, 2.0f, 15.75f, 8.25f, 10.75f).apply {
            curveTo(8.25f, 9.7554f, 8.6451f, 8.8016f, 9.3483f, 8.0983f)
            curveTo(10.0516f, 7.3951f, 11.0054f, 7.0f, 12.0f, 7.0f)
            curveTo(12.9946f, 7.0f, 13.9484f, 7.3951f, 14.6516f, 8.0983f)
            curveTo(15.3549f, 8.8016f, 15.75f, 9.7554f, 15.75f, 10.75f)
            verticalLineTo(15.75f)
            horizontalLineTo(22.0f)
            verticalLineTo(2.0f)
            horizontalLineTo(2.0f)
            close()
        }
        addPath(pathData = outerPath.nodes, pathFillType = NonZero,
                fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 1.0f, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f)
        // leftBar and rightBar mirror each other about x = 12. Every pair of x arguments sums to
        // 24, for example 7.0 + 17.0, 8.25 + 15.75 and 5.125 + 18.875. Editing one side without
        // the other breaks that symmetry.
        val leftBar = IconPathsPrimary.startDiagonalPath(2.0f, 22.0f, 7.0f, 15.75f).apply {
            lineTo(8.25f, 15.75f)
        }
        addPath(pathData = PathNodes.closeToNodes(leftBar, 5.125f, 22.0f, 2.0f), pathFillType = NonZero,
                fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 1.0f, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f)
        val rightBar = IconPathsPrimary.startDiagonalPath(22.0f, 22.0f, 17.0f, 15.75f).apply {
            lineTo(15.75f, 15.75f)
        }
        addPath(pathData = PathNodes.closeToNodes(rightBar, 18.875f, 22.0f, 22.0f), pathFillType = NonZero,
                fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 1.0f, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f)
        // These three paths use the same two-helper pattern with different numbers. In each call
        // the paired x values sum to 24, for example 12.875 + 11.125 and 12.375 + 11.625. This
        // keeps them symmetric about x = 12, the same centre line as the arch in outerPath.
        addPath(pathData = PathClosers.finishNodes(
                VectorPathShapes.newPathMoveHLineTo(12.875f, 19.5f, 11.125f, 10.75f, 22.0f),
                13.25f, 12.875f, 19.5f), pathFillType = NonZero,
                fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 1.0f, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f)
        addPath(pathData = PathClosers.finishNodes(
                VectorPathShapes.newPathMoveHLineTo(12.375f, 15.75f, 11.625f, 11.5f, 16.375f),
                12.5f, 12.375f, 15.75f), pathFillType = NonZero,
                fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 1.0f, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f)
        addPath(pathData = PathClosers.finishNodes(
                VectorPathShapes.newPathMoveHLineTo(12.5f, 17.0f, 11.5f, 11.25f, 18.25f),
                12.75f, 12.5f, 17.0f), pathFillType = NonZero,
                fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 1.0f, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f)
    }.build()
    // The field was assigned just above, so the non-null assertion holds here.
    return mapPoiTunnel!!
}
