/*
 * Builds and caches a 24 by 24 icon from one even-odd path: a solid disc of radius 8.649 with a
 * hand shape cut out of it, plus subpaths built before the disc. The getter runs
 * ImageVector.Builder only while the file-private cache is null and returns the cached instance
 * afterwards. autoMirror is not set, so the icon keeps its orientation in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.google.firebase.c
import paths.IconPathsSecondary
import paths.PathStarter

private var stopwatchSolidIcon: ImageVector? = null

public val AppGroup.StopwatchSolid: ImageVector
    get() {
        if (stopwatchSolidIcon != null) return stopwatchSolidIcon!!
        stopwatchSolidIcon = ImageVector.Builder(
            name = "StopwatchSolid",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            val outline = a_2.c(20.649f, 5.784f, -2.163f, -2.162f).apply {
                lineToRelative(-1.08f, 1.08f)
                IconPathsSecondary.addRelativeTriangleEdge(this, 2.162f, 2.163f, 1.08f, -1.081f)
                moveTo(14.703f, 2.0f)
                c.i(this, 9.297f, 2.0f, 1.622f, 5.406f)
                PathStarter.appendSegment(this, 14.703f, 2.0f, 12.0f, 4.703f)
                // Starting from (12, 4.703), the four curves run left to (3.351, 13.351), down to
                // (12, 22), right to (20.649, 13.351) and back up to (12, 4.703).
                // reflectiveCurveToRelative mirrors the previous control point, which keeps the
                // join at (12, 22) smooth.
                curveToRelative(-4.757f, 0.0f, -8.649f, 3.892f, -8.649f, 8.648f)
                curveTo(3.351f, 18.108f, 7.243f, 22.0f, 12.0f, 22.0f)
                reflectiveCurveToRelative(8.649f, -3.892f, 8.649f, -8.649f)
                curveToRelative(0.0f, -4.756f, -3.892f, -8.648f, -8.649f, -8.648f)
                close()
                // Hand subpath: from (12, 14.973) an arc and a curve reach (11.243, 11.946), and a
                // line climbs 4.54 to (11.459, 7.406). The top then runs 1.082 right, and
                // mirror-image steps return to (12, 14.973).
                moveTo(12.0f, 14.973f)
                arcToRelative(1.593f, 1.593f, 0.0f, false, true, -1.622f, -1.622f)
                curveToRelative(0.0f, -0.594f, 0.325f, -1.135f, 0.865f, -1.405f)
                lineToRelative(0.216f, -4.54f)
                horizontalLineToRelative(1.082f)
                lineToRelative(0.216f, 4.54f)
                curveToRelative(0.486f, 0.27f, 0.865f, 0.81f, 0.865f, 1.405f)
                curveToRelative(0.0f, 0.92f, -0.703f, 1.622f, -1.622f, 1.622f)
                close()
            }
            // With EvenOdd the hand lies inside both the disc and its own outline, two crossings,
            // so it renders as a hole in the solid disc. In the outline variant the same hand is
            // filled.
            addPath(
                pathData = outline.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
        }.build()

        return stopwatchSolidIcon!!
    }
