/*
 * Builds the hiking activity icon as a 24 by 24 vector and caches it in a file-private variable,
 * so later reads of ActivityGroup.Hike return the same ImageVector. The getter draws every shape
 * into the single path hikePath, mixing helper calls with direct curve and line commands. It then
 * makes one addPath call whose path data is the value returned by the final closing helper, filled
 * black with the even-odd rule.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

// Built on first access and reused afterwards.
private var hikeIcon: ImageVector? = null

public val ActivityGroup.Hike: ImageVector
    get() {
        // The viewport units match the 24 dp default size, so one path unit draws as one dp at
        // default size. autoMirror flips the drawing horizontally in right-to-left layouts.
        return hikeIcon ?: ImageVector.Builder(
            name = "Hike",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The four curves start and end at (14.3403, 5.3952) and pass through x 12.6427 to
            // about 16.04 and y about 2.0 to 5.3952. That makes a closed round loop roughly 3.4
            // units across, centred near (14.34, 3.70).
            val hikePath = PathStarter.startPath(14.3403f, 5.3952f)
            hikePath.curveTo(15.0118f, 5.3952f, 15.6517f, 4.9676f, 15.9087f, 4.3472f)
            hikePath.curveTo(16.1657f, 3.7268f, 16.0156f, 2.9720f, 15.5407f, 2.4972f)
            hikePath.curveTo(15.0659f, 2.0224f, 14.3111f, 1.8722f, 13.6907f, 2.1292f)
            hikePath.curveTo(13.0703f, 2.3862f, 12.6427f, 3.0261f, 12.6427f, 3.6976f)
            hikePath.curveTo(12.6427f, 4.6222f, 13.4157f, 5.3952f, 14.3403f, 5.3952f)
            IconPathsPrimary.addClosedSegment(hikePath, 8.4517f, 16.6419f, 6.2767f, 21.4695f)
            hikePath.lineTo(6.9133f, 22.0f)
            hikePath.lineTo(10.3085f, 17.1193f)
            hikePath.lineTo(10.5207f, 16.2705f)
            IconPathsSecondary.addDiagonalTriangle(hikePath, 8.77f, 14.2546f, 8.4517f, 16.6419f)
            // moveTo starts a new subpath without drawing a line from the previous point. The same
            // point (7.8682, 11.0716) is passed again as the first pair to PathStarter.addSegment
            // below.
            hikePath.moveTo(7.8682f, 11.0716f)
            hikePath.lineTo(10.5207f, 5.0769f)
            hikePath.lineTo(8.77f, 4.4934f)
            hikePath.curveTo(8.77f, 4.4934f, 6.2236f, 7.4111f, 5.9053f, 8.5252f)
            hikePath.curveTo(5.587f, 9.6392f, 5.6931f, 9.9045f, 6.3828f, 10.2758f)
            PathStarter.addSegment(hikePath, 7.8682f, 11.0716f, 18.2661f, 9.2679f)
            hikePath.horizontalLineTo(17.152f)
            hikePath.lineTo(16.6745f, 10.2758f)
            hikePath.lineTo(15.4013f, 9.4801f)
            hikePath.lineTo(14.1281f, 6.4032f)
            hikePath.lineTo(11.5287f, 5.4482f)
            hikePath.lineTo(8.8761f, 11.6021f)
            hikePath.curveTo(8.7868f, 11.8037f, 8.7593f, 12.0272f, 8.7971f, 12.2444f)
            hikePath.curveTo(8.8348f, 12.4616f, 8.9362f, 12.6627f, 9.0883f, 12.8223f)
            hikePath.lineTo(12.3775f, 16.748f)
            hikePath.lineTo(13.3854f, 14.7321f)
            hikePath.lineTo(12.2183f, 12.504f)
            hikePath.lineTo(13.6507f, 9.3209f)
            hikePath.lineTo(14.3934f, 10.8594f)
            hikePath.lineTo(16.1971f, 11.2838f)
            hikePath.lineTo(11.0512f, 22.0f)
            hikePath.horizontalLineTo(12.1653f)
            hikePath.lineTo(13.2263f, 19.7719f)
            hikePath.lineTo(13.8629f, 22.0f)
            hikePath.lineTo(14.7647f, 21.7347f)
            // With even-odd fill, any area covered by two overlapping subpaths of hikePath renders
            // as a gap instead of solid black. What matters is the overlap count at a point, not
            // the direction each subpath is drawn.
            addPath(
                pathData = IconPathsPrimary.closeTriangle(hikePath, 14.3403f, 17.5437f, 18.2661f, 9.2679f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd
            )
        }.build().also {
            // The cache is assigned only after build returns. If building throws, hikeIcon stays
            // null and the next read tries again.
            hikeIcon = it
        }
    }
