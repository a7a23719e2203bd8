/*
 * Supplies the Row icon as a Compose ImageVector that is built once and then reused. The getter on
 * ActivityGroup checks a file-private cache. On the first call it builds a 24 by 24 vector from
 * two black filled paths and stores it there, and later calls return that stored instance. The
 * receiver is never read, so every ActivityGroup shares the same cached vector.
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
 * Built lazily: the first access pays for path construction, and each later access is only a null
 * check and a read of rowIcon.
 */
val ActivityGroup.getRowIcon: ImageVector
    get() {
        if (rowIcon != null) {
            return rowIcon!!
        }
        // Viewport and default size are both 24, so one path unit draws as one dp at the default
        // size. autoMirror true lets Compose flip the drawing horizontally in right-to-left
        // layouts.
        rowIcon = ImageVector.Builder(
            name = "Row",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // First shape: a small closed outline of five cubic curves. The last curve ends
            // exactly on the starting point (12.9593, 5.5311), so close() adds no visible segment.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(12.9593f, 5.5311f)
                    curveTo(13.4268f, 6.0676f, 14.2057f, 6.2901f, 14.886f, 6.0815f)
                    curveTo(15.5664f, 5.873f, 16.0868f, 5.2521f, 16.1733f, 4.5458f)
                    curveTo(16.2749f, 3.7169f, 15.785f, 2.9023f, 15.0051f, 2.6035f)
                    curveTo(14.2253f, 2.3047f, 13.3165f, 2.5833f, 12.8382f, 3.2678f)
                    curveTo(12.3598f, 3.9524f, 12.4106f, 4.9015f, 12.9593f, 5.5311f)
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
            // Second shape: a polygon made only of straight segments, which returns to its
            // starting point (13.5774, 7.2858) before close(). Both paths use NonZero filling,
            // opaque black (alpha byte ff) and a null stroke, so the stroke width, cap, join and
            // miter values draw nothing.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(13.5774f, 7.2858f)
                    lineTo(15.6281f, 8.8632f)
                    lineTo(18.1604f, 8.4709f)
                    lineTo(18.8355f, 7.2332f)
                    lineTo(19.8872f, 7.759f)
                    lineTo(17.2442f, 12.6044f)
                    lineTo(17.8365f, 12.4913f)
                    lineTo(21.9904f, 13.5429f)
                    lineTo(21.7801f, 14.5946f)
                    lineTo(17.8365f, 13.5955f)
                    lineTo(16.5719f, 13.8369f)
                    lineTo(15.783f, 15.2834f)
                    lineTo(17.8364f, 14.91f)
                    lineTo(21.5171f, 15.8039f)
                    lineTo(21.3068f, 16.8555f)
                    lineTo(17.8364f, 15.9617f)
                    lineTo(15.1313f, 16.4781f)
                    lineTo(13.795f, 18.9279f)
                    lineTo(14.1033f, 19.8526f)
                    lineTo(12.4732f, 22.4817f)
                    lineTo(10.4226f, 21.4301f)
                    lineTo(12.0f, 18.801f)
                    lineTo(12.6427f, 18.5868f)
                    lineTo(13.6373f, 16.7633f)
                    lineTo(12.0525f, 17.0659f)
                    lineTo(6.7945f, 15.9617f)
                    lineTo(2.7457f, 16.8555f)
                    lineTo(2.4828f, 15.8039f)
                    lineTo(6.7945f, 14.8575f)
                    lineTo(12.0525f, 15.9617f)
                    lineTo(14.2972f, 15.5535f)
                    lineTo(15.0779f, 14.1221f)
                    lineTo(12.0526f, 14.6997f)
                    lineTo(6.7945f, 13.5955f)
                    lineTo(2.2726f, 14.6471f)
                    lineTo(2.0096f, 13.5955f)
                    lineTo(6.7945f, 12.4913f)
                    lineTo(12.0526f, 13.5955f)
                    lineTo(15.7502f, 12.8896f)
                    lineTo(17.4765f, 9.7247f)
                    lineTo(15.1549f, 10.3881f)
                    lineTo(13.5774f, 9.8097f)
                    lineTo(12.2103f, 12.1758f)
                    lineTo(8.8452f, 11.4397f)
                    lineTo(11.4216f, 6.1816f)
                    lineTo(13.5774f, 7.2858f)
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

        // Non-null here because, when the cache was empty, the assignment above always runs before
        // this line.
        return rowIcon!!
    }

/**
 * Top-level and private to this file, so it holds one value for the whole program and no other
 * file can see it. It stays null until getRowIcon is first read.
 */
private var rowIcon: ImageVector? = null
