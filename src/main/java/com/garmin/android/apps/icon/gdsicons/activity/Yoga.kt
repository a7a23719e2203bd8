/*
 * Supplies a 24 by 24 vector icon as an extension property on ActivityGroup. It is built on first
 * read and cached in a file-private variable that later reads return. The builder adds two filled
 * black paths with identical settings. The first is a small closed ellipse near the top, from y
 * 3.0 to 7.65. The second is a larger outline of lines and cubic curves starting lower, at y
 * 8.8064, so the two shapes do not touch.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built icon. It is null until the getter first runs, and only that getter writes it.
 */
private var yoga: ImageVector? = null

public val ActivityGroup.Yoga: ImageVector
    get() {
        // Returns the cached vector, so the paths below are built at most once per stored
        // instance.
        yoga?.let {
            return it
        }

        // One viewport unit equals one dp at the 24dp default size. autoMirror flips the drawing
        // in right-to-left layouts.
        return Builder(name = "Yoga", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = true).apply {
            // Four quarter-arc cubics trace an ellipse centred at (11.9503, 5.3226). Its
            // horizontal radius is 14.2904 − 11.9503 = 2.3401 and its vertical radius is 7.6452 −
            // 5.3226 = 2.3226, so it is nearly a circle.
            path(fill = SolidColor(Color(0xff000000)), stroke = null, fillAlpha = 1f, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                moveTo(14.2904f, 5.3226f)
                curveTo(14.2904f, 6.6053f, 13.2427f, 7.6452f, 11.9503f, 7.6452f)
                curveTo(10.658f, 7.6452f, 9.6103f, 6.6053f, 9.6103f, 5.3226f)
                curveTo(9.6103f, 4.0399f, 10.658f, 3.0f, 11.9503f, 3.0f)
                curveTo(13.2427f, 3.0f, 14.2904f, 4.0399f, 14.2904f, 5.3226f)
                close()
            }
            // The second shape is a separate path, so its fill is computed independently of the
            // ellipse. It uses the same opaque black NonZero fill.
            path(fill = SolidColor(Color(0xff000000)), stroke = null, fillAlpha = 1f, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                // This tiny curve moves only about 0.02 units, to (19.1517, 19.589), and its first
                // control point equals its start point.
                moveTo(19.1693f, 19.5832f)
                curveTo(19.1693f, 19.5832f, 19.1576f, 19.589f, 19.1517f, 19.589f)
                curveTo(19.5378f, 19.7052f, 19.9357f, 21.0f, 18.4205f, 21.0f)
                // horizontalLineTo keeps y = 21, drawing the base leftward from x 18.4205 to
                // 8.4929, about 9.93 units.
                horizontalLineTo(8.4929f)
                lineTo(9.6512f, 19.8852f)
                lineTo(14.0388f, 19.2813f)
                lineTo(12.5762f, 18.12f)
                lineTo(8.4812f, 18.8226f)
                // The base continues on y = 21 from x 6.3868 to 5.1759. Between x 8.4929 and
                // 6.3868, the previous four segments cut a notch upward instead of following the
                // base.
                lineTo(6.3868f, 21.0f)
                horizontalLineTo(5.1759f)
                curveTo(4.0702f, 21.0f, 4.3218f, 19.9548f, 4.7839f, 19.6413f)
                curveTo(5.0706f, 19.4497f, 8.8907f, 16.5697f, 8.8907f, 16.5697f)
                curveTo(8.8907f, 16.5697f, 9.6161f, 16.0645f, 9.6161f, 15.5245f)
                // Runs straight up from y 15.5245 to 13.2484, a drop of 2.2761 at x = 9.6161.
                verticalLineTo(13.2484f)
                curveTo(9.6161f, 12.9174f, 9.4855f, 12.8535f, 9.1578f, 13.2484f)
                curveTo(9.111f, 13.3181f, 8.3934f, 14.1716f, 7.3521f, 15.1994f)
                curveTo(6.381f, 16.1632f, 4.626f, 17.2316f, 4.626f, 17.2316f)
                // The outline's end points span x 4.0 to 20.0. This lineTo reaches the left
                // extreme, and the later lineTo to (19.3623, 17.2432) leaves the right one.
                lineTo(4.0f, 16.6219f)
                curveTo(4.0f, 16.6219f, 5.4391f, 15.4606f, 6.7495f, 13.3877f)
                curveTo(8.3583f, 10.8387f, 9.8442f, 8.8064f, 9.8442f, 8.8064f)
                // This is the top edge at y = 8.8064, 4.2882 wide. It lies about 1.16 below the
                // ellipse's lowest point at y 7.6452.
                horizontalLineTo(14.1324f)
                curveTo(14.1324f, 8.8064f, 15.5715f, 10.8677f, 17.1861f, 13.4226f)
                curveTo(18.4965f, 15.4955f, 20.0f, 16.6335f, 20.0f, 16.6335f)
                lineTo(19.3623f, 17.2432f)
                curveTo(19.3623f, 17.2432f, 17.5956f, 16.0471f, 16.6362f, 15.211f)
                curveTo(15.8698f, 14.5374f, 15.0976f, 13.7419f, 14.7657f, 13.2484f)
                curveTo(14.5317f, 12.8768f, 14.2903f, 12.871f, 14.2903f, 13.1961f)
                verticalLineTo(15.5768f)
                curveTo(14.2904f, 16.0645f, 15.0976f, 16.5813f, 15.0976f, 16.5813f)
                // The last segment lands back on the start point (19.1693, 19.5832), so close()
                // adds no length.
                lineTo(19.1693f, 19.5832f)
                close()
            }
        }
            .build().also { yoga = it }
    }
