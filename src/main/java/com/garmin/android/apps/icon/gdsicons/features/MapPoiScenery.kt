/*
 * Lazily builds a 24 by 24 vector icon and caches it, exposed as an extension property on
 * FeaturesGroup. The getter checks the file-private field first. Only when that field is null does
 * it assemble two black filled paths with ImageVector.Builder, build the image and store it back
 * through also, so later reads return the same instance. The first path combines an outer outline
 * with a circular cutout, and the second path places a smaller disc inside that cutout, leaving an
 * empty ring between them.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon; it stays null until the first read of getMapPoiScenery and is written only
 * by that getter.
 */
private var mapPoiScenery: androidx.compose.ui.graphics.vector.ImageVector? = null

public val FeaturesGroup.getMapPoiScenery: ImageVector
    get() {
        // Once the vector has been built, it is returned here without allocating a new builder.
        mapPoiScenery?.let {
            return it
        }
        // The viewport matches the 24 dp default size, so one path unit is one dp at default size;
        // autoMirror flips the drawing horizontally in right-to-left layouts.
        return ImageVector.Builder(
                name = "MapPoiScenery",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true,
            ).apply {
                // NonZero fill decides holes by winding direction: the outer outline runs
                // counterclockwise on screen (left along the top, then down the left side) while
                // the circle below runs clockwise, so the two cancel and the circle is left
                // unfilled.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer outline is a box from x 2 to 22 and y 7.0625 to 19.1875, with a
                    // raised top that narrows from x 7–17 to x 9.5–14.5 at y 4.8125.
                    moveTo(17.0f, 7.0625f)
                    lineTo(14.5f, 4.8125f)
                    horizontalLineTo(9.5f)
                    lineTo(7.0f, 7.0625f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(19.1875f)
                    horizontalLineTo(22.0f)
                    verticalLineTo(7.0625f)
                    horizontalLineTo(17.0f)
                    close()
                    // A circle of radius 5 around (12, 13.0625), built from eight cubic segments:
                    // the bottom point at y 18.0625 and the right point at x 17 each lie 5 units
                    // from the centre.
                    moveTo(12.0f, 18.0625f)
                    curveTo(11.0111f, 18.0625f, 10.0444f, 17.7693f, 9.2221f, 17.2199f)
                    curveTo(8.3999f, 16.6704f, 7.759f, 15.8895f, 7.3806f, 14.9759f)
                    curveTo(7.0022f, 14.0623f, 6.9032f, 13.057f, 7.0961f, 12.0871f)
                    curveTo(7.289f, 11.1171f, 7.7652f, 10.2262f, 8.4645f, 9.527f)
                    curveTo(9.1637f, 8.8277f, 10.0546f, 8.3515f, 11.0245f, 8.1586f)
                    curveTo(11.9945f, 7.9657f, 12.9998f, 8.0647f, 13.9134f, 8.4431f)
                    curveTo(14.827f, 8.8215f, 15.6079f, 9.4624f, 16.1573f, 10.2846f)
                    curveTo(16.7068f, 11.1069f, 17.0f, 12.0736f, 17.0f, 13.0625f)
                    curveTo(17.0f, 14.3886f, 16.4732f, 15.6604f, 15.5355f, 16.598f)
                    curveTo(14.5979f, 17.5357f, 13.3261f, 18.0625f, 12.0f, 18.0625f)
                    close()
                    moveTo(20.125f, 9.8125f)
                    curveTo(20.3351f, 9.7963f, 20.5308f, 9.6994f, 20.671f, 9.5421f)
                    curveTo(20.8112f, 9.3847f, 20.885f, 9.1792f, 20.8769f, 8.9686f)
                    curveTo(20.8688f, 8.758f, 20.7795f, 8.5588f, 20.6276f, 8.4127f)
                    curveTo(20.4758f, 8.2665f, 20.2732f, 8.1849f, 20.0625f, 8.1849f)
                    curveTo(19.8518f, 8.1849f, 19.6492f, 8.2665f, 19.4974f, 8.4127f)
                    curveTo(19.3455f, 8.5588f, 19.2562f, 8.758f, 19.2481f, 8.9686f)
                    curveTo(19.24f, 9.1792f, 19.3138f, 9.3847f, 19.454f, 9.5421f)
                    curveTo(19.5942f, 9.6994f, 19.7899f, 9.7963f, 20.0f, 9.8125f)
                }
                // As a separate path drawn after the first, this one is filled on top of the first
                // path's hole.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // A concentric disc of radius 3.75 (15.75 minus 12) sits inside the radius-5
                    // hole, leaving a 1.25-unit unfilled ring between the disc and the outline.
                    moveTo(15.75f, 13.0625f)
                    curveTo(15.75f, 12.3208f, 15.5301f, 11.5958f, 15.118f, 10.9791f)
                    curveTo(14.706f, 10.3624f, 14.1203f, 9.8818f, 13.4351f, 9.5979f)
                    curveTo(12.7498f, 9.3141f, 11.9958f, 9.2399f, 11.2684f, 9.3846f)
                    curveTo(10.541f, 9.5293f, 9.8728f, 9.8864f, 9.3483f, 10.4109f)
                    curveTo(8.8239f, 10.9353f, 8.4668f, 11.6035f, 8.3221f, 12.3309f)
                    curveTo(8.1774f, 13.0583f, 8.2516f, 13.8123f, 8.5354f, 14.4976f)
                    curveTo(8.8193f, 15.1828f, 9.2999f, 15.7685f, 9.9166f, 16.1805f)
                    curveTo(10.5333f, 16.5926f, 11.2583f, 16.8125f, 12.0f, 16.8125f)
                    curveTo(12.9946f, 16.8125f, 13.9484f, 16.4174f, 14.6517f, 15.7142f)
                    curveTo(15.3549f, 15.0109f, 15.75f, 14.0571f, 15.75f, 13.0625f)
                    close()
                }
            }.build().also { mapPoiScenery = it }
    }
