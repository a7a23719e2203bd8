/*
 * Builds a 24 by 24 vector icon on first read of an extension property on FeaturesGroup, then
 * keeps it in the private file-level field and returns that same instance on every later read.
 * Building adds seven black-filled paths to one ImageVector.Builder. Each path comes from shared
 * helpers in PathShapes, IconPathsPrimary, IconPathsSecondary and PathStarter, from inline curve
 * commands, or from both. The paths are drawn in the order they are added, so later ones paint
 * over earlier ones.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

import shapes.PathShapes

// Built on first access and reused afterwards.
private var mapPoiTruckStop: ImageVector? = null

public val FeaturesGroup.MapPoiTruckStop: ImageVector get() {
    // A non-null field means an earlier read already built the icon, so the builder work below is
    // skipped.
    if (mapPoiTruckStop != null) {
        return mapPoiTruckStop!!
    }
    // The viewport matches the default size, so one path unit is one dp at that size. With
    // autoMirror set to true, Compose flips the icon horizontally in right-to-left layouts.
    mapPoiTruckStop = Builder(name = "MapPoiTruckStop", defaultWidth =
            24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
            24.0f, autoMirror = true).apply {
        addPath(pathData = IconPathsSecondary.closeVerticalLine(
                PathShapes.buildStepUp(14.5f, 3.875f, 2.0f, 12.625f, 14.5f), 3.875f),
                pathFillType = NonZero, fill = SolidColor(Color(0xFF000000)), stroke = null,
                fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        // The cab path is built in several steps. Later calls receive the same object and drop
        // their results, so they must change it in place and append from the current end point.
        // Reordering them changes the outline.
        val cab = PathShapes.buildStepUp(19.5f, 3.875f, 15.75f, 12.625f, 17.625f)
        // These two curves run from the end point of buildStepUp down to (20.0, 14.25) before the
        // helper-appended segments continue.
        cab.curveTo(18.1401f, 12.6182f, 18.6446f, 12.7706f, 19.0698f, 13.0615f)
        cab.curveTo(19.4949f, 13.3524f, 19.8198f, 13.7675f, 20.0f, 14.25f)
        IconPathsSecondary.appendSteps(cab, 20.75f, 16.375f, 22.0f, 7.625f)
        PathStarter.closeAndMoveTo(cab, 19.5f, 3.875f, 17.0f, 5.125f)
        PathShapes.addEdges(cab, 18.875f, 20.5f, 7.625f, 17.0f)
        IconPathsPrimary.addVerticalCutout(cab, 5.125f, 18.25f, 9.5f, 17.0f)
        // This is the only path filled with EvenOdd. Any area enclosed by an even number of the
        // cab's subpath edges stays transparent instead of filled.
        addPath(pathData = PathShapes.buildClosedTriangleNodes(cab, 8.875f, 18.25f, 9.5f),
                pathFillType = EvenOdd, fill = SolidColor(Color(0xFF000000)), stroke = null,
                fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        // These ten cubic curves approximate a circle centred at (5.75, 17.625) with radius 2.5.
        // The leftmost point is (3.25, 17.625), the lowest is (5.75, 20.125), and the last curve
        // returns to the start point before close().
        val wheelLeft = PathStarter.startAt(3.6713f, 16.2361f)
        wheelLeft.apply {
            curveTo(3.3966f, 16.6472f, 3.25f, 17.1305f, 3.25f, 17.625f)
            curveTo(3.25f, 18.288f, 3.5134f, 18.9239f, 3.9822f, 19.3928f)
            curveTo(4.4511f, 19.8616f, 5.087f, 20.125f, 5.75f, 20.125f)
            curveTo(6.2445f, 20.125f, 6.7278f, 19.9784f, 7.1389f, 19.7037f)
            curveTo(7.55f, 19.429f, 7.8705f, 19.0385f, 8.0597f, 18.5817f)
            curveTo(8.2489f, 18.1249f, 8.2984f, 17.6222f, 8.202f, 17.1373f)
            curveTo(8.1055f, 16.6523f, 7.8674f, 16.2069f, 7.5178f, 15.8572f)
            curveTo(7.1681f, 15.5076f, 6.7227f, 15.2695f, 6.2377f, 15.173f)
            curveTo(5.7528f, 15.0766f, 5.2501f, 15.1261f, 4.7933f, 15.3153f)
            curveTo(4.3365f, 15.5045f, 3.946f, 15.825f, 3.6713f, 16.2361f)
            close()
        }
        addPath(pathData = wheelLeft.nodes,
                pathFillType = NonZero, fill = SolidColor(Color(0xFF000000)), stroke = null,
                fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        // The two curves end at (5.75, 13.875), the same point where stepBase begins. close() then
        // joins back to the path's start.
        val stepLeft = PathShapes.buildStepUp(5.75f, 13.875f, 2.0f, 16.375f, 2.25f).apply {
            curveTo(2.5064f, 15.6496f, 2.9798f, 15.0206f, 3.606f, 14.5733f)
            curveTo(4.2321f, 14.1261f, 4.9806f, 13.8823f, 5.75f, 13.875f)
            close()
        }
        addPath(pathData = stepLeft.nodes,
                pathFillType = NonZero, fill = SolidColor(Color(0xFF000000)), stroke = null,
                fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        // The two arches mirror each other about x = 11.375. For example, 16.48 + 6.27 = 22.75 and
        // 14.25 + 8.5 = 22.75. Their ends, 5.75 and 17.0, line up with the centre x values of
        // wheelLeft and wheelRight.
        val stepBase = IconPathsPrimary.startHorizontalPath(5.75f, 13.875f, 17.0f)
        stepBase.apply {
            curveTo(16.48f, 13.8813f, 15.967f, 13.9957f, 15.4936f, 14.2109f)
            curveTo(15.0201f, 14.426f, 14.5967f, 14.7374f, 14.25f, 15.125f)
            horizontalLineTo(8.5f)
            curveTo(8.1533f, 14.7374f, 7.7299f, 14.426f, 7.2564f, 14.2109f)
            curveTo(6.783f, 13.9957f, 6.27f, 13.8813f, 5.75f, 13.875f)
            close()
        }
        addPath(pathData = stepBase.nodes,
                pathFillType = NonZero, fill = SolidColor(Color(0xFF000000)), stroke = null,
                fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        // This is wheelLeft moved 11.25 to the right: 3.25 + 11.25 = 14.5 for the leftmost x,
        // giving the centre (17.0, 17.625) with the same radius of 2.5.
        val wheelRight = PathStarter.startAt(14.9213f, 16.2361f).apply {
            curveTo(14.6466f, 16.6472f, 14.5f, 17.1305f, 14.5f, 17.625f)
            curveTo(14.5f, 18.288f, 14.7634f, 18.9239f, 15.2322f, 19.3928f)
            curveTo(15.7011f, 19.8616f, 16.337f, 20.125f, 17.0f, 20.125f)
            curveTo(17.4945f, 20.125f, 17.9778f, 19.9784f, 18.3889f, 19.7037f)
            curveTo(18.8f, 19.429f, 19.1205f, 19.0385f, 19.3097f, 18.5817f)
            curveTo(19.4989f, 18.1249f, 19.5484f, 17.6222f, 19.452f, 17.1373f)
            curveTo(19.3555f, 16.6523f, 19.1174f, 16.2069f, 18.7678f, 15.8572f)
            curveTo(18.4181f, 15.5076f, 17.9727f, 15.2695f, 17.4877f, 15.173f)
            curveTo(17.0028f, 15.0766f, 16.5001f, 15.1261f, 16.0433f, 15.3153f)
            curveTo(15.5865f, 15.5045f, 15.196f, 15.825f, 14.9213f, 16.2361f)
            close()
        }
        addPath(pathData = wheelRight.nodes,
                pathFillType = NonZero, fill = SolidColor(Color(0xFF000000)), stroke = null,
                fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
        addPath(pathData = IconPathsSecondary.closeVerticalLine(
                PathShapes.buildStepUp(9.5f, 16.375f, 13.25f, 17.625f, 9.5f), 16.375f),
                pathFillType = NonZero, fill = SolidColor(Color(0xFF000000)), stroke = null,
                fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f)
    }.build()
    // The field was assigned just above, so it is non-null here.
    return mapPoiTruckStop!!
}
