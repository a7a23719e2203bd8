/*
 * Builds, once, a 24-by-24 filled vector icon for the ActivityGroup namespace and keeps it in the
 * nullable top-level field atvIcon. The extension getter checks that field first. When it is null,
 * the getter runs ImageVector.Builder, adds five opaque black filled paths in order, calls
 * build(), stores the result and returns it. Every later read then returns that same ImageVector
 * object until something sets the field back to null. Paths are painted in the order they are
 * added, so later paths cover earlier ones where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and reused afterwards.
@JvmField
var atvIcon: ImageVector? = null

/**
 * The ActivityGroup receiver is never read; it only scopes the accessor so callers reach it
 * through that group, and the annotation silences the unused-receiver warning.
 */
@Suppress("UnusedReceiverParameter")
val ActivityGroup.getAtvIcon: ImageVector
    get() {
        // On a cache hit, the non-local return leaves the getter with the stored icon and skips
        // the builder entirely. Because @JvmField makes the var a plain public field, assigning
        // null to it from anywhere forces the next read to rebuild.
        atvIcon?.let { return it }

        // Viewport and default size are both 24, so one path unit equals one dp at default size;
        // for example, the point (3.0, 12.6923) lands at 3 dp across and about 12.69 dp down. With
        // autoMirror set, Compose flips the drawing horizontally under right-to-left layout
        // direction.
        return ImageVector.Builder(
            name = "Atv",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Every path here uses the same settings: opaque black fill and no stroke, so the
            // stroke width, cap, join and miter values have no visible effect. This first closed
            // outline is a small shape in the upper left, spanning x from about 7.17 to 10.85 and
            // y from about 3.0 to 6.24.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10.7852f, 3.9804f)
                curveTo(10.7527f, 3.9748f, 10.7182f, 3.9701f, 10.6816f, 3.9663f)
                curveTo(9.718f, 3.8668f, 9.43f, 4.6973f, 9.2659f, 5.1705f)
                curveTo(9.2524f, 5.2094f, 9.2398f, 5.2459f, 9.2277f, 5.2793f)
                lineTo(10.5294f, 5.4159f)
                lineTo(10.5301f, 5.4153f)
                lineTo(10.6205f, 5.4248f)
                lineTo(10.5345f, 6.2431f)
                lineTo(8.5264f, 6.0322f)
                lineTo(8.5191f, 6.0315f)
                // Two cubic segments sweep round the left end, from (8.5191, 6.0315) through
                // (7.1664, 4.3612) to (8.8367, 3.0084), which gives this shape its rounded side.
                curveTo(7.6844f, 5.9438f, 7.0787f, 5.196f, 7.1664f, 4.3612f)
                curveTo(7.2541f, 3.5264f, 8.0019f, 2.9207f, 8.8367f, 3.0084f)
                curveTo(9.0313f, 3.0289f, 9.2134f, 3.0852f, 9.3773f, 3.1701f)
                lineTo(10.8503f, 3.5676f)
                lineTo(10.7852f, 3.9804f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Four cubic quarter-arcs approximate a circle of radius 0.4615 centred at
                // (17.7692, 14.5385), starting from the rightmost point. The control offset 0.2549
                // is about 0.552 times the radius, the usual factor for drawing a quarter circle
                // with one cubic.
                moveTo(18.2307f, 14.5385f)
                curveTo(18.2307f, 14.7934f, 18.0241f, 15.0f, 17.7692f, 15.0f)
                curveTo(17.5143f, 15.0f, 17.3077f, 14.7934f, 17.3077f, 14.5385f)
                curveTo(17.3077f, 14.2836f, 17.5143f, 14.0769f, 17.7692f, 14.0769f)
                curveTo(18.0241f, 14.0769f, 18.2307f, 14.2836f, 18.2307f, 14.5385f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This uses the same four-arc circle of radius 0.4615, centred at (7.1539,
                // 17.3077). Both dots are added before the large path, so anything that path fills
                // at the same spot paints over them.
                moveTo(7.1539f, 17.7692f)
                curveTo(7.4088f, 17.7692f, 7.6154f, 17.5626f, 7.6154f, 17.3077f)
                curveTo(7.6154f, 17.0528f, 7.4088f, 16.8462f, 7.1539f, 16.8462f)
                curveTo(6.899f, 16.8462f, 6.6923f, 17.0528f, 6.6923f, 17.3077f)
                curveTo(6.6923f, 17.5626f, 6.899f, 17.7692f, 7.1539f, 17.7692f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This largest path holds one outer outline followed by three more closed
                // subpaths. With NonZero fill, an inner subpath leaves its area unfilled only
                // where its winding runs opposite to the outline around it; if it runs the same
                // way, that area stays filled.
                moveTo(7.8462f, 11.9999f)
                lineTo(10.3846f, 12.2308f)
                lineTo(10.7072f, 13.134f)
                lineTo(7.6154f, 12.6923f)
                horizontalLineTo(5.7693f)
                lineTo(5.077f, 12.3461f)
                lineTo(3.0f, 12.6923f)
                lineTo(3.4615f, 13.6154f)
                lineTo(5.3077f, 14.0769f)
                curveTo(5.3077f, 14.0769f, 5.355f, 14.0617f, 5.4376f, 14.0377f)
                curveTo(5.9503f, 13.768f, 6.5343f, 13.6154f, 7.1539f, 13.6154f)
                curveTo(7.5089f, 13.6154f, 7.8522f, 13.6655f, 8.1771f, 13.759f)
                lineTo(7.8463f, 14.6257f)
                curveTo(7.625f, 14.5688f, 7.3931f, 14.5385f, 7.154f, 14.5385f)
                // Arcs of radius 2.7692 around (7.154, 17.3077) trace most of a circle, from the
                // left at x 4.3848 to the right at x 9.9232, before the outline turns back towards
                // the body.
                curveTo(5.6246f, 14.5385f, 4.3848f, 15.7783f, 4.3848f, 17.3077f)
                curveTo(4.3848f, 18.8371f, 5.6246f, 20.0769f, 7.154f, 20.0769f)
                curveTo(8.6834f, 20.0769f, 9.9232f, 18.8371f, 9.9232f, 17.3077f)
                curveTo(9.9232f, 16.5098f, 9.5857f, 15.7907f, 9.0457f, 15.2853f)
                lineTo(9.6217f, 14.5612f)
                curveTo(10.2276f, 15.1059f, 10.6523f, 15.8483f, 10.7942f, 16.6868f)
                lineTo(14.1718f, 15.3734f)
                curveTo(14.1097f, 15.1051f, 14.077f, 14.8256f, 14.077f, 14.5385f)
                curveTo(14.077f, 13.6726f, 14.375f, 12.8763f, 14.8742f, 12.2466f)
                lineTo(15.5766f, 12.848f)
                curveTo(15.2157f, 13.3157f, 15.001f, 13.902f, 15.001f, 14.5385f)
                // The same construction runs round (17.7702, 14.5385) with radius 2.7692 for the
                // second large round part of the outline.
                curveTo(15.001f, 16.0679f, 16.2408f, 17.3077f, 17.7702f, 17.3077f)
                curveTo(19.2996f, 17.3077f, 20.5394f, 16.0679f, 20.5394f, 14.5385f)
                curveTo(20.5394f, 13.0091f, 19.2996f, 11.7692f, 17.7702f, 11.7692f)
                curveTo(17.3319f, 11.7692f, 16.9173f, 11.8711f, 16.5489f, 12.0524f)
                lineTo(16.1597f, 11.2145f)
                curveTo(16.6462f, 10.9785f, 17.1923f, 10.8462f, 17.7693f, 10.8462f)
                curveTo(18.4086f, 10.8462f, 19.01f, 11.0087f, 19.5344f, 11.2946f)
                curveTo(19.5868f, 11.3029f, 19.6154f, 11.3077f, 19.6154f, 11.3077f)
                curveTo(19.6154f, 11.3077f, 18.7335f, 9.923f, 16.6154f, 9.4615f)
                lineTo(14.4971f, 9.0f)
                lineTo(13.1538f, 8.0769f)
                lineTo(10.8461f, 8.0769f)
                lineTo(9.9231f, 7.3846f)
                curveTo(9.8286f, 7.3216f, 9.7314f, 7.2378f, 9.6299f, 7.1504f)
                curveTo(9.3774f, 6.9328f, 9.0984f, 6.6924f, 8.7692f, 6.6923f)
                curveTo(8.7048f, 6.6923f, 8.6413f, 6.6912f, 8.5792f, 6.6902f)
                curveTo(8.1962f, 6.6838f, 7.8605f, 6.6782f, 7.6154f, 6.9232f)
                curveTo(7.3993f, 7.1392f, 7.1924f, 7.9566f, 7.0447f, 8.5404f)
                curveTo(6.9977f, 8.7263f, 6.9566f, 8.8885f, 6.9231f, 9.0f)
                curveTo(6.7847f, 9.4615f, 6.6232f, 10.6153f, 6.7155f, 11.0769f)
                curveTo(6.8078f, 11.5384f, 7.3846f, 11.9999f, 7.8462f, 11.9999f)
                close()
                // The second subpath is a closed polygon of straight lines lying between about x
                // 9.0 and 13.15 and y 8.31 and 14.46.
                moveTo(12.6923f, 8.5385f)
                lineTo(13.1539f, 9.4615f)
                lineTo(12.2308f, 10.3846f)
                lineTo(13.1539f, 13.8461f)
                lineTo(12.3346f, 14.4606f)
                lineTo(11.5385f, 11.0769f)
                lineTo(9.0f, 10.3846f)
                lineTo(9.2308f, 8.3077f)
                lineTo(10.3846f, 9.0f)
                lineTo(12.6923f, 8.5385f)
                close()
                // The third and fourth subpaths are circles of radius 0.7693, centred exactly on
                // the two small dots drawn earlier, so each dot lies inside one of these rings.
                moveTo(17.7692f, 15.9231f)
                curveTo(17.0045f, 15.9231f, 16.3846f, 15.3032f, 16.3846f, 14.5385f)
                curveTo(16.3846f, 13.7738f, 17.0045f, 13.1538f, 17.7692f, 13.1538f)
                curveTo(18.5339f, 13.1538f, 19.1538f, 13.7738f, 19.1538f, 14.5385f)
                curveTo(19.1538f, 15.3032f, 18.5339f, 15.9231f, 17.7692f, 15.9231f)
                close()
                moveTo(8.5385f, 17.3077f)
                curveTo(8.5385f, 18.0724f, 7.9186f, 18.6923f, 7.1539f, 18.6923f)
                curveTo(6.3892f, 18.6923f, 5.7692f, 18.0724f, 5.7692f, 17.3077f)
                curveTo(5.7692f, 16.543f, 6.3892f, 15.9231f, 7.1539f, 15.9231f)
                curveTo(7.9186f, 15.9231f, 8.5385f, 16.543f, 8.5385f, 17.3077f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The final path is a straight-edged polygon. Its bottom edge runs along y = 21
                // from x 9.0001 to 21, on the viewport's lower margin, and its upper edge steps up
                // to (19.6154, 17.7692).
                moveTo(19.6154f, 17.7692f)
                lineTo(15.9231f, 18.6923f)
                lineTo(14.077f, 18.2308f)
                lineTo(12.6924f, 19.6154f)
                lineTo(11.3077f, 19.1538f)
                lineTo(9.0001f, 21.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(19.1538f)
                lineTo(19.6154f, 17.7692f)
                close()
            }
        }.build().also { atvIcon = it }
    }
