/*
 * Supplies the Callback icon as a Compose ImageVector, built once on the first read of the
 * AppGroup extension property and cached in a private file-level field. The whole drawing is a
 * single solid black path with EvenOdd fill on a 24 by 24 viewport. It first traces a curved
 * outline almost entirely in relative commands, then adds a second contour made of a 45-degree
 * shaft and a two-armed head toward the upper right. Because nearly every outline step is
 * relative, changing one command shifts everything drawn after it until the second contour begins.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathStarter

/**
 * Null until Callback is first read; after that, the same vector is returned without rebuilding.
 */
private var callback: ImageVector? = null

public val AppGroup.Callback: ImageVector
    get() {
        if (callback != null) {
            return callback!!
        }
        callback = ImageVector.Builder(
            name = "Callback",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Both contours share this path, so under EvenOdd any area enclosed by both stays
            // empty rather than being filled.
            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    PathStarter.startPath(17.446f, 15.611f).apply {
                        arcToRelative(0.465f, 0.465f, 0.0f, false, false, -0.179f, -0.038f)
                        curveToRelative(-0.006f, 0.0f, -0.012f, -0.006f, -0.019f, -0.006f)
                        curveToRelative(-0.013f, 0.0f, -0.019f, 0.006f, -0.032f, 0.006f)
                        arcToRelative(0.372f, 0.372f, 0.0f, false, false, -0.121f, 0.02f)
                        curveToRelative(-0.02f, 0.006f, -0.038f, 0.006f, -0.051f, 0.012f)
                        arcToRelative(0.364f, 0.364f, 0.0f, false, false, -0.14f, 0.07f)
                        curveToRelative(-0.358f, 0.326f, -1.176f, 0.869f, -1.623f, 1.246f)
                        curveToRelative(-0.083f, 0.064f, -0.166f, 0.115f, -0.242f, 0.166f)
                        arcToRelative(0.675f, 0.675f, 0.0f, false, false, -0.07f, 0.038f)
                        curveToRelative(-0.052f, 0.026f, -0.096f, 0.051f, -0.148f, 0.07f)
                        arcToRelative(0.36f, 0.36f, 0.0f, false, true, -0.076f, 0.026f)
                        lineToRelative(-0.122f, 0.038f)
                        curveToRelative(-0.025f, 0.006f, -0.05f, 0.013f, -0.076f, 0.013f)
                        curveToRelative(-0.039f, 0.006f, -0.07f, 0.006f, -0.109f, 0.013f)
                        horizontalLineToRelative(-0.064f)
                        arcToRelative(0.884f, 0.884f, 0.0f, false, true, -0.255f, -0.039f)
                        curveToRelative(-0.013f, -0.006f, -0.026f, -0.006f, -0.038f, -0.012f)
                        arcToRelative(6.246f, 6.246f, 0.0f, false, true, -0.262f, -0.09f)
                        curveToRelative(-0.205f, -0.076f, -0.792f, -0.28f, -0.99f, -0.377f)
                        // This is the only absolute command in the outline. The relative steps
                        // after it are measured from its end point (6.87, 9.544), so moving this
                        // point moves the rest of the outline.
                        curveTo(9.75f, 15.26f, 7.924f, 12.725f, 6.87f, 9.544f)
                        curveToRelative(-0.102f, -0.313f, -0.013f, -0.568f, 0.236f, -0.786f)
                        curveToRelative(0.486f, -0.421f, 0.952f, -0.862f, 1.45f, -1.27f)
                        curveToRelative(0.3f, -0.25f, 0.345f, -0.48f, 0.166f, -0.824f)
                        curveToRelative(-0.83f, -1.59f, -1.699f, -3.155f, -2.83f, -4.56f)
                        horizontalLineToRelative(-0.178f)
                        curveToRelative(-1.405f, 1.283f, -3.557f, 3.863f, -3.66f, 4.138f)
                        curveToRelative(-0.057f, 0.16f, -0.063f, 0.377f, -0.044f, 0.85f)
                        curveToRelative(0.3f, 1.481f, 0.792f, 2.65f, 1.545f, 3.96f)
                        curveToRelative(2.357f, 4.106f, 5.525f, 7.414f, 9.695f, 9.707f)
                        curveToRelative(1.048f, 0.575f, 2.46f, 0.894f, 3.628f, 1.105f)
                        arcToRelative(1.687f, 1.687f, 0.0f, false, false, 0.204f, 0.025f)
                        curveToRelative(0.051f, 0.007f, 0.102f, 0.007f, 0.153f, 0.007f)
                        horizontalLineToRelative(0.026f)
                        curveToRelative(0.038f, 0.0f, 0.077f, -0.007f, 0.115f, -0.007f)
                        curveToRelative(0.026f, 0.0f, 0.051f, 0.0f, 0.077f, -0.006f)
                        arcToRelative(0.897f, 0.897f, 0.0f, false, false, 0.198f, -0.057f)
                        curveToRelative(1.277f, -0.741f, 2.037f, -1.508f, 3.161f, -2.402f)
                        curveToRelative(0.236f, -0.191f, 0.97f, -0.74f, 1.188f, -0.951f)
                        verticalLineToRelative(-0.09f)
                        // A radius of 25.188 over a chord of about 5.331 bulges by only about 0.14
                        // units, so this edge is nearly straight.
                        arcToRelative(25.188f, 25.188f, 0.0f, false, false, -4.554f, -2.772f)
                        // The helper receives the builder itself, so its points are appended after
                        // the outline. The shaft's points (15.569, 10.221) and (18.577, 7.213)
                        // differ by 3.008 on each axis, which makes a 45-degree line.
                        IconPathsPrimary.closeAndStartLine(this, 15.569f, 10.221f, 18.577f, 7.213f)
                        // The head's outer corner is (20.518, 4.007). Its arms reach (20.231,
                        // 10.112) and (14.413, 4.294), each offset by 6.105 along one axis and
                        // 0.287 along the other, so they mirror each other across the 45-degree
                        // line through the corner. Each arm ends 1.788 units wide, as in 20.231 -
                        // 18.443.
                        lineTo(18.443f, 10.029f)
                        lineTo(20.231f, 10.112f)
                        lineTo(20.518f, 4.007f)
                        lineTo(14.413f, 4.294f)
                        lineTo(14.496f, 6.082f)
                        // The point (17.312, 5.948) and the later point (14.304, 8.956) also
                        // differ by 3.008 on each axis, forming the shaft's other side. The last
                        // pair passed to closeTriangle repeats (15.569, 10.221), the point where
                        // this contour began.
                        lineTo(17.312f, 5.948f)
                    },
                    14.304f,
                    8.956f,
                    15.569f,
                    10.221f
                ),
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()
        return callback!!
    }
