/*
 * Produces a 24 by 24 black vector icon for FeaturesGroup, built once and then served from a
 * file-private cache on later reads. It is made of a frame outline whose right wall is open
 * between about y 5.43 and 19.31, three horizontal bars stacked 3.33 apart inside it, and a
 * drop-shaped band with a solid drop in its middle, placed over the opening in the frame. The ends
 * of the frame and the bars are curves shaped around that band rather than straight edges.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for this icon, null until the getter's first build stores the result.
 */
private var nutritionLoggingImage: ImageVector? = null

public val FeaturesGroup.NutritionLoggingImage: ImageVector
    get() {
        // Returns the stored vector when present, so the builder runs only when the cache is still
        // null.
        nutritionLoggingImage?.let {
            return it
        }

        // Same 24 unit viewport and 24 dp default size as NutritionFoodImage and
        // NutritionMealImage, so the coordinates below are dp at the default size.
        return ImageVector.Builder(
            name = "NutritionLogging",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).addPath(
            pathData = PathData {
                // Frame drawn as one closed contour: from the top tab it runs to the right wall at
                // x 18.3907, curves inward to 16.7208, steps around the inner top edge and tab,
                // down the inner left wall at 3.9406, along the inner bottom at 20.3301, back out
                // through the lower curve and around the outer edge. The wall is 1.67 thick
                // (3.9406 minus 2.2706, and 22 minus 20.3301).
                moveTo(13.9503f, 3.1103f)
                horizontalLineTo(18.3907f)
                verticalLineTo(5.4258f)
                // This curve and the matching one near y 19.31 turn the right wall into short
                // hooks, which is what leaves the side open for the band.
                curveTo(17.8414f, 5.2989f, 17.2674f, 5.3077f, 16.7208f, 5.4453f)
                verticalLineTo(4.7803f)
                horizontalLineTo(13.9406f)
                verticalLineTo(5.8906f)
                horizontalLineTo(6.7208f)
                verticalLineTo(4.7803f)
                horizontalLineTo(3.9406f)
                verticalLineTo(20.3301f)
                horizontalLineTo(16.7208f)
                verticalLineTo(19.3066f)
                curveTo(17.2658f, 19.3944f, 17.8436f, 19.3992f, 18.381f, 19.3242f)
                verticalLineTo(22.0f)
                horizontalLineTo(2.2706f)
                verticalLineTo(3.1103f)
                horizontalLineTo(6.7306f)
                verticalLineTo(2.0f)
                horizontalLineTo(13.9503f)
                verticalLineTo(3.1103f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Lowest bar, y 15.3301 to 17.0, the same 1.67 thickness as the frame; its right
                // end is a curve from x 12.255 out to 13.0363 rather than a vertical edge.
                moveTo(12.255f, 15.3301f)
                curveTo(12.4219f, 15.9393f, 12.6885f, 16.5014f, 13.0363f, 17.0f)
                horizontalLineTo(6.1603f)
                verticalLineTo(15.3301f)
                horizontalLineTo(12.255f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Middle bar, 3.33 above the lowest (15.3301 minus 12.0). Its top and bottom edges
                // are lineTo segments whose y changes by about 0.02 to 0.05, not exact
                // horizontals, and the right end curves from 12.2169 back to 12.0597.
                moveTo(12.2169f, 12.0488f)
                curveTo(12.1232f, 12.6026f, 12.0691f, 13.1562f, 12.0597f, 13.6914f)
                lineTo(6.1603f, 13.6699f)
                verticalLineTo(12.0f)
                lineTo(12.2169f, 12.0488f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Top bar, y 8.6699 to 10.3408, 3.33 above the middle bar; its right end is one
                // curve from x 13.7703 down to 13.1013.
                moveTo(13.1013f, 10.3408f)
                horizontalLineTo(6.1603f)
                verticalLineTo(8.6699f)
                horizontalLineTo(13.7703f)
                curveTo(13.4986f, 9.217f, 13.4631f, 9.8117f, 13.1013f, 10.3408f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Inner contour of the band, from x 14.3455 to 20.7293; its whole lower half is
                // one curve whose control points sit at y 17.9197.
                moveTo(20.7293f, 13.6248f)
                curveTo(20.7293f, 12.7279f, 20.3304f, 11.8628f, 19.8355f, 10.9735f)
                curveTo(19.3932f, 10.1778f, 19.3748f, 9.2325f, 18.9796f, 8.4188f)
                curveTo(18.7139f, 7.8965f, 18.142f, 7.5363f, 17.5633f, 7.5362f)
                horizontalLineTo(17.5115f)
                curveTo(16.9134f, 7.5363f, 16.3238f, 7.9184f, 16.0706f, 8.4693f)
                curveTo(15.9086f, 8.8219f, 15.8265f, 9.1866f, 15.7208f, 9.6195f)
                curveTo(15.6188f, 10.0368f, 15.4959f, 10.5098f, 15.2401f, 10.9725f)
                curveTo(14.7467f, 11.8634f, 14.3455f, 12.7281f, 14.3455f, 13.6248f)
                curveTo(14.3455f, 17.9197f, 20.7293f, 17.9197f, 20.7293f, 13.6248f)
                close()
                // Outer contour, exactly 1.0 outside the inner one at the widest point (21.7293
                // against 20.7293, 13.3455 against 14.3455). It runs right, bottom, left, top
                // while the inner one runs right, top, left, bottom, so NonZero leaves the middle
                // unfilled and only the 1.0 wide band is painted.
                moveTo(21.7293f, 13.6248f)
                curveTo(21.7293f, 19.2306f, 13.3455f, 19.3931f, 13.3455f, 13.6248f)
                curveTo(13.3455f, 12.4481f, 13.8686f, 11.3845f, 14.3651f, 10.4881f)
                curveTo(14.55f, 10.1535f, 14.6479f, 9.7973f, 14.7493f, 9.3822f)
                curveTo(14.847f, 8.9824f, 14.9513f, 8.5108f, 15.1622f, 8.0518f)
                curveTo(16.0666f, 6.0838f, 18.8984f, 6.0478f, 19.8724f, 7.9681f)
                curveTo(20.0888f, 8.4182f, 20.2071f, 8.8994f, 20.3248f, 9.3824f)
                curveTo(20.4259f, 9.7974f, 20.5233f, 10.1532f, 20.7091f, 10.4874f)
                curveTo(21.2087f, 11.3854f, 21.7293f, 12.4484f, 21.7293f, 13.6248f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ).addPath(
            pathData = PathData {
                // Solid drop centred near x 17.535, spanning 15.7267 to 19.3435 inside a hole that
                // spans 14.3455 to 20.7293, leaving about 1.38 of space on each side; as a single
                // contour it fills the same under EvenOdd as under NonZero.
                moveTo(17.5351f, 15.3488f)
                curveTo(16.5335f, 15.3277f, 15.7267f, 14.5091f, 15.7267f, 13.5029f)
                curveTo(15.7267f, 12.4966f, 16.5335f, 11.1456f, 17.5351f, 11.1245f)
                curveTo(18.5366f, 11.1456f, 19.3435f, 12.4966f, 19.3435f, 13.5029f)
                curveTo(19.3435f, 14.5091f, 18.5366f, 15.3277f, 17.5351f, 15.3488f)
                close()
            },
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        ).build()
            .also {
                // Caches the vector built above, so later reads return it from the early branch.
                nutritionLoggingImage = it
            }
    }
