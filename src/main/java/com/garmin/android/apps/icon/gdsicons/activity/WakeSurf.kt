/*
 * Builds a 24 by 24 dp black vector icon from one filled path holding three closed subpaths. It
 * exposes the icon as an ActivityGroup extension property, cached in a file-private variable so
 * the builder runs only on the first read. All outlines share one NonZero path, so the winding
 * direction decides whether overlapping regions are filled.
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
 * Stays null until the WakeSurf getter first runs and assigns the built icon.
 */
private var wakeSurf: ImageVector? = null

public val ActivityGroup.WakeSurf: ImageVector
    get() {
        if (wakeSurf != null) {
            // The !! is needed because a mutable top-level var cannot be smart-cast after the null
            // check.
            return wakeSurf!!
        }
        wakeSurf = ImageVector.Builder(
            name = "WakeSurf", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            // The fill is opaque black, and with no stroke the line width, cap, join and miter
            // settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(21.9803f, 12.1909f)
                curveTo(21.228f, 12.2547f, 20.4883f, 12.4228f, 19.7824f, 12.6904f)
                lineTo(18.234f, 13.2898f)
                // The pen steps left from (18.234, 13.2898) to (18.1341, 13.2898), which is 0.0999
                // units.
                horizontalLineTo(18.1341f)
                curveTo(17.5347f, 12.9901f, 16.136f, 11.5416f, 14.8873f, 10.9422f)
                curveTo(13.6385f, 10.3427f, 12.1899f, 11.3418f, 12.1899f, 11.3418f)
                lineTo(12.5895f, 9.3937f)
                lineTo(14.5376f, 9.8932f)
                lineTo(17.6845f, 8.4446f)
                lineTo(18.1341f, 7.4956f)
                lineTo(14.4377f, 8.4446f)
                curveTo(13.8283f, 8.1395f, 13.1931f, 7.8888f, 12.5396f, 7.6954f)
                curveTo(11.9967f, 7.5892f, 11.4444f, 7.539f, 10.8912f, 7.5455f)
                curveTo(9.093f, 7.4456f, 7.5945f, 8.2448f, 6.046f, 9.044f)
                // x = 2.0 is the smallest coordinate in the icon, 2 units from the left edge of
                // the viewport.
                lineTo(2.0f, 9.7933f)
                lineTo(2.2997f, 10.5425f)
                // The pen moves along y = 10.5425 from x = 2.2997 to x = 6.2458.
                horizontalLineTo(6.2458f)
                lineTo(8.5935f, 9.4436f)
                lineTo(9.3427f, 12.2908f)
                lineTo(8.044f, 12.3907f)
                curveTo(7.1449f, 12.4407f, 6.7953f, 12.8403f, 7.045f, 13.4896f)
                lineTo(9.2928f, 18.0851f)
                curveTo(8.8932f, 18.3348f, 6.3457f, 20.2829f, 6.3457f, 20.2829f)
                curveTo(6.747f, 20.5879f, 7.2057f, 20.8088f, 7.6944f, 20.9323f)
                horizontalLineTo(7.8942f)
                curveTo(8.1939f, 20.9822f, 9.9921f, 20.5327f, 12.7893f, 18.9343f)
                // The control point's x of 22.3299 is the largest coordinate in the path. The
                // curve ends at the start point (21.9803, 12.1909), so close() adds nothing
                // visible.
                curveTo(17.9842f, 16.2369f, 22.3299f, 13.09f, 21.9803f, 12.1909f)
                close()
                // Where this outline overlaps the first one, the overlap is left unfilled only if
                // the two wind in opposite directions.
                moveTo(12.7394f, 15.9872f)
                lineTo(9.9921f, 17.7354f)
                lineTo(9.2928f, 14.5386f)
                lineTo(11.141f, 13.9891f)
                lineTo(11.7903f, 13.7893f)
                lineTo(14.3878f, 12.7903f)
                curveTo(15.3626f, 13.1655f, 16.3645f, 13.466f, 17.3848f, 13.6894f)
                curveTo(16.2359f, 14.2888f, 15.0371f, 14.7384f, 12.7394f, 15.9872f)
                close()
                // The third subpath is drawn only with cubic curves and closes on its start at
                // (11.7176, 6.1981).
                moveTo(11.7176f, 6.1981f)
                curveTo(12.2946f, 5.8093f, 12.5947f, 5.0693f, 12.4515f, 4.3884f)
                curveTo(12.3083f, 3.7076f, 11.7355f, 3.1511f, 11.0508f, 3.0277f)
                curveTo(10.3661f, 2.9043f, 9.6351f, 3.2257f, 9.2631f, 3.8137f)
                curveTo(8.8267f, 4.5037f, 8.9263f, 5.4556f, 9.5051f, 6.0344f)
                curveTo(10.0748f, 6.6041f, 11.0641f, 6.6385f, 11.7176f, 6.1981f)
                close()
            }
        }.build()
        // This is non-null because the built ImageVector was stored just above.
        return wakeSurf!!
    }
