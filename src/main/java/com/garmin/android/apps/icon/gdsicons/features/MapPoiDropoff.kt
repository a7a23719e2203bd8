/*
 * Supplies a 24 by 24 dp vector icon as an extension property on FeaturesGroup, built once with
 * Compose's ImageVector.Builder and then reused. The getter checks a private lateinit backing
 * field. Only when that field is unset does it run the builder, which adds four filled paths, and
 * store the built vector before returning it. Because autoMirror is true, Compose flips the
 * drawing horizontally in right-to-left layouts. All path coordinates are absolute viewport units
 * between 2 and 22, so the shapes keep a 2-unit margin inside the 0 to 24 viewport.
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
 * Cache for the getter below. As a lateinit it holds nothing until the first read of MapPoiDropoff
 * assigns it, and reading it directly before that would throw
 * UninitializedPropertyAccessException.
 */
private lateinit var mapPoiDropoff: ImageVector

public val FeaturesGroup.MapPoiDropoff: ImageVector
    get() {
        // Testing isInitialized on the property reference checks the lateinit field without
        // throwing. Once the field is set, every later call returns here and skips building.
        if (::mapPoiDropoff.isInitialized) {
            return mapPoiDropoff
        }

        // Viewport and default size are both 24, so one viewport unit is one dp at default size.
        // Drawn at 48 dp, a point at x 12 lands at 24 dp.
        mapPoiDropoff = Builder(
            name = "MapPoiDropoff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // All four paths use opaque black with no stroke, so the stroke width, cap, join and
            // miter arguments have no visible effect. First path: a closed wavy band across the
            // top, with its lower edge rippling between y 3.4 and 4.4 and its upper edge running
            // back between y 2 and 3.1.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(5.375f, 4.375f)
                curveTo(6.5555f, 4.2703f, 7.703f, 3.9303f, 8.75f, 3.375f)
                curveTo(9.7956f, 3.9335f, 10.9439f, 4.2737f, 12.125f, 4.375f)
                curveTo(13.3061f, 4.2737f, 14.4543f, 3.9335f, 15.5f, 3.375f)
                curveTo(16.5469f, 3.9303f, 17.6945f, 4.2703f, 18.875f, 4.375f)
                curveTo(19.9505f, 4.4053f, 21.0189f, 4.1916f, 22.0f, 3.75f)
                // The right side of the band is a straight vertical edge at x 22 from y 3.75 up to
                // y 2. The left side mirrors it at x 2.
                verticalLineTo(2.0f)
                curveTo(22.0f, 2.0f, 21.625f, 3.125f, 18.625f, 3.125f)
                curveTo(17.4551f, 3.0752f, 16.3253f, 2.6841f, 15.375f, 2.0f)
                curveTo(14.3896f, 2.7076f, 13.2128f, 3.0998f, 12.0f, 3.125f)
                curveTo(10.8301f, 3.0752f, 9.7003f, 2.6841f, 8.75f, 2.0f)
                curveTo(7.7646f, 2.7076f, 6.5879f, 3.0998f, 5.375f, 3.125f)
                curveTo(2.375f, 3.125f, 2.0f, 2.0f, 2.0f, 2.0f)
                verticalLineTo(3.75f)
                curveTo(3.0587f, 4.2255f, 4.2162f, 4.4398f, 5.375f, 4.375f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Second path: the left edge hugs x 2 from y 6.875 down to 22, a straight bottom
                // runs along y 22 to x 17.125, and a nearly straight curve returns to the start,
                // giving a roughly triangular wedge.
                moveTo(2.125f, 6.875f)
                curveTo(2.0f, 7.0f, 2.0f, 15.5f, 2.125f, 22.0f)
                horizontalLineTo(17.125f)
                curveTo(17.125f, 22.0f, 2.25f, 6.75f, 2.125f, 6.875f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Third path uses straight segments only: seven corner points forming a narrow bar
                // from about (11.5, 8.9) toward (17.1, 15.4), widening into a triangular head with
                // its tip at (21.375, 19.25).
                moveTo(17.125f, 15.375f)
                lineTo(11.5f, 8.875f)
                lineTo(12.5f, 8.125f)
                lineTo(18.125f, 14.5f)
                lineTo(20.5f, 12.75f)
                lineTo(21.375f, 19.25f)
                lineTo(14.75f, 17.25f)
                lineTo(17.125f, 15.375f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Fourth path: a second wavy band below the first, spanning x 2 to 22 between
                // about y 4.4 and 6.8. Its left and right sides are vertical at x 2 and x 22.
                moveTo(8.75f, 5.75f)
                curveTo(7.703f, 6.3053f, 6.5555f, 6.6454f, 5.375f, 6.75f)
                curveTo(4.2162f, 6.8148f, 3.0587f, 6.6005f, 2.0f, 6.125f)
                verticalLineTo(4.375f)
                curveTo(2.0f, 4.5f, 2.375f, 5.625f, 5.125f, 5.625f)
                curveTo(6.3379f, 5.5998f, 7.5146f, 5.2076f, 8.5f, 4.5f)
                curveTo(9.4854f, 5.2076f, 10.6621f, 5.5998f, 11.875f, 5.625f)
                curveTo(13.0878f, 5.5998f, 14.2646f, 5.2076f, 15.25f, 4.5f)
                curveTo(16.2354f, 5.2076f, 17.4121f, 5.5998f, 18.625f, 5.625f)
                curveTo(21.625f, 5.625f, 22.0f, 4.5f, 22.0f, 4.5f)
                verticalLineTo(6.125f)
                curveTo(20.9793f, 6.5811f, 19.867f, 6.7951f, 18.75f, 6.75f)
                curveTo(17.5695f, 6.6454f, 16.4219f, 6.3053f, 15.375f, 5.75f)
                curveTo(14.3675f, 6.2927f, 13.2633f, 6.6324f, 12.125f, 6.75f)
                curveTo(10.9439f, 6.6488f, 9.7956f, 6.3085f, 8.75f, 5.75f)
                close()
            }
        }.build()

        // Returns the stored instance, so callers after the first share the same ImageVector
        // object.
        return mapPoiDropoff
    }
