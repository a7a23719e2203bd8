/*
 * Builds a 24 by 24 vector icon on the first read of the FeaturesGroup extension property and
 * caches it in a private file-level variable for later reads. The getter returns the cached vector
 * when present. Otherwise ImageVector.Builder assembles one black path of three closed subpaths
 * with the even-odd fill rule, and the result is stored before it is returned. Because of
 * even-odd, any area covered by two of the subpaths is left unfilled rather than filled twice.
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
 * Null until the first build, then the single instance returned by MapPoiOilField.
 */
private var mapPoiOilField: ImageVector? = null

public val FeaturesGroup.MapPoiOilField: ImageVector
    get() {
        val cached = mapPoiOilField
        // Short-circuits the build once the cache is set, so the path data below runs only on a
        // cache miss.
        if (cached != null) return cached
        // autoMirror true lets Compose flip the drawing horizontally in right-to-left layouts; 24
        // dp over a 24-unit viewport makes one unit equal one dp at default size.
        val built = ImageVector.Builder(
            name = "MapPoiOilField",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The stroke is null, so the stroke settings have no effect; the shape comes from the
            // fill alone, and fillAlpha 1 gives full opacity.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The first subpath uses absolute commands only, starting at (5.6289, 11.5064) and
                // closing back to that point.
                moveTo(5.6289f, 11.5064f)
                curveTo(5.0043f, 9.7575f, 4.1298f, 4.6356f, 7.6277f, 2.0122f)
                curveTo(8.0024f, 1.8873f, 9.1268f, 2.7618f, 9.1268f, 2.7618f)
                lineTo(9.3684f, 5.0571f)
                lineTo(21.1194f, 9.7575f)
                lineTo(20.3699f, 11.5064f)
                lineTo(16.4317f, 9.955f)
                lineTo(17.9897f, 15.3791f)
                horizontalLineTo(21.1194f)
                verticalLineTo(19.5015f)
                horizontalLineTo(21.9939f)
                // verticalLineTo keeps x, so from (21.9939, 19.5015) this moves to (21.9939, 22);
                // the next horizontalLineTo(2.0061) then runs along y = 22 almost the full
                // viewport width.
                verticalLineTo(22f)
                horizontalLineTo(2.0061f)
                verticalLineTo(19.5015f)
                horizontalLineTo(5.6289f)
                lineTo(5.6289f, 18.6756f)
                curveTo(5.5885f, 18.6853f, 5.5469f, 18.69f, 5.5051f, 18.6895f)
                curveTo(5.4181f, 18.6883f, 5.333f, 18.6644f, 5.2581f, 18.6203f)
                curveTo(5.1832f, 18.5761f, 5.1212f, 18.5132f, 5.078f, 18.4377f)
                curveTo(5.0349f, 18.3622f, 5.0122f, 18.2768f, 5.0122f, 18.1898f)
                curveTo(5.0122f, 18.1029f, 5.0349f, 18.0174f, 5.078f, 17.9419f)
                curveTo(5.1212f, 17.8664f, 5.1832f, 17.8035f, 5.2581f, 17.7594f)
                curveTo(5.333f, 17.7152f, 5.4181f, 17.6914f, 5.5051f, 17.6902f)
                curveTo(5.5469f, 17.6896f, 5.5885f, 17.6943f, 5.6289f, 17.704f)
                lineTo(5.6289f, 14.8124f)
                curveTo(5.5914f, 14.7908f, 5.5566f, 14.7642f, 5.5254f, 14.733f)
                curveTo(5.4317f, 14.6393f, 5.379f, 14.5122f, 5.379f, 14.3797f)
                verticalLineTo(13.3803f)
                curveTo(5.379f, 13.2477f, 5.4317f, 13.1206f, 5.5254f, 13.0269f)
                curveTo(5.5566f, 12.9958f, 5.5914f, 12.9692f, 5.6289f, 12.9475f)
                lineTo(5.6289f, 11.5064f)
                close()
                // moveTo opens a new subpath without a connecting line; close at its end returns
                // to (6.1286, 14.8124), the same point the preceding verticalLineTo reaches.
                moveTo(6.1286f, 14.8124f)
                curveTo(6.1661f, 14.7908f, 6.2009f, 14.7642f, 6.2321f, 14.733f)
                curveTo(6.3258f, 14.6393f, 6.3784f, 14.5122f, 6.3784f, 14.3797f)
                verticalLineTo(13.3803f)
                curveTo(6.3784f, 13.2477f, 6.3258f, 13.1206f, 6.2321f, 13.0269f)
                curveTo(6.2009f, 12.9958f, 6.1661f, 12.9692f, 6.1286f, 12.9475f)
                verticalLineTo(11.5521f)
                curveTo(6.379f, 11.5597f, 6.6299f, 11.5445f, 6.8781f, 11.5064f)
                lineTo(8.6835f, 6.9027f)
                lineTo(14.5294f, 9.2056f)
                lineTo(11.5721f, 19.5015f)
                horizontalLineTo(6.1286f)
                verticalLineTo(18.5601f)
                curveTo(6.1661f, 18.5384f, 6.2009f, 18.5118f, 6.2321f, 18.4807f)
                curveTo(6.3258f, 18.387f, 6.3784f, 18.2599f, 6.3784f, 18.1273f)
                lineTo(6.5034f, 18.2523f)
                curveTo(6.5034f, 18.1867f, 6.4904f, 18.1217f, 6.4653f, 18.061f)
                curveTo(6.4402f, 18.0004f, 6.4034f, 17.9453f, 6.357f, 17.8989f)
                curveTo(6.3106f, 17.8525f, 6.2555f, 17.8157f, 6.1949f, 17.7906f)
                curveTo(6.1733f, 17.7817f, 6.1511f, 17.7743f, 6.1286f, 17.7684f)
                verticalLineTo(14.8124f)
                close()
                // The third subpath closes back to (16.4972, 15.3791); with even-odd it is filled
                // only where no other subpath also covers it.
                moveTo(16.4972f, 15.3791f)
                horizontalLineTo(16.8455f)
                lineTo(15.373f, 10.2572f)
                lineTo(12.7152f, 19.5015f)
                horizontalLineTo(14.4985f)
                verticalLineTo(17.6277f)
                lineTo(16.4972f, 15.3791f)
                close()
            }
        }.build()
        // Stores the built vector in the cache and returns it, so repeated reads yield the same
        // object.
        return built.also { mapPoiOilField = it }
    }
