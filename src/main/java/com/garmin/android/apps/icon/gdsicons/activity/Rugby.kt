/*
 * Supplies the Rugby icon as a Compose ImageVector, built on first access and then returned from a
 * file-private cache. The getter on ActivityGroup never reads its receiver, so all instances share
 * the one vector. That vector is 24 by 24 and made of three black NonZero-filled paths drawn with
 * cubic curves and no stroke.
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
 * Returns rugbyIcon if it is already built; otherwise it builds the icon once, stores it and
 * returns it.
 */
val ActivityGroup.getRugbyIcon: ImageVector
    get() {
        if (rugbyIcon != null) {
            return rugbyIcon!!
        }
        // The default size matches the 24 unit viewport, so coordinates are dp at the default
        // size. autoMirror flips the drawing in right-to-left layouts.
        rugbyIcon = ImageVector.Builder(
            name = "Rugby",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // First shape: its last cubic curve ends at (17.0139, 6.9179), a few
                    // thousandths off the start. The lineTo below steps back to (17.0182, 6.9222)
                    // before close().
                    moveTo(17.0182f, 6.9222f)
                    curveTo(14.3498f, 3.6065f, 10.4445f, 1.9294f, 6.5307f, 2.0023f)
                    curveTo(6.3069f, 2.0023f, 6.0916f, 2.0366f, 5.8805f, 2.0795f)
                    curveTo(9.0217f, 3.169f, 11.9433f, 5.0949f, 14.2781f, 7.6557f)
                    curveTo(17.1786f, 10.8341f, 19.0067f, 14.7332f, 19.5514f, 18.8081f)
                    curveTo(19.5894f, 18.7009f, 19.6274f, 18.5979f, 19.6527f, 18.4821f)
                    curveTo(20.552f, 14.5616f, 19.716f, 10.2765f, 17.0139f, 6.9179f)
                    lineTo(17.0182f, 6.9222f)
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
            addPath(
                pathData = PathBuilder().apply {
                    // Second shape: five curves end at (4.6899, 2.6028). verticalLineTo(2.5985)
                    // then keeps x at 4.6899 and moves y to 2.5985, back onto the starting point.
                    moveTo(4.6899f, 2.5985f)
                    curveTo(4.0059f, 3.0746f, 3.5035f, 3.8038f, 3.3135f, 4.6746f)
                    curveTo(3.305f, 4.7217f, 3.2966f, 4.7646f, 3.2882f, 4.8118f)
                    curveTo(4.2339f, 8.6079f, 6.1549f, 12.2153f, 8.8654f, 15.2179f)
                    curveTo(11.1031f, 17.6972f, 13.7841f, 19.666f, 16.71f, 21.0f)
                    curveTo(17.5333f, 20.9528f, 18.2848f, 20.5796f, 18.8336f, 20.0049f)
                    curveTo(18.517f, 15.7198f, 16.6973f, 11.5676f, 13.6617f, 8.2434f)
                    curveTo(11.1918f, 5.5367f, 8.0464f, 3.5679f, 4.6899f, 2.6028f)
                    verticalLineTo(2.5985f)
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
            addPath(
                pathData = PathBuilder().apply {
                    // Third shape: four curves end at (8.2406, 15.797). horizontalLineTo(8.2448)
                    // then keeps y and moves x back to the start, closing the 0.0042 gap.
                    moveTo(8.2448f, 15.797f)
                    curveTo(5.8889f, 13.189f, 4.1115f, 10.135f, 3.018f, 6.8922f)
                    curveTo(2.8533f, 10.1092f, 3.8201f, 13.3992f, 5.986f, 16.0929f)
                    curveTo(8.2406f, 18.8896f, 11.3775f, 20.5196f, 14.6496f, 20.9142f)
                    curveTo(12.2853f, 19.5974f, 10.1152f, 17.8687f, 8.2406f, 15.797f)
                    horizontalLineTo(8.2448f)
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

        // Non-null, since the assignment above runs whenever the cache was empty.
        return rugbyIcon!!
    }

/**
 * Holds one value for the whole program and is hidden from other files. It stays null until
 * getRugbyIcon is first read.
 */
private var rugbyIcon: ImageVector? = null
