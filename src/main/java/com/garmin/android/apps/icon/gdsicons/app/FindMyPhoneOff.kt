/*
 * Lazily builds a 24 by 24 dp ImageVector and hands it out as an extension property on AppGroup.
 * The getter first checks the file-private cache. Only on a miss does it run the builder, store
 * the result and return it, so every read after the first returns the same instance. The drawing
 * is one path of three closed subpaths, filled with opaque black under the nonzero rule.
 * autoMirror is false, so the drawing keeps its orientation in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built vector between reads; null means it has not been built yet, and nothing in this
 * file sets it back to null.
 */
private var findMyPhoneOffCache: ImageVector? = null

public val AppGroup.FindMyPhoneOff: ImageVector
    get() {
        // The return inside also exits the getter, so the builder below runs only while the cache
        // is still null.
        findMyPhoneOffCache?.also {
            return it
        }

        // Viewport units map one to one onto the default size, so a path coordinate of 12 lands at
        // 12 dp when the icon is drawn at 24 dp.
        val newFindMyPhoneOffIcon = ImageVector.Builder(
                name = "FindMyPhoneOff",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first subpath begins a diagonal band. From (17.46, 7.16) the step (4.036,
                // -3.508) reaches (21.496, 3.652), and the step (0.788, 0.906) to (22.284, 4.558)
                // forms the band's upper end. A later step repeats that offset with the opposite
                // sign at the lower end, so both ends have the same width.
                moveTo(17.46f, 7.16f)
                lineToRelative(4.036f, -3.508f)
                lineToRelative(0.788f, 0.906f)
                // This runs back along the band's other edge to (15.98, 10.038). The short
                // vertical and horizontal steps that follow trace a notch ending at (14.49,
                // 11.333) before the outline continues down-left.
                lineToRelative(-6.304f, 5.48f)
                verticalLineToRelative(0.462f)
                horizontalLineToRelative(-0.531f)
                lineToRelative(-0.581f, 0.505f)
                horizontalLineToRelative(1.112f)
                lineTo(15.98f, 12.5f)
                horizontalLineToRelative(-1.49f)
                verticalLineToRelative(-1.167f)
                lineToRelative(-3.904f, 3.394f)
                curveToRelative(0.552f, 0.483f, 1.18f, 0.903f, 1.894f, 1.253f)
                curveToRelative(0.155f, 0.075f, 0.61f, 0.24f, 0.775f, 0.295f)
                curveToRelative(0.35f, 0.145f, 0.645f, 0.205f, 1.145f, -0.175f)
                curveToRelative(0.164f, -0.138f, 0.391f, -0.305f, 0.615f, -0.469f)
                curveToRelative(0.255f, -0.187f, 0.506f, -0.37f, 0.655f, -0.506f)
                curveToRelative(0.095f, -0.085f, 0.32f, -0.11f, 0.43f, -0.055f)
                curveToRelative(1.28f, 0.615f, 2.36f, 1.26f, 3.565f, 2.175f)
                verticalLineToRelative(0.07f)
                curveToRelative(-0.135f, 0.131f, -0.526f, 0.433f, -0.774f, 0.624f)
                lineToRelative(-0.156f, 0.12f)
                curveToRelative(-0.235f, 0.19f, -0.45f, 0.37f, -0.657f, 0.544f)
                curveToRelative(-0.57f, 0.478f, -1.085f, 0.912f, -1.818f, 1.337f)
                curveToRelative(-0.182f, 0.093f, -0.495f, 0.046f, -0.6f, 0.03f)
                horizontalLineToRelative(-0.005f)
                curveToRelative(-0.915f, -0.165f, -2.02f, -0.415f, -2.84f, -0.865f)
                // Elliptical arc with equal radii of 18.744 and no rotation. It takes the smaller
                // of the two possible arcs with a positive sweep and ends 3.942 left of and 2.889
                // above its start.
                arcToRelative(18.744f, 18.744f, 0.0f, false, true, -3.942f, -2.889f)
                lineToRelative(-5.796f, 5.04f)
                lineToRelative(-0.788f, -0.906f)
                lineToRelative(5.742f, -4.991f)
                lineToRelative(-0.004f, -0.004f)
                lineToRelative(1.71f, -1.486f)
                lineToRelative(0.003f, 0.003f)
                lineToRelative(4.75f, -4.129f)
                verticalLineToRelative(-0.006f)
                lineToRelative(2.972f, -2.583f)
                lineToRelative(-0.002f, 0.007f)
                close()
                // The second subpath starts at (15.37, 5.01). Its last curve ends at relative
                // (2.2, -1.98) from (13.17, 6.99), which lands exactly back on the start, so
                // close() adds no visible segment.
                moveTo(15.37f, 5.01f)
                curveToRelative(0.934f, 0.006f, 1.498f, 0.358f, 1.807f, 0.801f)
                lineToRelative(-1.148f, 0.998f)
                lineToRelative(0.001f, -0.04f)
                curveToRelative(0.0f, -0.374f, -0.215f, -0.674f, -0.69f, -0.674f)
                curveToRelative(-0.55f, 0.0f, -0.74f, 0.42f, -0.79f, 0.895f)
                horizontalLineToRelative(-1.38f)
                curveToRelative(0.045f, -0.82f, 0.57f, -1.99f, 2.2f, -1.98f)
                close()
                // The third subpath starts at (7.815, 10.325). The final curve runs from (8.0,
                // 9.71) with end offset (-0.185, 0.615), which returns exactly to this point
                // before close().
                moveTo(7.815f, 10.325f)
                curveToRelative(0.308f, 0.936f, 0.703f, 1.8f, 1.205f, 2.578f)
                lineToRelative(-1.78f, 1.546f)
                arcToRelative(21.83f, 21.83f, 0.0f, false, true, -2.016f, -2.944f)
                curveToRelative(-0.59f, -1.025f, -0.975f, -1.94f, -1.21f, -3.1f)
                curveToRelative(-0.025f, -0.365f, -0.015f, -0.54f, 0.03f, -0.665f)
                curveToRelative(0.08f, -0.215f, 1.76f, -2.235f, 2.86f, -3.24f)
                horizontalLineToRelative(0.14f)
                curveToRelative(0.89f, 1.1f, 1.57f, 2.325f, 2.22f, 3.57f)
                curveToRelative(0.14f, 0.27f, 0.105f, 0.455f, -0.13f, 0.645f)
                curveToRelative(-0.312f, 0.256f, -0.611f, 0.525f, -0.91f, 0.793f)
                lineTo(8.0f, 9.71f)
                curveToRelative(-0.19f, 0.165f, -0.265f, 0.37f, -0.185f, 0.615f)
                close()
            }
        }.build()

        findMyPhoneOffCache = newFindMyPhoneOffIcon
        return newFindMyPhoneOffIcon
    }
