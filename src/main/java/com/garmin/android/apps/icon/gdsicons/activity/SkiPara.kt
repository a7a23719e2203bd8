/*
 * Provides the `ActivityGroup.SkiPara` icon as a lazily built, cached Compose vector image. On the
 * first read, the getter builds four opaque black, non-zero-filled paths on a 24 by 24 viewport,
 * stores the image in a file-private variable, and returns it. Every later read skips the build
 * and returns the stored instance. The flow matches the other icon getters in this package: check
 * the cache, build on a miss, then return the cached value.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built image between reads. It stays null until the getter first runs, and only this
 * file can assign it.
 */
private var skiPara: ImageVector? = null

/**
 * Takes the early return when the cache is filled. Otherwise, it falls through to build and store
 * the vector.
 */
public val ActivityGroup.SkiPara: ImageVector get() {
    if (skiPara != null) {
        return skiPara!!
    }
    // The default size of 24 dp equals the 24-unit viewport, so path coordinates read directly as
    // dp at default size. autoMirror flips the drawing in right-to-left layouts, mapping x to 24 −
    // x, for example 4.3374 to 19.6626.
    skiPara = Builder(name = "SkiPara", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        // Four cubic segments return to the start point (17.7912, 6.6472), closing a rounded
        // outline. The stroke is null, so only the fill is drawn, and the stroke width, cap, join
        // and miter values have no visible effect.
        addPath(pathData = PathData {
            moveTo(17.7912f, 6.6472f)
            curveTo(18.7486f, 6.6015f, 19.4877f, 5.7883f, 19.4419f, 4.8309f)
            curveTo(19.3962f, 3.8734f, 18.583f, 3.1344f, 17.6256f, 3.1801f)
            curveTo(16.6682f, 3.2259f, 15.9291f, 4.0391f, 15.9748f, 4.9965f)
            curveTo(16.0206f, 5.9539f, 16.8338f, 6.6929f, 17.7912f, 6.6472f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
        // Closed outline made only of straight segments. horizontalLineTo(20.9222) moves from
        // (20.0838, 19.7441) to (20.9222, 19.7441) before the line to (22.0, 20.2231).
        addPath(pathData = PathData {
            moveTo(12.3804f, 13.4174f)
            lineTo(17.2338f, 14.7816f)
            lineTo(18.3366f, 17.3072f)
            lineTo(15.155f, 15.8477f)
            lineTo(14.5706f, 17.2978f)
            lineTo(20.0838f, 19.7441f)
            horizontalLineTo(20.9222f)
            lineTo(22.0f, 20.2231f)
            lineTo(20.0838f, 20.8219f)
            lineTo(14.2126f, 18.1859f)
            lineTo(14.2116f, 18.1885f)
            lineTo(12.8467f, 17.6384f)
            lineTo(12.8691f, 17.5827f)
            lineTo(7.4249f, 15.1383f)
            lineTo(8.2116f, 14.4763f)
            lineTo(13.2246f, 16.7006f)
            lineTo(13.8159f, 15.2334f)
            lineTo(11.3072f, 14.0825f)
            lineTo(11.7156f, 11.6141f)
            lineTo(12.3804f, 13.4174f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
        // Straight segments mixed with four cubic curves. Each curveTo starts at the previous end
        // point, so the first curve begins at (13.4835, 8.1946) and ends at (13.0244, 9.6023)
        // before the next curve continues from there.
        addPath(pathData = PathData {
            moveTo(13.863f, 6.4616f)
            lineTo(10.878f, 7.9738f)
            lineTo(10.2616f, 10.4917f)
            lineTo(10.2948f, 10.479f)
            lineTo(4.632f, 15.1885f)
            lineTo(4.3374f, 16.5554f)
            lineTo(11.684f, 10.4539f)
            lineTo(11.7082f, 9.3035f)
            lineTo(11.2078f, 9.7196f)
            lineTo(11.7082f, 8.5483f)
            lineTo(13.4835f, 8.1946f)
            curveTo(13.3696f, 8.7023f, 13.1925f, 9.1642f, 13.0244f, 9.6023f)
            curveTo(12.691f, 10.4718f, 12.3933f, 11.2481f, 12.6964f, 12.1046f)
            curveTo(13.0674f, 13.1529f, 13.5762f, 13.2188f, 14.1435f, 13.2922f)
            curveTo(14.2321f, 13.3037f, 14.3221f, 13.3153f, 14.4133f, 13.3309f)
            lineTo(17.8471f, 14.0667f)
            lineTo(19.6866f, 18.6042f)
            lineTo(20.4224f, 17.7458f)
            lineTo(18.7055f, 12.8404f)
            lineTo(15.9883f, 11.1165f)
            lineTo(18.0072f, 8.084f)
            lineTo(17.394f, 7.6624f)
            lineTo(15.149f, 6.2181f)
            lineTo(14.6585f, 6.2181f)
            lineTo(13.863f, 6.4616f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
        // Small closed quadrilateral whose last lineTo returns to the start point (2.0, 11.7201),
        // so close() adds no visible edge.
        addPath(pathData = PathData {
            moveTo(2.0f, 11.7201f)
            lineTo(5.6333f, 13.3322f)
            lineTo(4.8571f, 13.9854f)
            lineTo(2.479f, 12.9177f)
            lineTo(2.0f, 11.7201f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
    }
    .build()
    // Safe to assert non-null here, since the variable was assigned by the build just above on a
    // cache miss or found non-null on a hit.
    return skiPara!!
}
