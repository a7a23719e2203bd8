/*
 * Creates the ActivityTracking icon on the first read of the AppGroup property and returns the
 * cached instance after that. It is a 24 by 24 black fill using the non-zero rule, and Compose
 * flips it in right-to-left layouts. The path function chains many subpaths onto one builder and
 * returns the node list from its final helper.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsSecondary
import paths.PathStarter
import segments.VectorPaths

private var activityTrackingIcon: ImageVector? = null

val AppGroup.activityTracking: ImageVector
    get() {
        if (activityTrackingIcon != null) return activityTrackingIcon!!

        activityTrackingIcon = ImageVector.Builder(
            name = "ActivityTracking",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            val color = SolidColor(Color(0xFF000000))
            val cap = StrokeCap.Butt
            val join = StrokeJoin.Miter
            val miter = 4F
            // Because stroke is null, the cap, join and miter values have no visible effect, and
            // only the fill paints.
            addPath(
                pathData = path(),
                fill = color,
                stroke = null,
                strokeLineWidth = 0F,
                strokeLineCap = cap,
                strokeLineJoin = join,
                strokeLineMiter = miter,
                pathFillType = PathFillType.NonZero
            )
        }.build()

        return activityTrackingIcon!!
    }

private fun path(): List<PathNode> {
    val builder = VectorPaths.startVertical(3.351f, 3.093f, 3.242f, 1.081f, -1.08f)
    builder.lineToRelative(1.081f, 1.08f)
    builder.lineTo(5.513f, 3.147f)
    IconPathsSecondary.triangleEdge(builder, -1.08f, -1.134f, -1.082f, 1.08f)
    // Four blocks start at x 3.351, at y 3.093, 7.955, 12.817 and 17.678, about 4.86 apart. Each
    // one drops 3.241, then steps (+1.081,-1.08) and (+1.081,+1.08), so it ends at x 5.513 = 3.351
    // + 2.162 with a V cut into its lower edge. Here the tip of the V is at (4.432,10.116).
    builder.moveTo(3.351f, 7.955f)
    builder.verticalLineToRelative(3.241f)
    builder.lineToRelative(1.081f, -1.08f)
    builder.lineToRelative(1.081f, 1.08f)
    builder.lineTo(5.513f, 8.01f)
    IconPathsSecondary.triangleEdge(builder, -1.08f, -1.134f, -1.082f, 1.08f)
    builder.moveTo(3.351f, 12.817f)
    builder.verticalLineToRelative(3.241f)
    builder.lineToRelative(1.081f, -1.08f)
    builder.lineToRelative(1.081f, 1.08f)
    // Going up 3.187 from y 16.058 reaches 12.871, which is 0.054 below this block's top, just as
    // the absolute lineTo calls land in the blocks above.
    builder.verticalLineToRelative(-3.187f)
    IconPathsSecondary.triangleEdge(builder, -1.08f, -1.135f, -1.082f, 1.08f)
    builder.moveTo(3.351f, 17.678f)
    IconPathsSecondary.stepDown(builder, 3.351f, 22f, 2.162f, -4.267f)
    IconPathsSecondary.triangleEdge(builder, -1.08f, -1.135f, -1.082f, 1.08f)
    builder.moveTo(10.541f, 17.462f)
    builder.lineTo(7.243f, 21.244f)
    builder.lineTo(8.216f, 21.46f)
    builder.lineTo(12.162f, 18.273f)
    builder.lineTo(13.513f, 16.436f)
    IconPathsSecondary.triangle(builder, 11.297f, 14.491f, 10.54f, 17.462f)
    // The three relative arcs add up to (2.263 - 2.774 + 0.51, -2.121 - 1.39 + 3.511) = (-0.001,
    // 0), so they return to their start and enclose a round shape of radius about 1.89.
    builder.moveTo(14.595f, 5.74f)
    builder.arcToRelative(1.893f, 1.893f, 0f, false, false, 2.263f, -2.121f)
    builder.arcToRelative(1.89f, 1.89f, 0f, false, false, -2.774f, -1.39f)
    builder.arcToRelative(1.892f, 1.892f, 0f, false, false, 0.51f, 3.511f)
    PathStarter.addClosedSegment(builder, 17.135f, 11.79f, 20.108f, 12.817f)
    builder.lineTo(20.648f, 12.277f)
    builder.lineTo(17.838f, 10.44f)
    builder.lineTo(16.054f, 7.037f)
    builder.lineTo(13.081f, 6.335f)
    builder.lineTo(9.946f, 8.71f)
    builder.lineToRelative(-1.406f, 4f)
    builder.lineToRelative(0.702f, 0.27f)
    builder.lineToRelative(1.892f, -2.917f)
    builder.lineToRelative(1.19f, -0.918f)
    // The previous command is a line, so the reflective curve takes the current point as its first
    // control point.
    builder.reflectiveCurveToRelative(-0.217f, 1.836f, -0.325f, 2.592f)
    builder.curveToRelative(-0.108f, 0.757f, -0.27f, 1.297f, 0.054f, 1.621f)
    builder.lineTo(16f, 17.03f)
    builder.lineToRelative(2.486f, 4.43f)
    builder.lineToRelative(1.081f, 0.54f)
    builder.lineToRelative(-2.486f, -6.59f)
    builder.lineToRelative(-1.838f, -2.647f)
    return IconPathsSecondary.finishSegmentPath(builder, 0.162f, -2.16f, 1.73f, 1.188f)
}
