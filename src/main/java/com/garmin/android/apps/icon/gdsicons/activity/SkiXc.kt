/*
 * Builds the SkiXc icon as a 24 by 24 dp Compose ImageVector and caches it in a file-level
 * variable so later calls reuse one instance. The first path is a closed curve traced with
 * PathStarter. The second path is a chain of line and curve segments started by IconPathsPrimary.
 * That chain is passed to two PathShapes calls, whose results are not kept, before
 * PathNodes.closePathAt reads it for the second addPath.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathStarter
import shapes.PathShapes

// Built once on first use and cached afterwards.
private var skiXcIcon: ImageVector? = null
 
/**
 * Returns the cached vector when one is stored; otherwise builds it once and stores it, so every
 * later call returns the same object.
 */
public fun ActivityGroup.getSkiXc(): ImageVector {
    if (skiXcIcon != null) {
        return skiXcIcon!!
    }
    // autoMirror = true lets Compose flip the drawing in right-to-left layouts. The viewport
    // matches the 24 dp size, so one path unit maps to one dp.
    skiXcIcon = ImageVector.Builder(
        name = "SkiXc",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        addPath(
            pathData = PathStarter.startPath(12.5436f, 2.7207f)
                .curveTo(12.1197f, 3.3551f, 12.2043f, 4.2274f, 12.7452f, 4.7683f)
                .curveTo(13.5409f, 5.5639f, 14.9545f, 5.2938f, 15.3901f, 4.2422f)
                .curveTo(15.7755f, 3.3117f, 15.1839f, 2.2252f, 14.2083f, 2.0311f)
                .curveTo(13.5791f, 1.906f, 12.8999f, 2.1873f, 12.5436f, 2.7207f)
                .close()
                .nodes,
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1f
        )
        // Coordinates are in viewport units. The chain begins at (8.5406, 15.9459), the same point
        // later passed to closePathAt.
        val skiXcPath = IconPathsPrimary.startDiagonalPath(8.5406f, 15.9459f, 8.8649f, 13.6756f).lineTo(10.4325f, 15.5675f).lineTo(10.2703f, 16.3783f).lineTo(7.1186f, 20.9189f).lineTo(10.7028f, 20.9189f).lineTo(15.7238f, 10.8769f).lineTo(14.1621f, 10.4865f).lineTo(13.4054f, 9.027f).lineTo(12.1081f, 12.0541f).lineTo(13.0811f, 13.8919f).lineTo(12.054f, 15.8378f).lineTo(9.1351f, 12.3243f).curveTo(8.8736f, 12.0144f, 8.8087f, 11.5599f, 8.973f, 11.1892f).lineTo(11.4594f, 5.4054f).lineTo(13.9459f, 6.2703f).lineTo(15.1351f, 9.1892f).lineTo(16.2208f, 9.8828f).lineTo(16.5406f, 9.2432f).horizontalLineTo(17.6757f).lineTo(17.0804f, 10.434f).lineTo(16.7567f, 11.1351f).lineTo(16.7328f, 11.1291f).lineTo(14.0377f, 16.5193f).lineTo(14.4865f, 20.6486f).lineTo(13.6216f, 20.9189f).lineTo(12.9964f, 18.6018f).lineTo(11.8379f, 20.9189f).lineTo(19.3513f, 20.9189f).lineTo(20.3784f, 20.3784f)
        PathShapes.drawHorizontalStep(skiXcPath, 21.4595f, 19.8919f, 22f, 2.0f)
        PathShapes.drawCornerStep(skiXcPath, 20.9189f, 7.0217f, 6.4865f, 20.4324f)
        addPath(
            pathData = PathNodes.closePathAt(skiXcPath, 8.5406f, 15.9459f),
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1f
        )
    }.build()
    // Non-null here because the build above always assigns the cache before this return.
    return skiXcIcon!!
}
