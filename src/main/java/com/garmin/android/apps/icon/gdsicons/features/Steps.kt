/*
 * Builds a 24 by 24 dp icon from one opaque black filled path made of four closed outlines, and
 * exposes it as an extension property on FeaturesGroup. The getter builds the ImageVector on the
 * first read and stores it in a file-private field. Every later read returns that same instance
 * without building it again.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Stays null until the getter below first runs, and only that getter assigns it.
 */
private var steps: ImageVector? = null

val FeaturesGroup.Steps: ImageVector
    get() {
        // A stored vector is returned as it is. The !! is needed because a mutable top-level var
        // can't be smart-cast.
        if (steps != null) {
            return steps!!
        }
        steps = ImageVector.Builder(
            name = "Steps",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Stroke is null, so the width, cap, join and miter settings draw nothing, and only
            // the NonZero fill shows.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Relative commands add their offsets to the previous end point, so the two arcs
                // end at 5.915,12.415 and then at 6.415,12.685.
                moveTo(5.195f, 10.22f)
                arcToRelative(7.33f, 7.33f, 0f, false, false, 0.72f, 2.195f)
                arcToRelative(0.536f, 0.536f, 0f, false, false, 0.5f, 0.27f)
                curveToRelative(0.555f, -0.035f, 1.69f, -0.12f, 2.085f, -0.185f)
                curveToRelative(0.5f, -0.068f, 0.574f, -0.408f, 0.76f, -1.253f)
                lineToRelative(0.06f, -0.272f)
                curveToRelative(0.061f, -0.274f, 0.137f, -0.56f, 0.216f, -0.855f)
                curveToRelative(0.221f, -0.833f, 0.464f, -1.745f, 0.464f, -2.69f)
                // The first control point, 10,6.15, lies straight above the previous end point,
                // 10,7.43, so the edge stays vertical through the join.
                curveTo(10f, 6.15f, 9.64f, 4f, 8.165f, 4f)
                curveTo(6.89f, 4f, 6.32f, 4.5f, 5.64f, 5.64f)
                // Ends at 5.64-0.445, 5.64+4.58, which is the start point 5.195,10.22, so close()
                // adds no visible segment.
                curveToRelative(-0.68f, 1.14f, -0.8f, 2.71f, -0.445f, 4.58f)
                close()
                // The offsets of this outline sum to zero, so it passes 6.64,14.255 and 8.895,18.4
                // and returns to 9.14,13.855.
                moveTo(9.14f, 13.855f)
                curveToRelative(-0.46f, 0.02f, -2.5f, 0.4f, -2.5f, 0.4f)
                curveToRelative(-0.195f, 0.045f, -0.3f, 0.13f, -0.38f, 1.225f)
                curveToRelative(-0.105f, 1.285f, 0.635f, 3.375f, 2.635f, 2.92f)
                curveToRelative(2.11f, -0.475f, 1.065f, -3.63f, 0.705f, -4.205f)
                lineToRelative(-0.062f, -0.103f)
                curveToRelative(-0.096f, -0.166f, -0.137f, -0.237f, -0.398f, -0.237f)
                close()
                // Passes 18.85,12.7, 16.865,6.0 and 15.175,14.455, and the last arc's offset of
                // 0.555,-0.19 lands back on 17.79,14.765.
                moveTo(17.79f, 14.765f)
                arcToRelative(7.038f, 7.038f, 0f, false, false, 1.06f, -2.065f)
                arcToRelative(7.78f, 7.78f, 0f, false, false, 0.355f, -4.61f)
                curveToRelative(-0.33f, -1.17f, -0.93f, -2.09f, -2.34f, -2.09f)
                curveToRelative(-1.393f, 0f, -1.986f, 1.953f, -2.362f, 3.19f)
                lineToRelative(-0.013f, 0.045f)
                curveToRelative(-0.32f, 1.055f, -0.156f, 2.132f, -0.004f, 3.121f)
                curveToRelative(0.026f, 0.17f, 0.051f, 0.336f, 0.074f, 0.499f)
                curveToRelative(0.145f, 1.05f, 0.24f, 1.43f, 0.615f, 1.6f)
                curveToRelative(0.675f, 0.209f, 1.363f, 0.376f, 2.06f, 0.5f)
                arcToRelative(0.535f, 0.535f, 0f, false, false, 0.555f, -0.19f)
                close()
                moveTo(14.315f, 15.72f)
                curveToRelative(0.44f, 0.09f, 2.4f, 0.78f, 2.4f, 0.78f)
                curveToRelative(0.185f, 0.065f, 0.285f, 0.165f, 0.205f, 1.25f)
                curveToRelative(-0.095f, 1.3f, -1.145f, 3.255f, -3.055f, 2.5f)
                curveToRelative(-2.01f, -0.795f, -0.49f, -3.765f, -0.05f, -4.265f)
                lineToRelative(0.08f, -0.101f)
                curveToRelative(0.109f, -0.145f, 0.164f, -0.218f, 0.42f, -0.164f)
                close()
            }
        }.build()

        // Holds the vector that was assigned just above.
        return steps!!
    }
