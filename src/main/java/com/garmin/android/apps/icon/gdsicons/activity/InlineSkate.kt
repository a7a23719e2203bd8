/*
 * Defines a 24 by 24 black vector icon as an ActivityGroup extension property, built on first read
 * and then served from a file-private cache. The getter checks the cached ImageVector. Only when
 * it is null does it run the ImageVector.Builder with eleven filled paths, store the result and
 * return it. The paths are opaque black fills without stroke using the non-zero winding rule: a
 * small closed curve, two multi-segment outlines, then eight small circles, four in a horizontal
 * row and four along a diagonal. Compose paints the paths in declaration order, so later ones draw
 * over earlier ones where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and cached afterwards.
private var inlineSkate: ImageVector? = null

/**
 * Only this getter assigns the cached field, so the first read pays the cost of building all
 * eleven paths.
 */
public val ActivityGroup.InlineSkate: ImageVector
    get() {
        if (inlineSkate != null) {
            return inlineSkate!!
        }
        // With a 24-unit viewport at 24dp, one path unit is one dp at the default size; at 36dp
        // each unit becomes 1.5dp. autoMirror set to true flips the drawing horizontally in
        // right-to-left layouts.
        inlineSkate = Builder(name = "InlineSkate", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // The stroke is null, so the stroke width, cap, join and miter values are ignored and
            // only the fill shows.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Closed curved shape spanning about x 16.9 to 20.4 and y 3.2 to 6.2, drawn with
                // four cubic curves after a leftward step of 0.0056 units.
                moveTo(17.8158f, 6.2215f)
                horizontalLineTo(17.8102f)
                curveTo(18.8838f, 6.8326f, 20.2161f, 6.1775f, 20.3868f, 4.9498f)
                curveTo(20.4859f, 4.2726f, 20.1391f, 3.5679f, 19.539f, 3.2321f)
                curveTo(18.4654f, 2.6209f, 17.1331f, 3.2761f, 16.9624f, 4.5038f)
                curveTo(16.8633f, 5.181f, 17.2102f, 5.8857f, 17.8158f, 6.2215f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Lower-left outline of eleven commands, two of them curves; the final lineTo
                // lands on the start point (5.4104, 17.2027), so close() adds no extra edge.
                moveTo(5.4104f, 17.2027f)
                lineTo(5.4696f, 17.288f)
                curveTo(5.6314f, 17.5213f, 5.782f, 17.7385f, 6.3523f, 18.553f)
                lineTo(5.7833f, 19.6504f)
                lineTo(3.2755f, 16.0689f)
                lineTo(4.1774f, 15.4373f)
                curveTo(4.4259f, 15.7922f, 4.6214f, 16.0715f, 4.778f, 16.2956f)
                lineTo(7.5866f, 14.1329f)
                lineTo(9.9374f, 11.237f)
                lineTo(11.578f, 12.8721f)
                lineTo(8.7592f, 15.3992f)
                lineTo(5.4104f, 17.2027f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Largest outline, which also ends exactly on its start point (18.2452, 10.7415)
                // before close().
                moveTo(18.2452f, 10.7415f)
                lineTo(16.1586f, 9.2881f)
                lineTo(16.1531f, 9.2771f)
                lineTo(14.4024f, 10.8461f)
                lineTo(14.3638f, 10.8902f)
                lineTo(16.9954f, 14.4908f)
                lineTo(15.2094f, 18.502f)
                // The control points differ from the endpoints by under 0.002 in y, so this curve
                // draws as an almost straight horizontal edge from x 15.2094 to 16.5009 at y about
                // 18.50.
                curveTo(15.4481f, 18.5028f, 15.7855f, 18.5034f, 16.5009f, 18.5034f)
                lineTo(17.0735f, 19.599f)
                lineTo(12.7013f, 18.4979f)
                // Like the curve above, this one is nearly flat, running from x 12.7013 to 14.194
                // at y about 18.498.
                curveTo(13.4092f, 18.4979f, 13.8705f, 18.4982f, 14.194f, 18.4987f)
                lineTo(15.1291f, 14.744f)
                lineTo(12.7287f, 12.4427f)
                lineTo(10.7963f, 10.4607f)
                curveTo(10.4109f, 10.1139f, 10.4054f, 9.5083f, 10.7798f, 9.1504f)
                lineTo(12.2002f, 7.7906f)
                lineTo(12.3708f, 7.6254f)
                lineTo(12.3818f, 7.642f)
                // The second control point equals the end point (13.2297, 6.7721), so the curve
                // arrives there heading along the line from the first control point.
                curveTo(12.9379f, 7.0749f, 13.2297f, 6.7721f, 13.2297f, 6.7721f)
                lineTo(11.7983f, 6.1389f)
                lineTo(7.8178f, 6.1995f)
                lineTo(7.7462f, 5.3572f)
                lineTo(12.1616f, 4.7736f)
                lineTo(15.6411f, 5.7921f)
                lineTo(18.3608f, 9.0734f)
                lineTo(21.576f, 7.5098f)
                lineTo(21.9999f, 8.1099f)
                lineTo(18.2452f, 10.7415f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Circle of radius about 0.513 centred at (12.7681, 20.4379), drawn as four cubic
                // quarter arcs starting from its rightmost point; for example, 13.281 minus
                // 12.7681 gives 0.5129. The next three paths repeat this circle at centre x
                // 14.3068, 15.8454 and 17.3841, each about 1.54 units further right.
                moveTo(13.281f, 20.4379f)
                curveTo(13.281f, 20.7211f, 13.0514f, 20.9508f, 12.7681f, 20.9508f)
                curveTo(12.4849f, 20.9508f, 12.2553f, 20.7211f, 12.2553f, 20.4379f)
                curveTo(12.2553f, 20.1546f, 12.4849f, 19.925f, 12.7681f, 19.925f)
                curveTo(13.0514f, 19.925f, 13.281f, 20.1546f, 13.281f, 20.4379f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(14.3068f, 20.9508f)
                curveTo(14.59f, 20.9508f, 14.8197f, 20.7211f, 14.8197f, 20.4379f)
                curveTo(14.8197f, 20.1546f, 14.59f, 19.925f, 14.3068f, 19.925f)
                curveTo(14.0235f, 19.925f, 13.7939f, 20.1546f, 13.7939f, 20.4379f)
                curveTo(13.7939f, 20.7211f, 14.0235f, 20.9508f, 14.3068f, 20.9508f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(16.3583f, 20.4379f)
                curveTo(16.3583f, 20.7211f, 16.1287f, 20.9508f, 15.8454f, 20.9508f)
                curveTo(15.5622f, 20.9508f, 15.3325f, 20.7211f, 15.3325f, 20.4379f)
                curveTo(15.3325f, 20.1546f, 15.5622f, 19.925f, 15.8454f, 19.925f)
                curveTo(16.1287f, 19.925f, 16.3583f, 20.1546f, 16.3583f, 20.4379f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(17.3841f, 20.9508f)
                curveTo(17.6673f, 20.9508f, 17.8969f, 20.7211f, 17.8969f, 20.4379f)
                curveTo(17.8969f, 20.1546f, 17.6673f, 19.925f, 17.3841f, 19.925f)
                curveTo(17.1008f, 19.925f, 16.8712f, 20.1546f, 16.8712f, 20.4379f)
                curveTo(16.8712f, 20.7211f, 17.1008f, 20.9508f, 17.3841f, 20.9508f)
                close()
            }
            // The next four paths are circles of the same radius, about 0.513, with centres near
            // (2.51, 16.50), (3.40, 17.76), (4.28, 19.02) and (5.16, 20.28). Each step adds about
            // 0.88 to x and 1.26 to y, so they sit evenly along a diagonal line.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(2.807f, 16.9159f)
                curveTo(2.575f, 17.0784f, 2.2552f, 17.022f, 2.0927f, 16.79f)
                curveTo(1.9303f, 16.558f, 1.9866f, 16.2382f, 2.2187f, 16.0757f)
                curveTo(2.4507f, 15.9132f, 2.7705f, 15.9696f, 2.933f, 16.2016f)
                curveTo(3.0954f, 16.4337f, 3.039f, 16.7535f, 2.807f, 16.9159f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(2.9752f, 18.0504f)
                curveTo(3.1377f, 18.2824f, 3.4575f, 18.3388f, 3.6895f, 18.1763f)
                curveTo(3.9216f, 18.0139f, 3.978f, 17.6941f, 3.8155f, 17.462f)
                curveTo(3.653f, 17.23f, 3.3332f, 17.1736f, 3.1012f, 17.3361f)
                curveTo(2.8692f, 17.4985f, 2.8128f, 17.8183f, 2.9752f, 18.0504f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(4.5721f, 19.4367f)
                curveTo(4.34f, 19.5992f, 4.0202f, 19.5428f, 3.8578f, 19.3108f)
                curveTo(3.6953f, 19.0787f, 3.7517f, 18.7589f, 3.9837f, 18.5964f)
                curveTo(4.2157f, 18.434f, 4.5356f, 18.4904f, 4.698f, 18.7224f)
                curveTo(4.8605f, 18.9544f, 4.8041f, 19.2742f, 4.5721f, 19.4367f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(4.7403f, 20.5711f)
                curveTo(4.9028f, 20.8032f, 5.2226f, 20.8595f, 5.4546f, 20.6971f)
                curveTo(5.6866f, 20.5346f, 5.743f, 20.2148f, 5.5805f, 19.9828f)
                curveTo(5.4181f, 19.7507f, 5.0983f, 19.6944f, 4.8662f, 19.8568f)
                curveTo(4.6342f, 20.0193f, 4.5778f, 20.3391f, 4.7403f, 20.5711f)
                close()
            }
        }.build()
        // The assertion is satisfied by the assignment above, and later reads return this same
        // instance from the early-return branch.
        return inlineSkate!!
    }
