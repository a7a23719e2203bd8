/*
 * Builds and caches a 24 by 24 icon from one nonzero-filled path made of three diamond subpaths
 * and a crown-shaped outline with two scalloped dips along its top edge. The getter builds with
 * ImageVector.Builder on first read and returns the cached ImageVector afterwards.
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
import paths.IconPathsSecondary

private var stravaKomIcon: ImageVector? = null

public val AppGroup.StravaKom: ImageVector
    get() {
        if (stravaKomIcon != null) return stravaKomIcon!!
        stravaKomIcon = ImageVector.Builder(
            name = "StravaKom",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // First diamond, left of center. The relative lines after it step 1.36 across and
            // about 1.467 vertically, the same sizes as the diamond at x 17.888.
            val outline = a_2.c(6.288f, 14.894f, -1.36f, -1.466f).apply {
                lineToRelative(1.36f, -1.467f)
                IconPathsSecondary.addRelativeTriangleEdge(this, 1.36f, 1.467f, -1.36f, 1.466f)
                // Second diamond, centered at (17.888, 13.428). Its corners are bottom (17.888,
                // 14.894), left (16.528), top (17.888, 11.961) and right (19.248), each 1.36
                // across and about 1.467 vertically from the center.
                moveTo(17.888f, 14.894f)
                lineTo(16.528f, 13.428f)
                lineTo(17.888f, 11.961f)
                IconPathsSecondary.addDiagonalTriangle(this, 19.248f, 13.428f, 17.888f, 14.894f)
                // Larger middle diamond around x 12.072. Its corners reach 9.624 to 14.528 across
                // and 10.824 to 16.063 vertically.
                moveTo(12.072f, 16.063f)
                lineTo(9.624f, 13.428f)
                lineTo(12.072f, 10.824f)
                IconPathsSecondary.addDiagonalTriangle(this, 14.528f, 13.467f, 12.072f, 16.063f)
                // Top edge, drawn right to left: four arcs move 0.928 + 2.448 + 2.448 + 0.928 =
                // 6.752 left to x 13.096 with no net vertical change, dipping to y 8.934. A 2.192
                // gap follows to x 10.904, then a second dip ends at (4.152, 5.333).
                moveTo(19.848f, 5.333f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, 2.486f)
                arcToRelative(3.558f, 3.558f, 0.0f, false, true, -2.448f, 1.115f)
                arcToRelative(3.558f, 3.558f, 0.0f, false, true, -2.448f, -1.115f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, -2.486f)
                horizontalLineToRelative(-2.192f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, 2.486f)
                arcToRelative(3.558f, 3.558f, 0.0f, false, true, -2.448f, 1.115f)
                arcTo(3.558f, 3.558f, 0.0f, false, true, 5.08f, 7.819f)
                arcToRelative(3.42f, 3.42f, 0.0f, false, true, -0.928f, -2.486f)
                // Sides and base: left to (2, 5.333), down to (3.488, 18.667), across 17.024 to
                // (20.512, 18.667), up to (22, 5.333), then 2.152 left back to the start at
                // (19.848, 5.333) before close.
                lineTo(2.0f, 5.333f)
                lineToRelative(1.488f, 13.334f)
                horizontalLineToRelative(17.024f)
                lineTo(22.0f, 5.333f)
                horizontalLineToRelative(-2.152f)
                close()
            }
            // NonZero fill depends on direction. The outline runs along the top leftward, then
            // down, right and up, while the second diamond's shown corners go bottom, left, top,
            // which is the opposite turning sense.
            addPath(
                pathData = outline.nodes,
                pathFillType = PathFillType.NonZero,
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

        return stravaKomIcon!!
    }
