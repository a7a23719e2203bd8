/*
 * Builds a 24 by 24 vector icon from two filled black paths the first time the GolfGroup extension
 * property is read, keeps it in a file-private variable and returns that stored instance on later
 * reads. The first path is one long closed contour made of several parts: a vertical strip ending
 * in a rounded base, a triangular shape to the right of the strip's top, and a lower-left figure
 * with two narrow spurs reaching y 22 and a thin spur slanting left. The second path is a circle
 * above and to the left of the strip. autoMirror is on, so Compose flips the drawing horizontally
 * in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup

/**
 * Null until the first read; afterwards it holds the built icon, which is reused instead of
 * rebuilt.
 */
private var cachedVirtualCaddie: ImageVector? = null

val GolfGroup.VirtualCaddie: ImageVector
    get() {
        // A stored icon is returned straight away.
        if (cachedVirtualCaddie != null) {
            return cachedVirtualCaddie!!
        }
        // The viewport and the default size are both 24, so path coordinates map one to one onto
        // dp at the default size.
        cachedVirtualCaddie = ImageVector.Builder(
            name = "VirtualCaddie",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // A single contour filled with non-zero winding, so its parts fill as one outline
            // rather than cutting holes in each other.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts at the top of the strip. The following curves trace the triangular shape
                // out to (21.925, 5.7) and down to (19.615, 11.62), then return to the strip's
                // right edge at x 14.745.
                moveTo(14.715f, 2.335f)
                curveTo(19.825f, 5.2f, 21.925f, 5.7f, 21.925f, 5.7f)
                curveTo(20.035f, 9.43f, 19.615f, 11.62f, 19.615f, 11.62f)
                curveTo(19.385f, 11.515f, 16.38f, 10.1f, 15.805f, 9.67f)
                curveTo(15.655f, 9.555f, 15.58f, 9.46f, 15.58f, 9.375f)
                curveTo(15.445f, 9.335f, 15.325f, 8.465f, 15.29f, 8.16f)
                curveTo(15.1102f, 8.1277f, 14.9277f, 8.1126f, 14.745f, 8.115f)
                // The right edge of the strip runs down to y 21.025. With the left edge at x
                // 13.745, the strip is 1 unit wide.
                verticalLineTo(21.025f)
                // These three curves form the rounded base, about 3 units across (12.745 to
                // 15.745) and reaching down to y 21.995.
                curveTo(15.32f, 21.095f, 15.745f, 21.22f, 15.745f, 21.495f)
                curveTo(15.745f, 21.77f, 15.075f, 21.995f, 14.245f, 21.995f)
                curveTo(13.415f, 21.995f, 12.745f, 21.715f, 12.745f, 21.495f)
                curveTo(12.745f, 21.275f, 13.16f, 21.095f, 13.745f, 21.025f)
                verticalLineTo(11.18f)
                // Leaves the strip at y 11.18 and heads left. From here the contour outlines the
                // lower-left figure before climbing back up the strip's left edge.
                curveTo(12.915f, 10.895f, 10.245f, 10.015f, 10.245f, 10.18f)
                verticalLineTo(10.535f)
                curveTo(10.2409f, 11.228f, 10.2743f, 11.9206f, 10.345f, 12.61f)
                // The first narrow spur ends on y 22, between x 10.38 and 11.205.
                lineTo(11.205f, 22.0f)
                horizontalLineTo(10.38f)
                lineTo(9.03f, 15.095f)
                // Small curves round off the notch between the two spurs near (8.53, 14.71).
                curveTo(9.0036f, 14.9831f, 8.9395f, 14.8838f, 8.8484f, 14.8137f)
                curveTo(8.7573f, 14.7435f, 8.6449f, 14.7069f, 8.53f, 14.71f)
                curveTo(8.4195f, 14.7139f, 8.3135f, 14.7543f, 8.2285f, 14.8249f)
                curveTo(8.1435f, 14.8955f, 8.0842f, 14.9922f, 8.06f, 15.1f)
                // The second spur ends on y 22, between x 5.94 and 6.775.
                lineTo(6.775f, 22.0f)
                horizontalLineTo(5.94f)
                lineTo(6.745f, 11.675f)
                verticalLineTo(11.145f)
                // Thin spur to the left, ending at (4.39, 14.225) and (3.725, 13.775). This
                // curve's second control point is the same as its end point.
                curveTo(6.725f, 10.875f, 4.39f, 14.225f, 4.39f, 14.225f)
                lineTo(3.725f, 13.775f)
                lineTo(7.035f, 8.5f)
                horizontalLineTo(10.115f)
                lineTo(13.75f, 10.34f)
                // The left edge of the strip climbs back up to y 2.5. The small curves after it
                // round off the top between x 13.75 and 14.715, and close then returns to the
                // start.
                verticalLineTo(2.5f)
                curveTo(13.7464f, 2.3865f, 13.7816f, 2.2751f, 13.8497f, 2.1842f)
                curveTo(13.9179f, 2.0933f, 14.015f, 2.0284f, 14.125f, 2.0f)
                horizontalLineTo(14.16f)
                curveTo(14.1898f, 1.9949f, 14.2202f, 1.9949f, 14.25f, 2.0f)
                curveTo(14.3525f, 2.0014f, 14.4521f, 2.0343f, 14.5352f, 2.0943f)
                curveTo(14.6184f, 2.1542f, 14.6812f, 2.2382f, 14.715f, 2.335f)
                close()
            }
            // A separate circle centered at (8.5, 5.75) with radius 1.75, spanning roughly x 6.75
            // to 10.25 and y 4.0 to 7.5.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts at the circle's lower right, and twelve short curves trace it rather than
                // the four used for a quarter-by-quarter circle.
                moveTo(9.4723f, 7.2051f)
                curveTo(9.1845f, 7.3974f, 8.8462f, 7.5f, 8.5f, 7.5f)
                curveTo(8.2698f, 7.5013f, 8.0417f, 7.457f, 7.8288f, 7.3695f)
                curveTo(7.6158f, 7.282f, 7.4224f, 7.1532f, 7.2596f, 6.9904f)
                curveTo(7.0969f, 6.8276f, 6.968f, 6.6342f, 6.8805f, 6.4213f)
                curveTo(6.7931f, 6.2083f, 6.7487f, 5.9802f, 6.75f, 5.75f)
                curveTo(6.75f, 5.4039f, 6.8527f, 5.0655f, 7.045f, 4.7778f)
                curveTo(7.2372f, 4.49f, 7.5106f, 4.2657f, 7.8303f, 4.1332f)
                curveTo(8.1501f, 4.0008f, 8.502f, 3.9661f, 8.8414f, 4.0336f)
                curveTo(9.1809f, 4.1012f, 9.4927f, 4.2678f, 9.7375f, 4.5126f)
                curveTo(9.9822f, 4.7573f, 10.1489f, 5.0691f, 10.2164f, 5.4086f)
                curveTo(10.2839f, 5.7481f, 10.2493f, 6.0999f, 10.1168f, 6.4197f)
                curveTo(9.9844f, 6.7395f, 9.7601f, 7.0128f, 9.4723f, 7.2051f)
                close()
            }
        }.build()
        // Non-null because it was assigned just above.
        return cachedVirtualCaddie!!
    }
