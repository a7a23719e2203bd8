/*
 * Lazily builds and caches a 24 × 24 image from two filled NonZero paths. The first holds a large
 * curved contour spanning about x 4 to 19.7 and y 4.5 to 20, plus a hook-shaped contour near the
 * upper right. The second adds a small square just below that hook. The getter builds on first
 * read and returns the stored instance afterwards.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var _FindMyPhone: ImageVector? = null

public val AppGroup.FindMyPhone: ImageVector
    get() {
        if (_FindMyPhone != null) {
            return _FindMyPhone!!
        }
        // No autoMirror argument is passed, so it keeps the builder's default of false and, unlike
        // the other images here, keeps its orientation in right-to-left layouts.
        _FindMyPhone = ImageVector.Builder(
            name = "FindMyPhone",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                // Nearly every step is relative, so each point depends on all the ones before it;
                // changing one offset shifts every later point until the absolute arcTo, which
                // always lands at (16.1, 15.07).
                moveTo(9.265f, 8.07f)
                curveToRelative(-0.65f, -1.245f, -1.33f, -2.47f, -2.22f, -3.57f)
                horizontalLineToRelative(-0.14f)
                curveToRelative(-1.1f, 1.005f, -2.78f, 3.025f, -2.86f, 3.24f)
                curveToRelative(-0.045f, 0.125f, -0.055f, 0.3f, -0.03f, 0.665f)
                curveToRelative(0.235f, 1.16f, 0.62f, 2.075f, 1.21f, 3.1f)
                curveToRelative(1.845f, 3.215f, 4.325f, 5.805f, 7.59f, 7.6f)
                curveToRelative(0.82f, 0.45f, 1.925f, 0.7f, 2.84f, 0.865f)
                horizontalLineToRelative(0.005f)
                curveToRelative(0.105f, 0.017f, 0.418f, 0.064f, 0.6f, -0.03f)
                curveToRelative(0.733f, -0.425f, 1.248f, -0.858f, 1.818f, -1.337f)
                curveToRelative(0.207f, -0.174f, 0.422f, -0.355f, 0.657f, -0.543f)
                lineToRelative(0.156f, -0.12f)
                curveToRelative(0.248f, -0.192f, 0.639f, -0.494f, 0.774f, -0.625f)
                verticalLineToRelative(-0.07f)
                // Just before this arc the pen is at (19.665, 17.245); the chord to (16.1, 15.07)
                // is about 4.2 units against a radius of 19.745, so the arc bows only slightly.
                arcTo(
                    19.745f,
                    19.745f,
                    0.0f,
                    false,
                    false,
                    16.1f,
                    15.07f
                )
                curveToRelative(-0.11f, -0.055f, -0.335f, -0.03f, -0.43f, 0.055f)
                curveToRelative(-0.149f, 0.136f, -0.4f, 0.32f, -0.655f, 0.506f)
                curveToRelative(-0.224f, 0.164f, -0.451f, 0.33f, -0.615f, 0.469f)
                curveToRelative(-0.5f, 0.38f, -0.795f, 0.32f, -1.145f, 0.175f)
                curveToRelative(-0.165f, -0.055f, -0.62f, -0.22f, -0.775f, -0.295f)
                curveToRelative(-2.41f, -1.18f, -3.845f, -3.165f, -4.665f, -5.655f)
                curveToRelative(-0.08f, -0.245f, -0.005f, -0.45f, 0.185f, -0.615f)
                lineToRelative(0.225f, -0.201f)
                curveToRelative(0.299f, -0.27f, 0.598f, -0.538f, 0.91f, -0.794f)
                curveToRelative(0.235f, -0.19f, 0.27f, -0.375f, 0.13f, -0.645f)
                // Summing the relative steps from (16.1, 15.07) ends exactly at (9.265, 8.07), the
                // start point, so close adds no extra edge.
                close()
                // Hook contour: its bottom edge lies at y 10.5 from x 14.49 to 15.98, its curves
                // rise to about y 5.01, and its last relative curve returns exactly to (14.49,
                // 9.56).
                moveTo(14.49f, 9.56f)
                verticalLineToRelative(0.94f)
                horizontalLineToRelative(1.49f)
                verticalLineToRelative(-0.865f)
                curveToRelative(0.0f, -0.405f, 0.14f, -0.725f, 0.56f, -1.12f)
                curveToRelative(0.705f, -0.655f, 0.95f, -1.08f, 0.95f, -1.695f)
                curveToRelative(0.0f, -0.76f, -0.51f, -1.8f, -2.12f, -1.81f)
                curveToRelative(-1.63f, -0.01f, -2.155f, 1.16f, -2.2f, 1.98f)
                horizontalLineToRelative(1.38f)
                curveToRelative(0.05f, -0.475f, 0.24f, -0.895f, 0.79f, -0.895f)
                curveToRelative(0.475f, 0.0f, 0.69f, 0.3f, 0.69f, 0.675f)
                curveToRelative(0.0f, 0.345f, -0.12f, 0.64f, -0.53f, 1.005f)
                curveToRelative(-0.73f, 0.645f, -1.01f, 1.13f, -1.01f, 1.785f)
                close()
            }
            // Separate path with the same fill; its square spans x 14.49 to 15.98 like the hook's
            // bottom edge and runs from y 11.005 to 12.5, leaving a 0.505 gap below the hook.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero
            ) {
                moveTo(15.98f, 11.005f)
                horizontalLineToRelative(-1.49f)
                verticalLineTo(12.5f)
                horizontalLineToRelative(1.49f)
                verticalLineToRelative(-1.495f)
                close()
            }
        }.build()

        return _FindMyPhone!!
    }
