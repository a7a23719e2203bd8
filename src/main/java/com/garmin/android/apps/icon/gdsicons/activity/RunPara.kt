/*
 * Assembles a 24-by-24 vector image from five filled outlines on the first request and keeps it in
 * a private top-level variable, so later calls return the stored ImageVector without rebuilding.
 * The getter checks that variable first. Otherwise it configures the builder, adds each outline
 * with path, and stores the built result through also before returning it. Two outlines use the
 * even-odd fill rule. This matters for the last outline, which holds an outer and an inner loop:
 * even-odd leaves the inner loop unpainted.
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

/**
 * Stays null until the first build finishes; after that the getter returns it directly.
 */
private var runParaIcon: ImageVector? = null

public fun ActivityGroup.getRunParaIcon(): ImageVector {
    val current = runParaIcon
    if (current != null) {
        return current
    }
    // One path unit equals one dp at the 24dp default size. autoMirror flips the image
    // horizontally in right-to-left layouts.
    return ImageVector.Builder(
        name = "RunPara",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // This outline is a single loop, so even-odd fills it the same as non-zero unless the loop
        // crosses itself.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(19.9192f, 7.1619f)
            curveTo(20.5341f, 7.1602f, 21.1359f, 6.8747f, 21.5261f, 6.3994f)
            curveTo(21.9163f, 5.9241f, 22.0793f, 5.2783f, 21.9612f, 4.6748f)
            curveTo(21.8137f, 3.9258f, 21.2689f, 3.3092f, 20.5369f, 3.0885f)
            curveTo(19.882f, 2.8911f, 19.1425f, 3.0394f, 18.6142f, 3.4739f)
            curveTo(18.086f, 3.9085f, 17.798f, 4.6055f, 17.8655f, 5.2862f)
            curveTo(17.8992f, 5.6266f, 18.0164f, 5.9534f, 18.2065f, 6.2377f)
            // This curve ends at x 19.9359, which is 0.0167 to the right of the start at the same
            // y of 7.1619. The horizontal line closes that gap before close().
            curveTo(18.5867f, 6.8063f, 19.2518f, 7.1617f, 19.9359f, 7.1619f)
            horizontalLineTo(19.9192f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // A parallelogram: top edge 7.2333 long at y 7.9464, and bottom edge the same length
            // at y 9.0592, shifted 0.5564 to the right over 1.1128 of height.
            moveTo(2.0f, 7.9464f)
            horizontalLineTo(9.2333f)
            lineTo(9.7897f, 9.0592f)
            horizontalLineTo(2.5564f)
            lineTo(2.0f, 7.9464f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Same slant as the previous shape, 0.5564 across over 1.1128 down, but only 5.8423
            // long and starting 1.4828 further right.
            moveTo(3.4828f, 10.172f)
            horizontalLineTo(9.3251f)
            lineTo(9.8815f, 11.2848f)
            horizontalLineTo(4.0392f)
            lineTo(3.4828f, 10.172f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // A polygon with two curved stretches that returns to (15.4234, 5.2423) before
            // close(). The second curve repeats its end point as its second control point.
            moveTo(15.4234f, 5.2423f)
            lineTo(17.3263f, 7.8574f)
            lineTo(16.0688f, 9.688f)
            lineTo(14.8392f, 11.6855f)
            lineTo(20.1028f, 12.4645f)
            lineTo(17.1816f, 20.065f)
            horizontalLineTo(16.1467f)
            lineTo(17.3319f, 14.1337f)
            lineTo(15.1879f, 14.1055f)
            curveTo(14.2613f, 12.4735f, 12.5334f, 11.3561f, 10.5392f, 11.2881f)
            curveTo(11.4723f, 9.9412f, 13.5483f, 6.7446f, 13.5483f, 6.7446f)
            lineTo(11.3616f, 5.8432f)
            lineTo(7.5057f, 6.5276f)
            lineTo(6.8158f, 5.6262f)
            lineTo(11.1891f, 4.3521f)
            lineTo(15.4234f, 5.2423f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            // The outer loop is four arcs around roughly (10.36, 16.85) with a radius of about
            // 4.45, running from the top point (10.3565, 12.3977) toward the right point (14.8078,
            // 16.8489).
            moveTo(10.3565f, 12.3977f)
            curveTo(8.5753f, 12.3977f, 6.9258f, 13.4998f, 6.2441f, 15.1455f)
            curveTo(5.5624f, 16.7912f, 5.9495f, 18.7369f, 7.209f, 19.9964f)
            curveTo(8.4686f, 21.256f, 10.4143f, 21.643f, 12.06f, 20.9613f)
            curveTo(13.7057f, 20.2797f, 14.8078f, 18.6302f, 14.8078f, 16.8489f)
            curveTo(14.8093f, 15.6794f, 14.3327f, 14.5267f, 13.5057f, 13.6997f)
            curveTo(12.6787f, 12.8728f, 11.5261f, 12.3962f, 10.3565f, 12.3977f)
            close()
            // The inner loop, also about (10.36, 16.85) at its middle, sits wholly inside the
            // outer one. Under even-odd, a ray from the centre crosses two boundaries, an even
            // count, so the centre stays unpainted. A point between the loops crosses one boundary
            // and is painted, leaving a ring.
            moveTo(12.1352f, 14.1864f)
            curveTo(13.2011f, 14.8963f, 13.7487f, 16.2133f, 13.5002f, 17.4695f)
            curveTo(13.2518f, 18.7257f, 12.2441f, 19.7352f, 10.9883f, 19.9858f)
            curveTo(9.7325f, 20.2365f, 8.4145f, 19.6913f, 7.7029f, 18.6267f)
            curveTo(6.8668f, 17.376f, 7.0328f, 15.6563f, 8.0983f, 14.589f)
            curveTo(9.1637f, 13.5216f, 10.8832f, 13.3526f, 12.1352f, 14.1864f)
            close()
        }
    }.build().also { runParaIcon = it }
}
