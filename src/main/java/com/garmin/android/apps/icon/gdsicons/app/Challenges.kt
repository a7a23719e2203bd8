/*
 * Supplies the Challenges icon as a read-only extension property on AppGroup. The property builds
 * a Compose ImageVector on first access and afterwards returns the same instance from the
 * file-private challengesIcon field. The getter runs in a fixed order: check the cache, build one
 * filled path inside the builder's apply block, pass its nodes to addPath, call build(), store the
 * result, then return it. The outline is one long run of relative arc, curve and line commands, so
 * each point depends on every command before it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathShapes
import paths.PathStarter

public val AppGroup.Challenges: ImageVector
    get() {
        // A non-null cache means the vector was already built, so this read returns it and skips
        // rebuilding the path data.
        if (challengesIcon != null) {
            // The !! is needed because the field is a mutable var, which Kotlin will not
            // smart-cast to non-null, even just after the check above.
            return challengesIcon!!
        }
        // A default size of 24 by 25 dp matches the 24 x 25 viewport, so at default size one
        // viewport unit draws as one dp. autoMirror = true makes Compose flip the icon
        // horizontally under a right-to-left layout direction.
        challengesIcon = ImageVector.Builder(name = "Challenges", defaultWidth = 24.0.dp, defaultHeight =
                25.0.dp, viewportWidth = 24.0f, viewportHeight = 25.0f, autoMirror = true).apply {
            // The outline starts at (19.427, 10.143). The first arc below has radius 3.39, with
            // both the large-arc and sweep flags false, and moves by (0.713, -1.631), ending at
            // (20.14, 8.512).
            val challengesPath = PathStarter.start(19.427f, 10.143f).apply {
                arcToRelative(3.39f, 3.39f, 0.0f, false, false, 0.713f, -1.631f)
                arcToRelative(6.339f, 6.339f, 0.0f, false, false, -0.05f, -2.05f)
                curveToRelative(0.04f, -0.064f, -0.027f, -0.07f, -0.064f, -0.054f)
                curveToRelative(-0.388f, 0.19f, -0.731f, 0.474f, -1.003f, 0.828f)
                curveToRelative(-0.095f, 0.118f, -0.18f, 0.248f, -0.266f, 0.374f)
                arcToRelative(9.67f, 9.67f, 0.0f, false, false, -0.762f, -1.335f)
                // A short straight step of (-0.052, -0.078) joins two arcs. Each delta is added to
                // the current position, so moving or dropping any relative command here shifts
                // every later point in the path.
                lineToRelative(-0.052f, -0.078f)
                // This 2.296-radius arc by (-0.125, -1.33) reappears further on as an arc by
                // (-0.125, 1.33). It is one of several segments, along with the 6.3-radius and
                // 1.9-radius arcs nearby, that occur again later with the vertical delta reversed.
                arcToRelative(2.296f, 2.296f, 0.0f, false, false, -0.125f, -1.33f)
                arcToRelative(1.942f, 1.942f, 0.0f, false, false, -0.476f, -0.372f)
                arcToRelative(8.018f, 8.018f, 0.0f, false, false, -2.597f, -1.012f)
                curveToRelative(0.166f, 0.447f, 0.334f, 0.893f, 0.516f, 1.332f)
                curveToRelative(0.173f, 0.474f, 0.428f, 0.909f, 0.754f, 1.28f)
                arcToRelative(1.9f, 1.9f, 0.0f, false, false, 1.205f, 0.505f)
                lineToRelative(0.04f, 0.064f)
                curveToRelative(0.278f, 0.46f, 0.514f, 0.947f, 0.703f, 1.455f)
                arcToRelative(5.011f, 5.011f, 0.0f, false, false, -2.546f, -0.258f)
                arcToRelative(4.912f, 4.912f, 0.0f, false, false, 1.298f, 1.705f)
                arcToRelative(4.5f, 4.5f, 0.0f, false, false, 1.858f, 0.936f)
                // The sweep flag is true here for the first time, so this arc bends the opposite
                // way from the false-flag arcs around it.
                arcToRelative(7.847f, 7.847f, 0.0f, false, true, -0.159f, 2.176f)
                curveToRelative(-0.096f, 0.442f, -0.005f, -0.018f, -0.005f, -0.018f)
                arcToRelative(7.634f, 7.634f, 0.0f, false, false, -2.907f, -2.075f)
                arcToRelative(8.33f, 8.33f, 0.0f, false, false, 0.799f, 3.321f)
                curveToRelative(0.19f, 0.454f, 0.492f, 0.844f, 0.873f, 1.128f)
                arcToRelative(11.248f, 11.248f, 0.0f, false, true, -1.567f, 1.468f)
                arcToRelative(8.975f, 8.975f, 0.0f, false, false, -1.559f, -2.524f)
                arcToRelative(6.909f, 6.909f, 0.0f, false, false, -0.733f, 4.025f)
                curveToRelative(0.068f, 0.23f, 0.12f, 0.414f, 0.12f, 0.414f)
                curveToRelative(0.083f, 0.237f, 0.218f, 0.45f, 0.394f, 0.618f)
                curveToRelative(0.177f, 0.169f, 0.388f, 0.29f, 0.617f, 0.35f)
                curveToRelative(0.46f, 0.121f, 0.939f, 0.128f, 1.402f, 0.022f)
                arcToRelative(7.421f, 7.421f, 0.0f, false, false, 3.512f, -1.695f)
                arcToRelative(7.092f, 7.092f, 0.0f, false, false, -2.7f, -0.744f)
                arcToRelative(10.157f, 10.157f, 0.0f, false, false, 1.446f, -1.587f)
                arcToRelative(1.924f, 1.924f, 0.0f, false, false, 1.529f, -0.194f)
                arcToRelative(4.346f, 4.346f, 0.0f, false, false, 1.253f, -1.264f)
                curveToRelative(0.43f, -0.608f, 0.803f, -1.261f, 1.112f, -1.949f)
                arcToRelative(6.291f, 6.291f, 0.0f, false, false, -2.603f, 0.467f)
                arcToRelative(7.184f, 7.184f, 0.0f, false, false, 0.03f, -2.298f)
                com.google.firebase.c.h(this, 12.608f, 18.23f, -1.209f)
                arcToRelative(2.318f, 2.318f, 0.0f, false, true, -0.516f, 1.004f)
                arcToRelative(2.1f, 2.1f, 0.0f, false, true, -0.91f, 0.605f)
                curveToRelative(-0.09f, 0.348f, -0.208f, 0.687f, -0.355f, 1.012f)
                arcToRelative(4.875f, 4.875f, 0.0f, false, false, 2.385f, -1.374f)
                arcToRelative(4.874f, 4.874f, 0.0f, false, false, 2.386f, 1.374f)
                arcToRelative(6.315f, 6.315f, 0.0f, false, true, -0.355f, -1.012f)
                arcToRelative(2.099f, 2.099f, 0.0f, false, true, -0.91f, -0.605f)
                arcToRelative(2.318f, 2.318f, 0.0f, false, true, -0.516f, -1.005f)
                PathShapes.addClosedStepLeft(this, 10.567f, 18.415f, 10.687f, 18.002f)
                arcToRelative(6.905f, 6.905f, 0.0f, false, false, -0.735f, -4.02f)
                arcToRelative(8.982f, 8.982f, 0.0f, false, false, -1.559f, 2.523f)
                arcToRelative(11.236f, 11.236f, 0.0f, false, true, -1.566f, -1.467f)
                curveToRelative(0.38f, -0.284f, 0.682f, -0.674f, 0.872f, -1.128f)
                arcToRelative(8.332f, 8.332f, 0.0f, false, false, 0.8f, -3.321f)
                arcToRelative(7.618f, 7.618f, 0.0f, false, false, -2.907f, 2.075f)
                reflectiveCurveToRelative(0.091f, 0.46f, -0.005f, 0.018f)
                arcToRelative(7.822f, 7.822f, 0.0f, false, true, -0.16f, -2.176f)
                arcToRelative(4.501f, 4.501f, 0.0f, false, false, 1.859f, -0.936f)
                curveToRelative(0.546f, -0.457f, 0.99f, -1.04f, 1.298f, -1.705f)
                arcToRelative(5.01f, 5.01f, 0.0f, false, false, -2.546f, 0.258f)
                arcToRelative(8.56f, 8.56f, 0.0f, false, true, 0.703f, -1.455f)
                lineToRelative(0.04f, -0.064f)
                arcToRelative(1.908f, 1.908f, 0.0f, false, false, 1.206f, -0.506f)
                curveToRelative(0.324f, -0.37f, 0.58f, -0.805f, 0.753f, -1.279f)
                curveToRelative(0.18f, -0.439f, 0.35f, -0.885f, 0.516f, -1.332f)
                // This is an absolute arc, so it ends exactly at (6.66, 4.499) wherever the
                // preceding relative steps left the pen. Small rounding in the earlier deltas
                // therefore stops carrying forward at this point.
                arcTo(7.99f, 7.99f, 0.0f, false, false, 6.66f, 4.499f)
                arcToRelative(1.916f, 1.916f, 0.0f, false, false, -0.477f, 0.372f)
                arcToRelative(2.296f, 2.296f, 0.0f, false, false, -0.125f, 1.33f)
                lineToRelative(-0.053f, 0.078f)
                arcToRelative(9.613f, 9.613f, 0.0f, false, false, -0.761f, 1.335f)
                arcToRelative(4.451f, 4.451f, 0.0f, false, false, -0.266f, -0.375f)
                arcToRelative(2.843f, 2.843f, 0.0f, false, false, -1.003f, -0.827f)
                curveToRelative(-0.036f, -0.017f, -0.103f, -0.013f, -0.065f, 0.054f)
                arcToRelative(6.322f, 6.322f, 0.0f, false, false, -0.048f, 2.05f)
                curveToRelative(0.09f, 0.604f, 0.337f, 1.17f, 0.712f, 1.63f)
                arcToRelative(7.182f, 7.182f, 0.0f, false, false, 0.029f, 2.298f)
                // Also absolute, this arc ends at (2.0, 11.977), the smallest x coordinate given
                // as a literal anywhere in this path.
                arcTo(6.291f, 6.291f, 0.0f, false, false, 2.0f, 11.977f)
                curveToRelative(0.309f, 0.688f, 0.681f, 1.34f, 1.112f, 1.948f)
                curveToRelative(0.332f, 0.51f, 0.759f, 0.94f, 1.253f, 1.265f)
                arcToRelative(1.923f, 1.923f, 0.0f, false, false, 1.53f, 0.194f)
                curveToRelative(0.427f, 0.582f, 0.912f, 1.113f, 1.446f, 1.585f)
                arcToRelative(7.106f, 7.106f, 0.0f, false, false, -2.7f, 0.745f)
                arcToRelative(7.418f, 7.418f, 0.0f, false, false, 3.511f, 1.696f)
                arcToRelative(2.93f, 2.93f, 0.0f, false, false, 1.402f, -0.022f)
                arcToRelative(1.43f, 1.43f, 0.0f, false, false, 0.619f, -0.352f)
                curveToRelative(0.176f, -0.17f, 0.312f, -0.382f, 0.394f, -0.62f)
                // close() adds a straight segment back to the start of the current subpath, so the
                // final curve does not have to land exactly on that point.
                close()
            }
            // addPath takes the node list the builder has collected. NonZero fill paints every
            // region whose winding count around it is not zero. Because stroke is null, only the
            // opaque black fill is drawn, and the stroke width, cap, join and miter values have no
            // visible effect.
            addPath(pathData = challengesPath.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
        }.build()
        return challengesIcon!!
    }

/**
 * Cache for this icon: null until the first read of Challenges, then holding the built vector.
 * Being private to this file, it is written only by the getter above.
 */
private var challengesIcon: ImageVector? = null
