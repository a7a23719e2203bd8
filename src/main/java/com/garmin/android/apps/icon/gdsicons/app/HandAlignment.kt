/*
 * Lazily builds a 24 by 24 dp vector image for the handAlignment extension property on AppGroup
 * and caches it in a file-private field after the first build. The first path is a non-zero black
 * path with three subpaths: a left outline, its mirror about x = 12, and a small bent shape near
 * the center. A second, even-odd path draws a ring over them. No autoMirror is passed, so the
 * image is not flipped in right-to-left layouts.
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
 * Holds the cached image. It is null until the first read of handAlignment, and only the getter
 * assigns it.
 */
private var handAlignmentIcon: ImageVector? = null

public val AppGroup.handAlignment: ImageVector
    get() {
        // Returns the cached instance, so the builder runs only while the field is still null.
        handAlignmentIcon?.let { return it }
        
        return ImageVector.Builder(
            name = "HandAlignment",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Under non-zero filling, each of these three simple closed outlines fills its
            // interior whichever way it winds.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // As the first command of the path, moveToRelative is measured from (0, 0), so it
                // starts at the absolute point (3.568, 4.593).
                moveToRelative(3.568f, 4.593f)
                lineToRelative(2.506f, 0.12f)
                lineToRelative(-0.664f, 2.504f)
                lineToRelative(-0.573f, -0.816f)
                // Two 9.2-radius arcs run from (4.837, 6.401) to (2.98, 11.971) and on to (4.858,
                // 17.569). They form the inner edge of a narrow curved band.
                arcToRelative(9.2f, 9.2f, 0.0f, false, false, -1.857f, 5.57f)
                arcToRelative(9.2f, 9.2f, 0.0f, false, false, 1.878f, 5.598f)
                lineToRelative(0.552f, -0.786f)
                lineToRelative(0.664f, 2.504f)
                lineToRelative(-2.506f, 0.12f)
                lineToRelative(0.696f, -0.99f)
                // The outer edge passes through the absolute point (2.0, 11.97) on a 10.216
                // radius, and then a cubic reaches (4.242, 5.552). The last line lands at (3.568,
                // 4.592), 0.001 from the start, and close() joins the two.
                arcTo(10.216f, 10.216f, 0.0f, false, true, 2.0f, 11.97f)
                curveToRelative(0.0f, -2.438f, 0.841f, -4.674f, 2.242f, -6.418f)
                lineToRelative(-0.674f, -0.96f)
                close()
                // Mirrors the first subpath about x = 12, for example 20.433 = 24 - 3.567 and
                // 17.926 = 24 - 6.074. The x offsets are negated and the arc sweep flags are
                // flipped because mirroring reverses the turning direction. Edit one side and the
                // other must be edited to match.
                moveTo(20.433f, 4.593f)
                lineTo(17.926f, 4.713f)
                lineTo(18.59f, 7.217f)
                lineTo(19.163f, 6.401f)
                arcToRelative(9.2f, 9.2f, 0.0f, false, true, 1.857f, 5.57f)
                arcToRelative(9.2f, 9.2f, 0.0f, false, true, -1.878f, 5.598f)
                lineToRelative(-0.552f, -0.786f)
                lineToRelative(-0.664f, 2.504f)
                lineToRelative(2.507f, 0.12f)
                lineToRelative(-0.697f, -0.99f)
                arcTo(10.216f, 10.216f, 0.0f, false, false, 22.0f, 11.97f)
                curveToRelative(0.0f, -2.438f, -0.841f, -4.674f, -2.242f, -6.418f)
                lineToRelative(0.675f, -0.96f)
                close()
                // Starts at (16.414, 9.897) with a bar running in to about (12.4, 11.3). A small
                // arc then crosses to (11.711, 11.252), and a second bar runs out to (9.651,
                // 9.785) and back. Two arcs of radius about 0.8 round an end near (12.05, 12.8)
                // before the last step returns to the start.
                moveTo(16.414f, 9.897f)
                lineTo(16.013f, 9.192f)
                lineTo(12.446f, 11.285f)
                lineTo(12.386f, 11.253f)
                arcToRelative(0.77f, 0.77f, 0.0f, false, false, -0.675f, -0.001f)
                lineToRelative(-2.06f, -1.467f)
                lineToRelative(-0.46f, 0.668f)
                lineToRelative(2.062f, 1.467f)
                lineToRelative(-0.004f, 0.034f)
                lineToRelative(-0.002f, 0.034f)
                arcToRelative(0.807f, 0.807f, 0.0f, false, false, 0.8f, 0.815f)
                arcToRelative(0.809f, 0.809f, 0.0f, false, false, 0.802f, -0.815f)
                lineToRelative(3.565f, -2.09f)
                close()
            }
            // Even-odd fill turns these two circles, both centered near (12, 12), into a ring. The
            // 7.223-radius outer circle minus the 6.161-radius inner one leaves a band about 1.06
            // wide.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(19.222f, 12.0f)
                // Builds the outer circle from two half circles. The first sets the large-arc flag
                // and travels to the opposite point 14.446 away, which is twice the radius.
                arcToRelative(7.223f, 7.223f, 0.0f, true, false, -14.446f, 0.001f)
                arcToRelative(7.223f, 7.223f, 0.0f, false, false, 14.446f, 0.0f)
                close()
                moveTo(5.845f, 12.0f)
                // Four quarter arcs through (12, 5.846), (18.155, 12) and (12, 18.155), then back
                // to the start, draw the inner circle.
                arcTo(6.161f, 6.161f, 0.0f, false, true, 12.0f, 5.846f)
                arcTo(6.161f, 6.161f, 0.0f, false, true, 18.155f, 12.0f)
                arcTo(6.161f, 6.161f, 0.0f, false, true, 12.0f, 18.155f)
                arcTo(6.161f, 6.161f, 0.0f, false, true, 5.845f, 12.0f)
                close()
            }
        }.build().also { handAlignmentIcon = it }
    }
