/*
 * Builds a 24 by 24 vector icon the first time the FeaturesGroup extension property is read, then
 * keeps it in a private file-level cache so later reads return the same ImageVector instance. The
 * getter checks the cache and returns early when it is set. Otherwise it runs ImageVector.Builder
 * with one filled path and stores the result before returning it. The path holds two closed
 * subpaths drawn with the even-odd rule, so the inner one is cut out of the outer one where they
 * overlap.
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
 * Null until the first read of MapPoiNationalPark; after that it holds the built icon and is not
 * reset in this file.
 */
private var mapPoiNationalPark: ImageVector? = null

public val FeaturesGroup.MapPoiNationalPark: ImageVector
    get() {
        val cached = mapPoiNationalPark
        // A non-null cache means the builder below has already run, so the vector is not rebuilt
        // on each read or recomposition.
        if (cached != null) return cached
        // Viewport and default size are both 24, so one path unit maps to one dp at default size;
        // autoMirror true lets Compose flip the icon horizontally in right-to-left layouts.
        val built = ImageVector.Builder(
            name = "MapPoiNationalPark",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Color(0xFF000000) is opaque black; with stroke null the stroke width, cap, join and
            // miter settings have no visible effect, so only the fill draws.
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
                moveTo(16.9596f, 2.125f)
                lineTo(20.3346f, 5.25f)
                curveTo(20.3612f, 5.2735f, 20.3825f, 5.3023f, 20.3971f, 5.3346f)
                curveTo(20.4117f, 5.367f, 20.4192f, 5.402f, 20.4192f, 5.4375f)
                curveTo(20.4192f, 5.473f, 20.4117f, 5.508f, 20.3971f, 5.5404f)
                curveTo(20.3825f, 5.5727f, 20.3612f, 5.6015f, 20.3346f, 5.625f)
                curveTo(19.6391f, 6.5218f, 19.2453f, 7.6157f, 19.2096f, 8.75f)
                curveTo(19.2096f, 9.5684f, 19.2572f, 9.9344f, 19.3109f, 10.3468f)
                curveTo(19.3802f, 10.8792f, 19.4596f, 11.489f, 19.4596f, 13.25f)
                curveTo(19.4614f, 14.7419f, 19.0395f, 16.2037f, 18.2428f, 17.4651f)
                curveTo(17.4461f, 18.7265f, 16.3075f, 19.7356f, 14.9596f, 20.375f)
                lineTo(11.8346f, 22f)
                // horizontalLineTo keeps the current y, so this goes from (11.8346, 22) to
                // (11.5846, 22), a 0.25-unit flat segment.
                horizontalLineTo(11.5846f)
                lineTo(8.4596f, 20.25f)
                curveTo(7.1307f, 19.6198f, 6.0048f, 18.6301f, 5.2094f, 17.3929f)
                curveTo(4.4141f, 16.1558f, 3.9812f, 14.7206f, 3.9596f, 13.25f)
                curveTo(3.9596f, 11.5746f, 4.0375f, 10.9518f, 4.1064f, 10.4018f)
                curveTo(4.1608f, 9.9671f, 4.2096f, 9.5779f, 4.2096f, 8.75f)
                curveTo(4.1739f, 7.6157f, 3.7801f, 6.5218f, 3.0846f, 5.625f)
                curveTo(3.058f, 5.6015f, 3.0367f, 5.5727f, 3.0221f, 5.5404f)
                curveTo(3.0075f, 5.508f, 2.9999f, 5.473f, 2.9999f, 5.4375f)
                curveTo(2.9999f, 5.402f, 3.0075f, 5.367f, 3.0221f, 5.3346f)
                curveTo(3.0367f, 5.3023f, 3.058f, 5.2735f, 3.0846f, 5.25f)
                lineTo(6.4596f, 2f)
                horizontalLineTo(6.7096f)
                curveTo(7.418f, 2.4921f, 8.25f, 2.7764f, 9.1114f, 2.8205f)
                curveTo(9.9729f, 2.8647f, 10.8295f, 2.6671f, 11.5846f, 2.25f)
                horizontalLineTo(11.8346f)
                curveTo(12.5781f, 2.6853f, 13.4285f, 2.9043f, 14.2899f, 2.8822f)
                curveTo(15.1512f, 2.8601f, 15.9893f, 2.5979f, 16.7096f, 2.125f)
                horizontalLineTo(16.9596f)
                close()
                // moveTo starts a second subpath without drawing a connecting line; under EvenOdd,
                // points inside both subpaths are crossed twice and stay unfilled.
                moveTo(11.7096f, 5.75f)
                lineTo(7.9596f, 11.1532f)
                horizontalLineTo(10.6461f)
                lineTo(7.9596f, 15.0242f)
                horizontalLineTo(10.8375f)
                verticalLineTo(18.25f)
                horizontalLineTo(12.5817f)
                verticalLineTo(15.0242f)
                horizontalLineTo(15.4596f)
                lineTo(12.773f, 11.1532f)
                horizontalLineTo(15.4596f)
                lineTo(11.7096f, 5.75f)
                close()
            }
        }.build()
        // also stores the built vector in the cache and returns it unchanged, so the first caller
        // and every later caller get the same object.
        return built.also { mapPoiNationalPark = it }
    }
