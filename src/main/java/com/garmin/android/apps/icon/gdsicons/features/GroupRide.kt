/*
 * Builds a 24 by 24 icon from four black filled paths the first time the getter runs, then keeps
 * it in a file-private cache and returns it on every later read. The getter extends FeaturesGroup,
 * so it is read as FeaturesGroup.GroupRide. Most coordinates are relative offsets from the current
 * pen point, so changing one step shifts every later point in that contour. Because autoMirror is
 * true, Compose flips the drawing horizontally in right-to-left layouts.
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
 * Null until the first read of the getter, then it holds the built icon for every later read;
 * nothing here resets it.
 */
private var cachedGroupRide: ImageVector? = null

public val FeaturesGroup.GroupRide: ImageVector
    get() {
        cachedGroupRide?.let { return it }
        return ImageVector.Builder(
            name = "GroupRide",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Two contours: a body outline built mostly from straight relative steps, and a round
            // head of radius 1.3 centred near (12.1, 5.0).
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Trace from (9.33, 11.71): the curve reaches (9.77, 10.80), then the relative
                // lines visit (10.07, 10.475), (9.195, 9.695), (10.395, 8.495), (11.185, 9.285),
                // (12.04, 8.375), (10.895, 6.495), (9.595, 5.895) and (6.595, 9.095). The arc
                // drops 0.7, and the last two steps land exactly back on the start.
                moveTo(9.33f, 11.71f)
                curveToRelative(0.05f, -0.34f, 0.2f, -0.655f, 0.44f, -0.91f)
                lineToRelative(0.3f, -0.325f)
                lineToRelative(-0.875f, -0.78f)
                lineToRelative(1.2f, -1.2f)
                lineToRelative(0.79f, 0.79f)
                lineToRelative(0.855f, -0.91f)
                lineToRelative(-1.145f, -1.88f)
                lineToRelative(-1.3f, -0.6f)
                lineToRelative(-3.0f, 3.2f)
                arcToRelative(0.492f, 0.492f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 0.7f)
                lineToRelative(2.73f, 1.91f)
                lineToRelative(0.005f, 0.005f)
                close()
                // Head trace: (12.1, 6.3) to (13.3, 5.495), to (11.605, 3.8), to (10.8, 5.0), and
                // back to (12.1, 6.3). Each step moves 1.3 units in x or y from the centre, so the
                // four curves approximate a circle of radius 1.3.
                moveTo(12.1f, 6.3f)
                curveToRelative(0.514f, 0f, 1.002f, -0.329f, 1.2f, -0.805f)
                curveToRelative(0.422f, -1.013f, -0.646f, -2.141f, -1.695f, -1.695f)
                curveToRelative(-0.47f, 0.2f, -0.805f, 0.69f, -0.805f, 1.2f)
                curveToRelative(0f, 0.71f, 0.59f, 1.3f, 1.3f, 1.3f)
                close()
            }
            // A single C-shaped band with no overlapping contours, so the EvenOdd rule fills it
            // the same way NonZero would.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The inner edge runs from (4.86, 16.835) round the left and top to (7.355,
                // 12.845). A step out to (8.235, 12.51) starts the outer edge, which passes
                // through the absolute point (2.265, 13.1) and returns through (4.93, 17.76). The
                // last arc's offset of (-0.07, -0.925) closes exactly on the start.
                moveTo(4.86f, 16.835f)
                arcToRelative(2.54f, 2.54f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.85f, -0.355f)
                arcToRelative(2.517f, 2.517f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.92f, -1.12f)
                curveToRelative(-0.19f, -0.455f, -0.24f, -0.96f, -0.14f, -1.445f)
                curveToRelative(0.1f, -0.485f, 0.335f, -0.93f, 0.685f, -1.28f)
                curveToRelative(0.35f, -0.35f, 0.795f, -0.59f, 1.28f, -0.685f)
                curveToRelative(0.485f, -0.095f, 0.99f, -0.045f, 1.445f, 0.14f)
                curveToRelative(0.39f, 0.16f, 0.73f, 0.425f, 0.995f, 0.755f)
                curveToRelative(0.28f, -0.145f, 0.575f, -0.25f, 0.88f, -0.335f)
                arcToRelative(3.233f, 3.233f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.425f, -0.515f)
                arcTo(3.402f, 3.402f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.265f, 13.1f)
                arcToRelative(3.388f, 3.388f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.73f, 3.705f)
                curveToRelative(0.475f, 0.475f, 1.08f, 0.8f, 1.74f, 0.93f)
                curveToRelative(0.065f, 0.015f, 0.13f, 0.015f, 0.195f, 0.025f)
                arcToRelative(4.412f, 4.412f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.07f, -0.925f)
                close()
            }
            // A second figure, offset up and to the right: a head of radius about 1.3 near (16.1,
            // 7.5) and a body outline.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Head trace: (16.1, 8.8) to (17.301, 7.998), to (16.354, 6.225), then two arcs
                // via (15.019, 6.778) back to (16.099, 8.8), which is within 0.001 of the start.
                moveTo(16.1f, 8.8f)
                curveToRelative(0.514f, 0f, 1.004f, -0.327f, 1.201f, -0.802f)
                curveToRelative(0.309f, -0.746f, -0.165f, -1.617f, -0.947f, -1.773f)
                arcToRelative(1.324f, 1.324f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.335f, 0.553f)
                arcToRelative(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.08f, 2.022f)
                close()
                // Body trace from (14.4, 11.0): (15.7, 12.3), across to x 19.0, back to (18.5,
                // 11.7) and (16.3, 11.3), then (14.9, 9.0), (13.6, 8.4), (10.6, 11.6), down 0.7,
                // then (13.6, 14.4), down 3.7 to (13.6, 18.1), right 0.6, and via (15.1, 13.9) and
                // (13.2, 12.2) back to the start.
                moveTo(14.4f, 11.0f)
                lineToRelative(1.3f, 1.3f)
                horizontalLineTo(19.0f)
                lineToRelative(-0.5f, -0.6f)
                lineToRelative(-2.2f, -0.4f)
                lineTo(14.9f, 9.0f)
                lineToRelative(-1.3f, -0.6f)
                lineToRelative(-3.0f, 3.2f)
                arcToRelative(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 0.7f)
                lineToRelative(3.0f, 2.1f)
                verticalLineToRelative(3.7f)
                horizontalLineToRelative(0.6f)
                lineToRelative(0.9f, -4.2f)
                lineToRelative(-1.9f, -1.7f)
                lineToRelative(1.2f, -1.2f)
                close()
            }
            // Two rings, each made of an outer circle of radius 3.4 and an inner circle of radius
            // 2.5. EvenOdd leaves the area inside the inner circle empty, so each ring is a band
            // 0.9 units wide.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Outer circle: (18.6, 13.5) to (18.6, 20.3) and back, as two half-circle arcs
                // whose endpoints are one diameter (6.8) apart, so its centre is (18.6, 16.9). The
                // inner circle starts at y 19.4 and spans 5.0 up to y 14.4, so it shares that
                // centre.
                moveTo(18.6f, 13.5f)
                arcToRelative(3.4f, 3.4f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 6.8f)
                arcToRelative(3.4f, 3.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -6.8f)
                close()
                moveTo(18.6f, 19.4f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, -5.0f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 5.0f)
                close()
                // Second outer circle around (9.4, 16.9): the start point (7.51, 14.073) is about
                // 3.40 from that centre, which matches the 3.4 radius. Its closing steps use three
                // arcs instead of a single half-circle.
                moveTo(7.51f, 14.073f)
                arcToRelative(3.4f, 3.4f, 0f, isMoreThanHalf = true, isPositiveArc = true, 1.227f, 6.162f)
                arcToRelative(3.43f, 3.43f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.672f, -2.671f)
                arcToRelative(3.4f, 3.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.446f, -3.49f)
                close()
                // Inner circle of the second ring: from (9.4, 19.4), the first curve reaches
                // (11.9, 16.9), exactly 2.5 to the right of the centre. The final absolute arc
                // returns to the start point.
                moveTo(9.4f, 19.4f)
                curveToRelative(1.362f, 0f, 2.5f, -1.138f, 2.5f, -2.5f)
                curveToRelative(0f, -1.0f, -0.62f, -1.927f, -1.543f, -2.31f)
                arcToRelative(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.725f, 0.542f)
                arcToRelative(2.522f, 2.522f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.542f, 2.725f)
                arcTo(2.522f, 2.522f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.4f, 19.4f)
                close()
            }
        }.build().also { cachedGroupRide = it }
    }
