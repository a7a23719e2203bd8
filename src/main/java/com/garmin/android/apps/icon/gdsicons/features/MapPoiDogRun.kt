/*
 * Defines an extension property that draws a 24 by 24 dp vector icon from five filled black shapes
 * and builds it only once. The first read finds the file-private cache empty, assembles every path
 * with ImageVector.Builder, stores the result and returns it. Later reads return the same cached
 * object. The getter never uses its FeaturesGroup receiver, so every FeaturesGroup instance shares
 * one vector. All coordinates fall roughly between 2 and 22 on the 24-unit viewport, which leaves
 * a margin of about 2 units on each side.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter is a lazy lookup: it returns the cached vector if there is one, and otherwise builds
 * the vector, stores it and returns it.
 */
public val FeaturesGroup.mapPoiDogRun: ImageVector
    get() {
        // The cache is a mutable top-level var, so the compiler will not smart-cast it after this
        // check, and the `!!` below is still needed.
        if (_mapPoiDogRun != null) {
            return _mapPoiDogRun!!
        }
        // The viewport is 24 units and the default size is 24 dp, so one path unit equals 1 dp at
        // default size; drawn at 48 dp, each unit becomes 2 dp. With autoMirror set, Compose flips
        // the icon horizontally in right-to-left layouts.
        _mapPoiDogRun = Builder(name = "MapPoiDogRun", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // The fill is opaque black and stroke is null, so the stroke cap, join, miter and zero
            // width have no visible effect. NonZero fill treats overlapping regions within one
            // path as filled.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(21.7703f, 7.8076f)
                lineTo(19.9054f, 6.9327f)
                // A cubic curve takes two control points and then its end point, here ending at
                // (15.4755, 5.4327) with the control points at (19.6104, 5.1227) and (17.2455,
                // 3.6828).
                curveTo(19.6104f, 5.1227f, 17.2455f, 3.6828f, 15.4755f, 5.4327f)
                curveTo(13.5706f, 7.3327f, 15.3305f, 9.9326f, 17.3654f, 9.9326f)
                // This keeps y at 9.9326 and moves x from 17.3654 to 20.8653.
                horizontalLineTo(20.8653f)
                lineTo(21.9653f, 8.4326f)
                curveTo(22.0084f, 8.3218f, 22.0126f, 8.1995f, 21.9771f, 8.086f)
                // The curve ends exactly on the start point (21.7703, 7.8076), so close() adds no
                // visible segment.
                curveTo(21.9417f, 7.9725f, 21.8688f, 7.8743f, 21.7703f, 7.8076f)
                close()
            }
            // Each path() call paints a separate shape over the ones before it; since all shapes
            // share one colour, changing their order does not change the result.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(17.6554f, 4.5977f)
                lineTo(16.1055f, 4.2578f)
                lineTo(13.3106f, 6.9727f)
                lineTo(13.8456f, 7.9576f)
                lineTo(15.7405f, 9.2126f)
                lineTo(17.6554f, 4.5977f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(19.1254f, 14.8674f)
                lineTo(22.0003f, 14.8224f)
                // This keeps x at 22.0003 and moves y from 14.8224 up to 13.5124.
                verticalLineTo(13.5124f)
                lineTo(18.9704f, 13.0624f)
                lineTo(17.7454f, 12.0025f)
                lineTo(18.0004f, 13.2724f)
                lineTo(19.1254f, 14.8674f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(5.2459f, 12.3125f)
                lineTo(3.7459f, 13.3424f)
                lineTo(2.001f, 15.5824f)
                lineTo(2.011f, 16.9623f)
                lineTo(3.8409f, 14.9174f)
                lineTo(4.1309f, 14.7924f)
                lineTo(5.3459f, 13.3374f)
                lineTo(5.2459f, 12.3125f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This is the largest outline of the file: a single closed polygon of nineteen
                // straight segments, with no curves.
                moveTo(17.0005f, 11.1125f)
                lineTo(15.3955f, 9.6876f)
                lineTo(13.8056f, 9.2276f)
                lineTo(6.9258f, 9.9976f)
                lineTo(2.371f, 7.9326f)
                lineTo(2.001f, 8.8576f)
                lineTo(5.6859f, 11.1125f)
                lineTo(5.9208f, 13.5174f)
                lineTo(3.7459f, 16.1223f)
                lineTo(2.556f, 18.9172f)
                lineTo(3.1209f, 19.7422f)
                lineTo(4.9509f, 16.5823f)
                lineTo(8.1458f, 14.1124f)
                lineTo(15.7705f, 14.8124f)
                lineTo(17.6554f, 16.4623f)
                lineTo(20.4753f, 18.8472f)
                // This runs along y 18.8472 out to x 22.0003, the right edge of the 2-unit margin.
                horizontalLineTo(22.0003f)
                lineTo(19.2604f, 16.0223f)
                lineTo(17.4804f, 13.4974f)
                lineTo(17.0005f, 11.1125f)
                close()
            }
        }
        .build()
        // The vector was assigned just above, so this read returns the object that was just built.
        return _mapPoiDogRun!!
    }

/**
 * Holds the built vector. It stays null until the first read of mapPoiDogRun and is never cleared,
 * so the vector lasts as long as the file's class stays loaded.
 */
private var _mapPoiDogRun: ImageVector? = null
