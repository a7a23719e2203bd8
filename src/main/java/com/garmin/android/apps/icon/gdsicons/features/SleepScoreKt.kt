/*
 * Builds a two-path 24 by 24 icon on first read, both paths opaque black and filled NonZero, and
 * stores it so later reads return the same ImageVector. The first path uses only direct arc, line
 * and curve commands. The second mixes helpers with several subpaths, each started by moveTo. The
 * getter returns the stored field when it is set; otherwise it builds, stores and returns the
 * icon.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter
import segments.VectorPaths
import shapes.diagonalHorizontalUp

public val FeaturesGroup.SleepScore: ImageVector
    get() {
        if (sleepScoreIcon != null) {
            return sleepScoreIcon!!
        }
        sleepScoreIcon = ImageVector.Builder(name = "SleepScore", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Traced point by point: the short relative arc moves to (20.176, 10.823), the line to
            // (21.941, 10.823) and the curve to (22.0, 12.0). A radius-10 arc with the large-arc
            // flag then runs three quarters of the way round (12, 12) and ends at (12.0, 2.0).
            val firstPath = PathStarter.startAt(20.176f, 10.941f)
            firstPath.arcToRelative(0.824f, 0.824f, 0.0f, false, true, 0.0f, -0.118f)
            firstPath.horizontalLineToRelative(1.765f)
            firstPath.curveToRelative(0.042f, 0.391f, 0.062f, 0.784f, 0.059f, 1.177f)
            firstPath.arcTo(10.0f, 10.0f, 0.0f, true, true, 12.0f, 2.0f)
            // Stepping down 1.765 to (12, 3.765) leaves an inner radius of 10 − 1.765 = 8.235. The
            // inner arc about the same centre therefore ends at (20.235, 12.0), and the last
            // relative arc returns to the start (20.176, 10.941). The result is a ring 1.765 wide
            // with a gap at the upper right.
            firstPath.verticalLineToRelative(1.765f)
            firstPath.arcTo(8.235f, 8.235f, 0.0f, true, false, 20.235f, 12.0f)
            firstPath.arcToRelative(8.42f, 8.42f, 0.0f, false, false, -0.059f, -1.059f)
            firstPath.close()
            addPath(pathData = firstPath.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f)
            // This subpath's last helper, lineThrough, ends at (12.0, 8.47), the same pair given
            // first to startVertical.
            val secondPath = VectorPaths.startVertical(12.0f, 8.47f, 1.177f, -3.53f, 4.117f)
            secondPath.lineTo(12.0f, 13.764f)
            PathNodes.arcSegment(secondPath, 1.177f, 6.706f, 14.941f, -1.177f)
            secondPath.lineToRelative(3.53f, -4.117f)
            secondPath.horizontalLineToRelative(-3.53f)
            IconPathsSecondary.lineThrough(secondPath, 6.706f, 8.47f, 12.0f, 8.47f)
            // moveTo opens a new subpath at (17.294, 10.823). The relative helpers after the
            // absolute lineTo continue from (17.294, 12.0).
            secondPath.moveTo(17.294f, 10.823f)
            secondPath.lineTo(17.294f, 12.0f)
            secondPath.diagonalHorizontalUp(-2.941f, 3.53f, 2.94f, 1.176f)
            PathStarter.addCurveCorner(secondPath, -4.705f, -1.177f, 15.53f, 12.0f)
            IconPathsSecondary.horizontalRun(secondPath, -2.94f, -1.176f, 4.705f)
            // The steps from (18.117, 4.47) visit (17, 2), (15.882, 4.47), (13.235, 4.706),
            // (15.235, 6.471), (14.647, 9.059), (17, 7.706), (19.353, 9.059) and (18.764, 6.471).
            // Within a thousandth, these points lie on or mirror across x = 17, and
            // finishWithTwoPoints continues from the last of them.
            secondPath.moveTo(18.117f, 4.47f)
            secondPath.lineTo(17.0f, 2.0f)
            secondPath.lineToRelative(-1.118f, 2.47f)
            secondPath.lineToRelative(-2.647f, 0.236f)
            secondPath.lineToRelative(2.0f, 1.765f)
            secondPath.lineToRelative(-0.588f, 2.588f)
            secondPath.lineTo(17.0f, 7.706f)
            secondPath.lineToRelative(2.353f, 1.353f)
            secondPath.lineToRelative(-0.589f, -2.588f)
            addPath(pathData = IconPathsSecondary.finishWithTwoPoints(secondPath, 2.0f, -1.765f, -2.647f, -0.235f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
        }.build()
        return sleepScoreIcon!!
    }

/**
 * Holds the built icon. It is null until the SleepScore getter first runs.
 */
private var sleepScoreIcon: ImageVector? = null
