/*
 * Builds and caches a 24 by 24 icon from one even-odd path. Two concentric circles form a ring,
 * and further subpaths from the paths helpers, plus a hand ending in a round hub, are added around
 * and inside it. autoMirror is not set, so the icon is not flipped in right-to-left layouts.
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
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter

private var stopwatchOutlineIcon: ImageVector? = null

public val AppGroup.StopwatchOutline: ImageVector
    get() {
        if (stopwatchOutlineIcon != null) return stopwatchOutlineIcon!!
        stopwatchOutlineIcon = ImageVector.Builder(
            name = "StopwatchOutline",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            val outline = PathStarter.startArcTo(14.703f, 2.0f, 9.297f, 2.0f, 1.622f).apply {
                PathNodes.addArcSegment(this, 5.406f, 14.703f, 2.0f)
                moveTo(12.0f, 4.703f)
                // Outer circle: from (12, 4.703) a large arc reaches (12, 22), and a relative arc
                // climbs 17.297 back up. That gives radius 8.649 around (12, 13.351).
                arcTo(8.649f, 8.649f, 0.0f, true, false, 12.0f, 22.0f)
                arcToRelative(8.649f, 8.649f, 0.0f, false, false, 0.0f, -17.297f)
                close()
                // Inner circle of diameter 14.055 (radius 7.028), from (12, 20.378) up to (12,
                // 6.323) and back. Under EvenOdd the band between the two circles fills and the
                // inner disc stays empty.
                moveTo(12.0f, 20.378f)
                arcToRelative(7.028f, 7.028f, 0.0f, true, true, 0.0f, -14.055f)
                arcToRelative(7.028f, 7.028f, 0.0f, false, true, 0.0f, 14.055f)
                IconPathsPrimary.addClosedSegment(this, 20.649f, 5.784f, 18.486f, 3.622f)
                lineTo(17.406f, 4.702f)
                IconPathsSecondary.addDiagonalTriangle(this, 19.568f, 6.865f, 20.648f, 5.784f)
                // Hand: from (12.757, 11.946) up to (12.541, 7.406), left 1.082, then down to
                // (11.243, 11.946). The large arc of radius 1.622 back across 1.514 units closes
                // it into a round hub.
                moveTo(12.757f, 11.946f)
                lineTo(12.541f, 7.406f)
                horizontalLineToRelative(-1.082f)
                lineToRelative(-0.216f, 4.54f)
                arcToRelative(1.622f, 1.622f, 0.0f, true, false, 1.514f, 0.0f)
            }
            // With EvenOdd, a point in the hand lies inside the outer circle, the inner circle and
            // the hand, three crossings, so it is filled even though the disc around it is empty.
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

        return stopwatchOutlineIcon!!
    }
