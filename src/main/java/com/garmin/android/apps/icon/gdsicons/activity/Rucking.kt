/*
 * Supplies the Rucking icon as a Compose ImageVector that is built on first use and cached in a
 * file-private variable for later calls. The getter on ActivityGroup ignores its receiver, so all
 * instances share one vector. The vector is 24 by 24 and is made of four black filled paths with
 * no stroke. The paths combine cubic curves with straight, vertical and horizontal lines.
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

/**
 * Check-then-build getter: returns ruckingIcon when it is set, and otherwise builds it, stores it
 * and returns it.
 */
val ActivityGroup.getRuckingIcon: ImageVector
    get() {
        if (ruckingIcon != null) {
            return ruckingIcon!!
        }
        // Uses the same 24 by 24 viewport and default size as the Row and Rugby icons, so path
        // coordinates map one to one onto dp. autoMirror flips the drawing in right-to-left
        // layouts.
        ruckingIcon = ImageVector.Builder(
            name = "Rucking",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // First shape: a rounded bar running from about x 5.4 to 9.1. The two lineTo calls
            // form its straight sides, pairs of cubic curves form its ends, and it closes back at
            // (5.3996, 10.891).
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(5.3996f, 10.891f)
                    curveTo(5.5725f, 10.3664f, 6.1281f, 10.0846f, 6.6406f, 10.2616f)
                    lineTo(8.5277f, 10.9131f)
                    curveTo(9.0402f, 11.09f, 9.3155f, 11.6587f, 9.1426f, 12.1832f)
                    curveTo(8.9697f, 12.7078f, 8.4141f, 12.9896f, 7.9016f, 12.8127f)
                    lineTo(6.0146f, 12.1611f)
                    curveTo(5.5021f, 11.9842f, 5.2268f, 11.4155f, 5.3996f, 10.891f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xff000000)),
                pathFillType = PathFillType.NonZero,
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // Second shape: ten cubic curves tracing a closed loop that spans x 13.8223 to 16.979
            // and y 1.969 to 5.2, starting and ending at (15.3855, 5.2). It uses EvenOdd filling;
            // for a loop that does not cross itself, this fills the same area as NonZero.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(15.3855f, 5.2f)
                    curveTo(15.6947f, 5.2f, 15.9969f, 5.1062f, 16.254f, 4.9303f)
                    curveTo(16.5111f, 4.7545f, 16.7114f, 4.5047f, 16.8297f, 4.2123f)
                    curveTo(16.9481f, 3.9199f, 16.979f, 3.5982f, 16.9187f, 3.2879f)
                    curveTo(16.8584f, 2.9775f, 16.7095f, 2.6924f, 16.4909f, 2.4686f)
                    curveTo(16.2723f, 2.2449f, 15.9937f, 2.0925f, 15.6905f, 2.0307f)
                    curveTo(15.3873f, 1.969f, 15.0729f, 2.0007f, 14.7873f, 2.1218f)
                    curveTo(14.5017f, 2.2429f, 14.2575f, 2.448f, 14.0858f, 2.7111f)
                    curveTo(13.914f, 2.9742f, 13.8223f, 3.2836f, 13.8223f, 3.6f)
                    curveTo(13.8223f, 4.0244f, 13.987f, 4.4313f, 14.2802f, 4.7314f)
                    curveTo(14.5733f, 5.0314f, 14.9709f, 5.2f, 15.3855f, 5.2f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xff000000)),
                pathFillType = PathFillType.EvenOdd,
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // Third shape: a straight edge runs from (9.2528, 10.3655) to (12.4273, 3.2834), then
            // curves lead back. The first curve's first control point equals its start point, and
            // the last lineTo returns to the start before close().
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(9.2528f, 10.3655f)
                    lineTo(12.4273f, 3.2834f)
                    curveTo(12.4273f, 3.2834f, 11.399f, 2.9149f, 10.6441f, 3.0442f)
                    curveTo(9.8892f, 3.1734f, 9.4896f, 3.4172f, 8.6499f, 4.2222f)
                    curveTo(7.8102f, 5.0272f, 6.7261f, 7.1462f, 6.5703f, 8.2528f)
                    curveTo(6.4146f, 9.3593f, 7.0353f, 9.6155f, 7.7267f, 9.8808f)
                    lineTo(9.2528f, 10.3655f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xff000000)),
                pathFillType = PathFillType.EvenOdd,
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
            // Fourth shape: verticalLineTo and horizontalLineTo keep the other coordinate of the
            // current point. For example, verticalLineTo(21.4118) moves from (3.6499, 19.9412) to
            // (3.6499, 21.4118).
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(3.6499f, 19.9412f)
                    verticalLineTo(21.4118f)
                    lineTo(9.397f, 22.0f)
                    lineTo(12.8453f, 19.9412f)
                    // Runs from (12.8453, 19.9412) to (20.3166, 19.9412), and the verticalLineTo
                    // after it goes to (20.3166, 18.4706).
                    horizontalLineTo(20.3166f)
                    verticalLineTo(18.4706f)
                    horizontalLineTo(14.9999f)
                    lineTo(15.3855f, 14.1441f)
                    lineTo(13.4315f, 11.9f)
                    lineTo(14.7505f, 8.9f)
                    lineTo(15.4344f, 10.35f)
                    lineTo(18.5033f, 10.9088f)
                    lineTo(18.7907f, 10.35f)
                    lineTo(16.3625f, 9.05f)
                    lineTo(15.1901f, 6.15f)
                    lineTo(12.7964f, 5.25f)
                    lineTo(10.3539f, 11.05f)
                    curveTo(10.2717f, 11.24f, 10.2463f, 11.4506f, 10.2811f, 11.6554f)
                    curveTo(10.3159f, 11.8601f, 10.4092f, 12.0496f, 10.5493f, 12.2f)
                    lineTo(14.0696f, 15.0265f)
                    lineTo(14.0816f, 18.4706f)
                    horizontalLineTo(12.4143f)
                    lineTo(8.8881f, 20.3474f)
                    lineTo(11.6729f, 16.25f)
                    lineTo(11.8683f, 15.45f)
                    lineTo(10.2562f, 13.55f)
                    lineTo(9.9631f, 15.8f)
                    lineTo(7.9777f, 20.3103f)
                    // Ends on the starting point (3.6499, 19.9412), so close() only seals the
                    // outline. Unlike the two paths before it, this path uses NonZero filling.
                    lineTo(3.6499f, 19.9412f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xff000000)),
                pathFillType = PathFillType.NonZero,
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()

        // Always non-null, because the builder result is assigned above whenever the cache was
        // empty.
        return ruckingIcon!!
    }

/**
 * A program-wide cache, private to this file, that stays null until getRuckingIcon is first read.
 */
private var ruckingIcon: ImageVector? = null
