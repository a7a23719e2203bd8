/*
 * Builds a 24 by 24 vector image from two black paths and exposes it as an extension property on
 * ActivityGroup, caching the result in a file-private variable after the first read. Both paths
 * use even-odd filling, so the inner subpaths inside each outer outline show as holes.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Each read runs this getter, and only the cache check keeps the two paths from being rebuilt
 * every time.
 */
public val ActivityGroup.Squash: ImageVector
    get() {
        // Once an earlier read has filled the cache, the same ImageVector object is returned
        // without touching the Builder.
        if (`squash` != null) {
            return `squash`!!
        }
        // With a 24 unit viewport and a 24dp default size, one unit equals one dp. Setting
        // autoMirror lets the image flip in right-to-left layouts.
        `squash` = Builder(name = "Squash", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // The stroke is null, so the line width, cap, join and miter settings are inert.
            // Even-odd filling matters because this path holds two subpaths.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The first subpath is a closed outline of curves and short lines, reaching from
                // about (4.6, 2.6) out to about (21.0, 19.0).
                moveTo(6.1973f, 9.9255f)
                curveTo(4.6069f, 8.3358f, 4.6001f, 5.7623f, 6.182f, 4.181f)
                curveTo(7.764f, 2.5998f, 10.3387f, 2.6066f, 11.9252f, 4.2001f)
                lineTo(14.6181f, 6.8917f)
                curveTo(15.8397f, 8.1128f, 16.1203f, 9.9211f, 15.473f, 11.4129f)
                lineTo(15.4653f, 11.4206f)
                curveTo(15.4554f, 12.0065f, 15.6868f, 12.5739f, 16.1017f, 12.9886f)
                lineTo(20.1967f, 17.0818f)
                lineTo(20.9564f, 17.5127f)
                curveTo(21.0063f, 17.5396f, 21.0141f, 17.6009f, 20.9759f, 17.6391f)
                lineTo(19.6385f, 18.9759f)
                curveTo(19.6003f, 19.0141f, 19.539f, 19.0063f, 19.512f, 18.9564f)
                lineTo(19.1001f, 18.2162f)
                lineTo(14.9859f, 14.1039f)
                curveTo(14.571f, 13.6892f, 14.0033f, 13.4579f, 13.4095f, 13.4601f)
                lineTo(13.4057f, 13.464f)
                curveTo(11.9132f, 14.1187f, 10.1117f, 13.8382f, 8.8863f, 12.6133f)
                lineTo(6.1973f, 9.9255f)
                close()


                // The second subpath spans about x 13.9 to 15.7 and y 11.9 to 13.7. Wherever it
                // overlaps the first outline, even-odd filling leaves that area unfilled rather
                // than filled twice.
                moveTo(15.6705f, 13.6653f)
                curveTo(15.7011f, 13.6424f, 15.7087f, 13.6041f, 15.6741f, 13.5542f)
                lineTo(15.6664f, 13.5619f)
                curveTo(15.3433f, 13.0785f, 15.1731f, 12.45f, 15.1296f, 11.9558f)
                curveTo(15.1257f, 11.9367f, 15.1027f, 11.9366f, 15.1028f, 11.9519f)
                curveTo(15.1029f, 11.9846f, 15.1001f, 12.0145f, 15.097f, 12.0488f)
                curveTo(15.0965f, 12.0547f, 15.096f, 12.0607f, 15.0954f, 12.0668f)
                curveTo(15.0694f, 12.3693f, 15.0244f, 12.7521f, 14.8869f, 12.8896f)
                curveTo(14.7493f, 13.0271f, 14.3663f, 13.072f, 14.0637f, 13.0981f)
                curveTo(14.0254f, 13.098f, 13.9832f, 13.1017f, 13.9488f, 13.1054f)
                curveTo(13.9335f, 13.113f, 13.9373f, 13.1322f, 13.9527f, 13.1322f)
                curveTo(14.4432f, 13.1718f, 15.0758f, 13.3458f, 15.5594f, 13.6688f)
                curveTo(15.6093f, 13.6957f, 15.6476f, 13.6882f, 15.6705f, 13.6653f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Four curves trace a circle of radius 3.25 around (6.25, 17.75), going from
                // (6.25, 21.0) to (9.5, 17.75) and so on around. The control offset of 1.7949 is
                // 1.7949 / 3.25, about 0.552 of the radius, the usual cubic approximation of a
                // quarter circle.
                moveTo(6.25f, 21.0f)
                curveTo(8.0449f, 21.0f, 9.5f, 19.5449f, 9.5f, 17.75f)
                curveTo(9.5f, 15.9551f, 8.0449f, 14.5f, 6.25f, 14.5f)
                curveTo(4.4551f, 14.5f, 3.0f, 15.9551f, 3.0f, 17.75f)
                curveTo(3.0f, 19.5449f, 4.4551f, 21.0f, 6.25f, 21.0f)
                close()
                // A small loop about 1.5 units across is centered near (7.37, 16.53). Its distance
                // of about 1.66 from the circle's center, plus its 0.75 half-width, stays under
                // 3.25, so it lies inside the circle and shows as a hole.
                moveTo(6.6231f, 16.5387f)
                curveTo(6.6355f, 16.9527f, 6.9786f, 17.2837f, 7.3894f, 17.2779f)
                curveTo(7.8002f, 17.2722f, 8.123f, 16.9318f, 8.1106f, 16.5178f)
                curveTo(8.0981f, 16.1038f, 7.755f, 15.7728f, 7.3443f, 15.7786f)
                curveTo(6.9335f, 15.7844f, 6.6106f, 16.1247f, 6.6231f, 16.5387f)
                close()
                // A second loop of the same size is centered near (5.13, 18.97), also inside the
                // circle, so even-odd filling cuts it out as well.
                moveTo(5.1106f, 18.2221f)
                curveTo(5.5214f, 18.2163f, 5.8645f, 18.5473f, 5.8769f, 18.9613f)
                curveTo(5.8894f, 19.3753f, 5.5665f, 19.7156f, 5.1557f, 19.7214f)
                curveTo(4.745f, 19.7272f, 4.4019f, 19.3962f, 4.3894f, 18.9822f)
                curveTo(4.3769f, 18.5682f, 4.6998f, 18.2278f, 5.1106f, 18.2221f)
                close()
            }
        }.build()
        // The assertion holds because the cache was just assigned from build().
        return `squash`!!
    }

/**
 * This variable starts null and is set once by the Squash getter. It is private to this file, so
 * no other code can clear or replace it.
 */
private var `squash`: ImageVector? = null
