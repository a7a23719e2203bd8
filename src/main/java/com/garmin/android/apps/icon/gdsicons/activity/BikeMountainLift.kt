/*
 * Builds a 24 by 24 vector icon from two filled paths and caches it in a file-level variable, so
 * every call after the first returns the same ImageVector. The first path is one long even-odd
 * outline that mixes direct path commands with helper calls given the same receiver. The second
 * path is a small circle. Both paths use one fixed solid fill colour and no stroke.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter

// Built on first access and reused afterwards.
private var bikeMountainLift: ImageVector? = null

/**
 * The elvis operator returns the cached vector when it is set. Only while it is null does the
 * builder run, and the trailing also stores the result before it is returned. Viewport and default
 * size are both 24, so one viewport unit draws as one dp at default size, and autoMirror lets
 * Compose flip the icon in right-to-left layouts.
 */
fun ActivityGroup.getBikeMountainLift(): ImageVector =
    bikeMountainLift ?: ImageVector.Builder(
        name = "BikeMountainLift",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // EvenOdd fill matters here because this path holds several closed loops, and the loops
        // after each moveTo come in outer and inner pairs. Under even-odd, any area covered by
        // both loops of a pair is left unfilled, which is what opens each pair's interior.
        addPath(
            pathData = IconPathsPrimary.startWithLine(9.84f, 8.5f, 12.55f, 11.68f).run {
                lineTo(11.58f, 16.22f)
                lineTo(12.3f, 16.06f)
                lineTo(14.44f, 11.71f)
                lineTo(12.77f, 9.31f)
                lineTo(14.76f, 7.81f)
                lineTo(16.4f, 10.07f)
                lineTo(19.86f, 10.42f)
                lineTo(19.7f, 9.7f)
                lineTo(17.15f, 8.89f)
                lineTo(15.87f, 6.06f)
                lineTo(14.12f, 4.95f)
                lineTo(10.0f, 7.68f)
                curveTo(9.72f, 7.85f, 9.65f, 8.25f, 9.85f, 8.5f)
                // The helper receives this same receiver, so its place between the curve above and
                // the curves below is part of the outline. Moving it would reorder the contours.
                IconPathsPrimary.addCloseMove(this, 9.84f, 14.34f, 14.29f)
                curveTo(11.75f, 18.53f, 17.39f, 22.92f, 20.85f, 19.36f)
                curveTo(24.8f, 14.81f, 17.77f, 9.35f, 14.34f, 14.29f)
                close()
                moveTo(19.51f, 13.87f)
                curveTo(22.63f, 15.9f, 20.23f, 20.69f, 16.73f, 19.4f)
                curveTo(12.59f, 17.59f, 15.59f, 11.63f, 19.51f, 13.87f)
                close()
                moveTo(10.49f, 15.53f)
                // The loop from (10.49, 15.53) and the loop from (5.32, 15.95) form a pair, and
                // even-odd fill leaves their overlap empty.
                curveTo(13.08f, 11.29f, 7.44f, 6.9f, 3.98f, 10.46f)
                curveTo(0.03f, 15.01f, 7.06f, 20.47f, 10.49f, 15.53f)
                close()
                moveTo(5.32f, 15.95f)
                curveTo(2.2f, 13.92f, 4.6f, 9.13f, 8.1f, 10.42f)
                curveTo(12.24f, 12.23f, 9.24f, 18.19f, 5.32f, 15.95f)
                IconPathsPrimary.addClosedSegment(this, 7.7f, 18.78f, 3.55f, 17.74f)
                IconPathsSecondary.addDiagonalVerticalCut(this, 1.99f, 19.3f, 21.37f, 15.47f)
                lineTo(12.88f, 19.3f)
                lineTo(11.32f, 19.82f)
                lineTo(9.76f, 18.26f)
                // As the last expression of run, this call's result becomes pathData, so it must
                // yield the node list that addPath expects.
                PathNodes.finishNodes(this, 7.69f, 18.78f, 7.7f)
            },
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // Four cubic curves pass through (19, 4.5), (17.5, 6), (16, 4.5) and (17.5, 3),
        // approximating a circle of radius 1.5 centred at (17.5, 4.5). The control offset 0.8284
        // is 1.5 × 0.5523, the usual constant for a quarter circle.
        addPath(
            pathData = PathStarter.moveToStart(19.0f, 4.5f).run {
                curveTo(19.0f, 5.3284f, 18.3284f, 6.0f, 17.5f, 6.0f)
                curveTo(16.6716f, 6.0f, 16.0f, 5.3284f, 16.0f, 4.5f)
                curveTo(16.0f, 3.6716f, 16.6716f, 3.0f, 17.5f, 3.0f)
                curveTo(18.3284f, 3.0f, 19.0f, 3.6716f, 19.0f, 4.5f)
                close()
                // nodes is the last expression, so the recorded command list is what run hands to
                // pathData.
                nodes
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
    }.build().also {
        // Storing the built vector here is what lets later calls skip the builder.
        bikeMountainLift = it
    }
