/*
 * Builds the Wifi icon once and returns the cached ImageVector on later reads. Its single even-odd
 * path holds, from top to bottom, three curved bands and a small wedge. Each is traced as its own
 * contour, spaced so that none overlap.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.PathStarter

// Built on first access, then reused.
private var cachedImage: ImageVector? = null

val AppGroup.Wifi: ImageVector
    get() {
        cachedImage?.let {
            return it
        }

        val icon = ImageVector.Builder(
            name = "Wifi",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = PathStarter.startPath(12f, 5.5f).run {
                    // Outer band: the outer edge runs from the top centre (12, 5.5) down-left to
                    // (2.5, 9.65). The lineToRelative then steps 1.194 right and 1.1 down to the
                    // inner edge, which climbs back across the top. The matching step on the right
                    // ends the band.
                    arcToRelative(12.94f, 12.94f, 0f, false, false, -5.18f, 1.081f)
                    arcTo(12.982f, 12.982f, 0f, false, false, 2.5f, 9.65f)
                    lineToRelative(1.194f, 1.1f)
                    arcTo(11.341f, 11.341f, 0f, false, true, 7.47f, 8.06f)
                    arcToRelative(11.29f, 11.29f, 0f, false, true, 9.06f, 0f)
                    arcToRelative(11.342f, 11.342f, 0f, false, true, 3.776f, 2.69f)
                    lineToRelative(1.194f, -1.1f)
                    arcToRelative(12.982f, 12.982f, 0f, false, false, -4.32f, -3.069f)
                    arcTo(12.923f, 12.923f, 0f, false, false, 12f, 5.5f)
                    // The helper is passed the middle band's left end (4.987, 12) and the same
                    // 1.194 by 1.1 end step used by the outer band. The arcs after it pass through
                    // (12, 10.5) at the top.
                    IconPathsPrimary.addAlternatingCut(this, 4.987f, 12f, 1.194f, 1.1f)
                    arcToRelative(8.01f, 8.01f, 0f, false, true, 2.641f, -1.906f)
                    arcTo(7.958f, 7.958f, 0f, false, true, 12f, 10.5f)
                    arcToRelative(7.972f, 7.972f, 0f, false, true, 3.178f, 0.694f)
                    arcToRelative(8.01f, 8.01f, 0f, false, true, 2.641f, 1.906f)
                    lineToRelative(1.194f, -1.1f)
                    arcToRelative(9.551f, 9.551f, 0f, false, false, -3.186f, -2.28f)
                    arcToRelative(9.507f, 9.507f, 0f, false, false, -7.654f, 0f)
                    arcTo(9.55f, 9.55f, 0f, false, false, 4.987f, 12f)
                    // The third band is smaller, with arc radii near 4.6 on one edge and 6.239 on
                    // the other, again joined by a 1.194 by 1.1 end step.
                    IconPathsPrimary.addClosedSegment(this, 7.424f, 14.3f, 8.618f, 15.4f)
                    arcToRelative(4.627f, 4.627f, 0f, false, true, 3.407f, -1.505f)
                    arcToRelative(4.606f, 4.606f, 0f, false, true, 3.407f, 1.505f)
                    lineToRelative(1.194f, -1.1f)
                    arcToRelative(6.239f, 6.239f, 0f, false, false, -9.202f, 0f)
                    // The helper is passed (9.762, 16.5) and the tip (12, 18.5). From there, the
                    // line to (14.238, 16.45) and the radius-3.084 arcs back to x 9.762 bound a
                    // wedge pointing down.
                    IconPathsPrimary.addClosedSegment(this, 9.762f, 16.5f, 12f, 18.5f)
                    lineTo(14.238f, 16.45f)
                    arcTo(3.084f, 3.084f, 0f, false, false, 12f, 15.483f)
                    arcToRelative(3.07f, 3.07f, 0f, false, false, -2.238f, 0.967f)
                    nodes
                },
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        return icon.also {
            cachedImage = it
        }
    }
