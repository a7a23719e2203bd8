/*
 * Builds a 24 by 24 filled vector icon as an extension property on ActivityGroup and caches it in
 * a private file-level variable on first read. Three separate black paths are added in order, each
 * with explicit alpha, stroke and fill-type settings. The stroke width is zero and no stroke brush
 * is given, so only the fills appear. The two corner paths use non-zero filling, while the central
 * path uses even-odd filling so that its inner subpath is cut out of the outer outline. Paired
 * coordinates mirror each other through the viewport centre (12, 12).
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access, then reused.
private var footballIcon: ImageVector? = null

val ActivityGroup.Football: ImageVector
    get() {
        // Returns the cached vector early once one has been stored; the first read falls through
        // and builds it.
        footballIcon?.let { return it }

        // Matching 24 viewport units to 24 dp keeps path coordinates equal to dp at default size,
        // and autoMirror flips the icon horizontally in right-to-left layouts.
        return ImageVector.Builder(
            name = "Football",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // First path is a straight edge from (14.1594, 3.0627) to (20.936, 9.8403),
                    // closed by two cubic curves back to the start, giving a filled cap in the
                    // upper-right corner.
                    moveTo(14.1594f, 3.0627f)
                    lineTo(20.936f, 9.8403f)
                    curveTo(21.3101f, 6.487f, 19.9226f, 4.0763f, 19.9226f, 4.0763f)
                    curveTo(19.9226f, 4.0763f, 17.5122f, 2.6933f, 14.1594f, 3.0627f)
                    close()
                }.nodes,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineMiter = 4f,
            )
            addPath(
                pathData = PathBuilder().apply {
                    // Second path mirrors the first through (12, 12). Its end point comes from 24
                    // - 14.1594 = 9.8406 and 24 - 3.0627 = 20.9373, and its start point from 24 -
                    // 20.936 = 3.064 and 24 - 9.8403 = 14.1597.
                    moveTo(3.064f, 14.1597f)
                    curveTo(2.6899f, 17.513f, 4.0774f, 19.9237f, 4.0774f, 19.9237f)
                    curveTo(4.0774f, 19.9237f, 6.4878f, 21.3067f, 9.8406f, 20.9373f)
                    lineTo(3.064f, 14.1597f)
                    close()
                }.nodes,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineMiter = 4f,
            )
            addPath(
                pathData = PathBuilder().apply {
                    // Outer outline of the central shape visits (3.6441, 12.1857), (11.8143,
                    // 20.3571) and (20.3559, 11.8143) before returning to its start. Two of its
                    // sides are curves and two are straight edges.
                    moveTo(12.1857f, 3.6429f)
                    curveTo(10.5331f, 4.1582f, 8.7412f, 5.1564f, 6.9493f, 6.9486f)
                    curveTo(5.1574f, 8.7407f, 4.1547f, 10.5329f, 3.6441f, 12.1857f)
                    lineTo(11.8143f, 20.3571f)
                    curveTo(13.4669f, 19.8418f, 15.2588f, 18.8436f, 17.0507f, 17.0514f)
                    curveTo(18.8426f, 15.2593f, 19.8453f, 13.4671f, 20.3559f, 11.8143f)
                    lineTo(12.1857f, 3.6429f)
                    close()
                    // Inner subpath of twenty lineTo segments lies inside the outline, between
                    // about 8.8 and 15.2 on both axes. Because this path uses EvenOdd, the area it
                    // encloses is covered twice and is left unfilled, which makes the cut-out.
                    moveTo(12.3207f, 9.373f)
                    lineTo(11.4117f, 10.2821f)
                    lineTo(12.1102f, 10.9807f)
                    lineTo(10.9809f, 12.1102f)
                    lineTo(10.3159f, 11.445f)
                    lineTo(9.4069f, 12.3542f)
                    lineTo(10.0719f, 13.0193f)
                    lineTo(8.8185f, 14.2728f)
                    lineTo(9.7275f, 15.182f)
                    lineTo(10.9809f, 13.9284f)
                    lineTo(11.6794f, 14.627f)
                    lineTo(12.5884f, 13.7179f)
                    lineTo(11.8899f, 13.0193f)
                    lineTo(13.0192f, 11.8898f)
                    lineTo(13.6842f, 12.555f)
                    lineTo(14.5932f, 11.6458f)
                    lineTo(13.9282f, 10.9807f)
                    lineTo(15.1815f, 9.7272f)
                    lineTo(14.2725f, 8.818f)
                    lineTo(13.0192f, 10.0715f)
                    lineTo(12.3207f, 9.373f)
                    close()
                }.nodes,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineMiter = 4f,
            )
        }.build().also {
            // Stores the finished vector so that later reads of Football skip the builder.
            footballIcon = it
        }
    }
