/*
 * Builds a 24 by 24 vector icon from eight black, fill-only paths, once, and exposes it as an
 * extension property on FeaturesGroup. Reading the property first checks a file-private cache.
 * Only the first read runs ImageVector.Builder, adds the paths in order, builds the result and
 * stores it, and every later read returns that same object. Paths are drawn one after another, and
 * because all are opaque black, overlaps between them look the same as single coverage.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon after the first read and is null before that. Being private and top-level,
 * one instance serves every FeaturesGroup receiver.
 */
private var mapPoiBoatRampIcon: ImageVector? = null

/**
 * The receiver is not used, so every FeaturesGroup yields the same icon.
 */
public val FeaturesGroup.`MapPoiBoatRamp`: ImageVector
    get() {
        if (mapPoiBoatRampIcon != null) {
            return mapPoiBoatRampIcon!!
        }
        // Default size equals the viewport, so at 24.dp one unit is one dp. autoMirror makes
        // Compose flip the icon horizontally in right-to-left layouts.
        mapPoiBoatRampIcon = ImageVector.Builder(
            name = "MapPoiBoatRamp",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Every path here passes stroke = null with width 0, so only the fill is painted and
            // the cap, join and miter arguments have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Slanted strip whose upper edge runs from (2, 13.24) to (21.88, 19.45), dropping
                // 6.21 units over 19.88, a slope near 0.31. At the left edge it is 1.24 units
                // thick (14.48 minus 13.24).
                moveTo(20.0124f, 20.0724f)
                lineTo(2.0f, 14.4823f)
                verticalLineTo(13.2401f)
                lineTo(21.8758f, 19.4513f)
                lineTo(20.0124f, 20.0724f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Wavy band along the bottom. The lower edge runs right to (22, 19.95), rising to
                // y 19.70 at x 8.71 and 15.29. The band then goes up to y 18.209, and its upper
                // edge returns left to x 2 before dropping back and curving to the start.
                moveTo(5.354f, 20.6935f)
                curveTo(6.5291f, 20.5999f, 7.6716f, 20.2614f, 8.7081f, 19.6997f)
                curveTo(9.7067f, 20.2451f, 10.8053f, 20.5832f, 11.9379f, 20.6935f)
                curveTo(13.113f, 20.5999f, 14.2555f, 20.2614f, 15.2919f, 19.6997f)
                curveTo(16.3283f, 20.2614f, 17.4709f, 20.5999f, 18.646f, 20.6935f)
                curveTo(19.8092f, 20.7348f, 20.9637f, 20.4782f, 22.0f, 19.9482f)
                verticalLineTo(18.209f)
                curveTo(22.0f, 18.209f, 21.6273f, 19.4513f, 18.646f, 19.4513f)
                curveTo(17.4255f, 19.3983f, 16.2525f, 18.9638f, 15.2919f, 18.209f)
                curveTo(14.3356f, 18.9713f, 13.16f, 19.4068f, 11.9379f, 19.4513f)
                curveTo(10.7158f, 19.4068f, 9.5401f, 18.9713f, 8.5838f, 18.209f)
                curveTo(7.6233f, 18.9638f, 6.4503f, 19.3983f, 5.2298f, 19.4513f)
                curveTo(2.3727f, 19.4513f, 2.0f, 18.3332f, 2.0f, 18.209f)
                verticalLineTo(19.9482f)
                curveTo(3.0363f, 20.4782f, 4.1908f, 20.7348f, 5.354f, 20.6935f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Polygon under the slanted strip. It runs down x 2 from y 13.99 to 19.45, zigzags
                // between y 19.45 and 20.07 across to x 14.67, and returns via (16.91, 18.21).
                moveTo(2.0f, 13.9854f)
                verticalLineTo(19.4513f)
                lineTo(5.2298f, 20.0724f)
                lineTo(8.2112f, 19.4513f)
                lineTo(11.441f, 20.0724f)
                lineTo(14.6708f, 19.4513f)
                lineTo(16.9068f, 18.209f)
                lineTo(2.0f, 13.9854f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Circle made of cubic segments around centre (15.04, 15.10). The radius is
                // 1.8633: start x 16.9068 minus centre x 15.0435, which matches the top at y
                // 13.2401.
                moveTo(16.9068f, 15.1034f)
                curveTo(16.9068f, 15.472f, 16.7975f, 15.8322f, 16.5928f, 16.1387f)
                curveTo(16.388f, 16.4451f, 16.097f, 16.6839f, 15.7565f, 16.825f)
                curveTo(15.4161f, 16.966f, 15.0414f, 17.0029f, 14.6799f, 16.931f)
                curveTo(14.3185f, 16.8591f, 13.9865f, 16.6816f, 13.7259f, 16.421f)
                curveTo(13.4653f, 16.1604f, 13.2878f, 15.8284f, 13.2159f, 15.467f)
                curveTo(13.144f, 15.1055f, 13.1809f, 14.7308f, 13.322f, 14.3904f)
                curveTo(13.463f, 14.0499f, 13.7018f, 13.7589f, 14.0082f, 13.5541f)
                curveTo(14.3147f, 13.3494f, 14.6749f, 13.2401f, 15.0435f, 13.2401f)
                curveTo(15.5377f, 13.2401f, 16.0116f, 13.4364f, 16.3611f, 13.7859f)
                curveTo(16.7105f, 14.1353f, 16.9068f, 14.6092f, 16.9068f, 15.1034f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Strip from (13.43, 12.49) to (3.24, 9.51) that returns along a nearly parallel
                // edge to (12.43, 13.36) and ends in a curve. It has no close() call, and the fill
                // treats the outline as closed.
                moveTo(13.4286f, 12.4947f)
                lineTo(3.2422f, 9.5134f)
                verticalLineTo(10.7556f)
                lineTo(12.4348f, 13.3643f)
                curveTo(12.6858f, 12.9615f, 13.0257f, 12.6215f, 13.4286f, 12.3705f)
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Small shape right of the circle. A curved side runs from (17.78, 13.61) to
                // (18.15, 14.98), then straight edges go to (20.01, 15.48) and (20.63, 14.48).
                moveTo(17.7764f, 13.6127f)
                curveTo(18.0042f, 14.0335f, 18.1318f, 14.5011f, 18.1491f, 14.9792f)
                lineTo(20.0124f, 15.4761f)
                lineTo(20.6335f, 14.4823f)
                lineTo(17.7764f, 13.6127f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Largest shape. It runs from (19.27, 12.87) to (20.63, 9.51), across to (3.24,
                // 3.30) and down to (3.61, 5.04), then two curves sweep to (7.96, 9.64) before a
                // straight edge returns to the start.
                moveTo(19.2671f, 12.8674f)
                lineTo(20.6335f, 9.5134f)
                lineTo(3.2422f, 3.3022f)
                lineTo(3.6149f, 5.0413f)
                curveTo(3.8613f, 6.1267f, 4.3949f, 7.126f, 5.1597f, 7.9345f)
                curveTo(5.9246f, 8.7431f, 6.8927f, 9.3313f, 7.9627f, 9.6376f)
                lineTo(19.2671f, 12.8674f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ){
                // Thin parallelogram whose top edge (x 9.4534 to 10.6957) and bottom edge (x
                // 5.7267 to 6.9689) are both about 1.242 wide, joined by parallel slanted sides.
                moveTo(5.7267f, 5.7867f)
                lineTo(9.4534f, 3.3022f)
                horizontalLineTo(10.6957f)
                lineTo(6.9689f, 5.7867f)
                horizontalLineTo(5.7267f)
                close()
            }
        }.build()

        // The field was assigned just above and is never reset, so the assertion holds.
        return mapPoiBoatRampIcon!!
    }
