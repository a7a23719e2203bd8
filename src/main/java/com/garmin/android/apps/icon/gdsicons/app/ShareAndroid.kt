/*
 * Supplies a 24 by 24 dp vector icon as a cached extension property on AppGroup: the first read
 * builds it with ImageVector.Builder and stores it in a file-private variable, and later reads
 * return that stored instance. The single black, unstroked path has four subpaths. The first is
 * one closed outline made of three discs of radius about 3, centred at (18, 5), (6, 12) and (18,
 * 19), with slanted bands joining the left disc to the two right ones. The other three are small
 * circles of radius about 1 at the same centres, traced the other way round so the NonZero fill
 * leaves them empty and each disc becomes a ring.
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

// Built on first access, then reused.
private var shareAndroidIcon: ImageVector? = null

val AppGroup.ShareAndroid: ImageVector
    get() {
        // A local copy lets the null check smart-cast, which a top-level var does not allow.
        val current = shareAndroidIcon
        if (current != null) {
            return current
        } else {
            // Matching viewport and default size make one path unit 1 dp at the default size, and
            // autoMirror = true flips the icon in right-to-left layouts.
            return ImageVector.Builder(name = "ShareAndroid",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true).apply {
                // NonZero fills a point whose signed winding count is not zero. The outer outline
                // goes clockwise on screen around each centre, and the small circles go
                // counterclockwise, so inside them the counts cancel to zero. Reversing either
                // direction would fill the holes.
                path(fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero) {
                // The outline begins at the bottom of the lower-right disc, (18, 22). The relative
                // arc ends at (15.875, 21.125), and the absolute arc ends at that disc's left
                // point, (15, 19).
                moveTo(18.0f, 22.0f)
                arcToRelative(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    -2.125f,
                    -0.875f)
                arcTo(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    15.0f,
                    19.0f)
                curveToRelative(0.0f,
                    -0.117f,
                    0.008f,
                    -0.238f,
                    0.025f,
                    -0.363f)
                // A reflective curve gets its first control point by mirroring the previous
                // curve's second control point about the current point, which keeps the join
                // smooth. The previous curve ended at (15.025, 18.637), and this one ends at
                // (15.1, 18.3).
                reflectiveCurveToRelative(0.042f,
                    -0.237f,
                    0.075f,
                    -0.337f)
                // Lower band, outer edge: the step of (-7.05, -4.1) runs from (15.1, 18.3) to
                // (8.05, 14.2), beside the left disc.
                lineToRelative(-7.05f,
                    -4.1f)
                curveToRelative(-0.283f,
                    0.25f,
                    -0.6f,
                    0.446f,
                    -0.95f,
                    0.588f)
                // Together with the previous curve, this leads from (8.05, 14.2) through (7.1,
                // 14.788) to (6, 15), the bottom of the left disc. The arcs that follow sweep
                // round its left side to (3, 12).
                curveToRelative(-0.35f,
                    0.141f,
                    -0.717f,
                    0.212f,
                    -1.1f,
                    0.212f)
                arcToRelative(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    -2.125f,
                    -0.875f)
                arcTo(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    3.0f,
                    12.0f)
                curveToRelative(0.0f,
                    -0.833f,
                    0.292f,
                    -1.542f,
                    0.875f,
                    -2.125f)
                arcTo(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    6.0f,
                    9.0f)
                curveToRelative(0.383f,
                    0.0f,
                    0.75f,
                    0.07f,
                    1.1f,
                    0.213f)
                curveToRelative(0.35f,
                    0.141f,
                    0.667f,
                    0.337f,
                    0.95f,
                    0.587f)
                // Upper band, outer edge: from (8.05, 9.8) the step of (7.05, -4.1) reaches (15.1,
                // 5.7), parallel to the lower band's outer edge.
                lineToRelative(7.05f,
                    -4.1f)
                arcToRelative(1.843f,
                    1.843f,
                    0.0f,
                    false,
                    true,
                    -0.075f,
                    -0.338f)
                arcTo(2.738f,
                    2.738f,
                    0.0f,
                    false,
                    true,
                    15.0f,
                    5.0f)
                curveToRelative(0.0f,
                    -0.833f,
                    0.292f,
                    -1.542f,
                    0.875f,
                    -2.125f)
                arcTo(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    18.0f,
                    2.0f)
                curveToRelative(0.833f,
                    0.0f,
                    1.542f,
                    0.292f,
                    2.125f,
                    0.875f)
                // Worked reflection: the previous curve from (18, 2) had second control point
                // (19.542, 2.292) and ended at (20.125, 2.875). This curve's first control point
                // is therefore (2 × 20.125 − 19.542, 2 × 2.875 − 2.292) = (20.708, 3.458), and it
                // ends at (21, 5), the disc's right point.
                reflectiveCurveTo(21.0f,
                    4.167f,
                    21.0f,
                    5.0f)
                reflectiveCurveToRelative(-0.292f,
                    1.542f,
                    -0.875f,
                    2.125f)
                arcTo(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    18.0f,
                    8.0f)
                curveToRelative(-0.383f,
                    0.0f,
                    -0.75f,
                    -0.07f,
                    -1.1f,
                    -0.213f)
                arcToRelative(3.293f,
                    3.293f,
                    0.0f,
                    false,
                    true,
                    -0.95f,
                    -0.587f)
                // Absolute line from (15.95, 7.2) to (8.9, 11.3), a change of (-7.05, 4.1). That
                // is the exact reverse of the earlier step, so the inner edge of the upper band
                // runs parallel to its outer edge.
                lineTo(8.9f,
                    11.3f)
                curveToRelative(0.033f,
                    0.1f,
                    0.058f,
                    0.212f,
                    0.075f,
                    0.337f)
                // This arc has zero horizontal offset, so it moves straight down from (8.975,
                // 11.637) to (8.975, 12.363), along the right side of the left disc between the
                // two bands.
                arcToRelative(2.742f,
                    2.742f,
                    0.0f,
                    false,
                    true,
                    0.0f,
                    0.726f)
                arcToRelative(1.838f,
                    1.838f,
                    0.0f,
                    false,
                    true,
                    -0.075f,
                    0.337f)
                // Lower band, inner edge, from (8.9, 12.7) to (15.95, 16.8), parallel to its outer
                // edge. The curves that follow reach (18, 16), the top of the lower-right disc.
                lineToRelative(7.05f,
                    4.1f)
                curveToRelative(0.283f,
                    -0.25f,
                    0.6f,
                    -0.446f,
                    0.95f,
                    -0.588f)
                curveToRelative(0.35f,
                    -0.141f,
                    0.717f,
                    -0.212f,
                    1.1f,
                    -0.212f)
                curveToRelative(0.833f,
                    0.0f,
                    1.542f,
                    0.292f,
                    2.125f,
                    0.875f)
                reflectiveCurveTo(21.0f,
                    18.167f,
                    21.0f,
                    19.0f)
                reflectiveCurveToRelative(-0.292f,
                    1.542f,
                    -0.875f,
                    2.125f)
                // This arc ends exactly at the starting point (18, 22), so close() adds no visible
                // segment.
                arcTo(2.893f,
                    2.893f,
                    0.0f,
                    false,
                    true,
                    18.0f,
                    22.0f)
                close()
                // Small circle about (18, 5): from its bottom point (18, 6) the arcs pass (19, 5),
                // (18, 4) and (17, 5), all with isPositiveArc = false, the opposite of the outer
                // outline's arcs.
                moveTo(18.0f,
                    6.0f)
                arcToRelative(0.97f,
                    0.97f,
                    0.0f,
                    false,
                    false,
                    0.712f,
                    -0.287f)
                arcTo(0.967f,
                    0.967f,
                    0.0f,
                    false,
                    false,
                    19.0f,
                    5.0f)
                arcToRelative(0.967f,
                    0.967f,
                    0.0f,
                    false,
                    false,
                    -0.288f,
                    -0.713f)
                arcTo(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    18.0f,
                    4.0f)
                arcToRelative(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    -0.712f,
                    0.287f)
                arcTo(0.967f,
                    0.967f,
                    0.0f,
                    false,
                    false,
                    17.0f,
                    5.0f)
                curveToRelative(0.0f,
                    0.283f,
                    0.096f,
                    0.52f,
                    0.288f,
                    0.713f)
                arcTo(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    18.0f,
                    6.0f)
                close()
                // Second hole, around (6, 12), starting at (6, 13) and traced in the same
                // direction as the first.
                moveTo(6.0f,
                    13.0f)
                curveToRelative(0.283f,
                    0.0f,
                    0.52f,
                    -0.096f,
                    0.713f,
                    -0.287f)
                arcTo(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    7.0f,
                    12.0f)
                arcToRelative(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    -0.287f,
                    -0.713f)
                arcTo(0.967f,
                    0.967f,
                    0.0f,
                    false,
                    false,
                    6.0f,
                    11.0f)
                arcToRelative(0.967f,
                    0.967f,
                    0.0f,
                    false,
                    false,
                    -0.713f,
                    0.287f)
                arcTo(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    5.0f,
                    12.0f)
                curveToRelative(0.0f,
                    0.283f,
                    0.096f,
                    0.52f,
                    0.287f,
                    0.713f)
                curveToRelative(0.192f,
                    0.191f,
                    0.43f,
                    0.287f,
                    0.713f,
                    0.287f)
                close()
                // Third hole, around (18, 19), running from (18, 20) through (19, 19), (18, 18)
                // and (17, 19).
                moveTo(18.0f,
                    20.0f)
                curveToRelative(0.283f,
                    0.0f,
                    0.52f,
                    -0.096f,
                    0.712f,
                    -0.288f)
                arcTo(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    19.0f,
                    19.0f)
                arcToRelative(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    -0.288f,
                    -0.712f)
                arcTo(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    18.0f,
                    18.0f)
                arcToRelative(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    -0.712f,
                    0.288f)
                arcTo(0.968f,
                    0.968f,
                    0.0f,
                    false,
                    false,
                    17.0f,
                    19.0f)
                curveToRelative(0.0f,
                    0.283f,
                    0.096f,
                    0.52f,
                    0.288f,
                    0.712f)
                arcTo(0.965f,
                    0.965f,
                    0.0f,
                    false,
                    false,
                    18.0f,
                    20.0f)
                close()
            }
            }.build()
                .also { shareAndroidIcon = it }
        }
    }
