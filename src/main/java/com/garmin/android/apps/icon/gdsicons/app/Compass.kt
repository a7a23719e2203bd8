/*
 * Lazily builds and caches a 24 by 24 dp compass icon from two black-filled paths. The first path
 * holds four closed bands, one per side. Each band is bounded by an outer arc of radius 10.027 and
 * an inner arc of radius 8.198, so together they form a broken ring around the centre. The second
 * path is a four-sided needle.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Null until the first getCompass call, then holds the built vector that every later call returns.
 */
private var compass: ImageVector? = null

public fun AppGroup.getCompass(): ImageVector {
    val existing = compass
    if (existing != null) return existing
    
    return ImageVector.Builder("Compass", Dp(24F), Dp(24F), 24F, 24F, autoMirror = true).apply {
        // Top band: from (5.57, 4.332) the outer arc runs 12.858 units right to (18.428, 4.332). A
        // line and the inner arc then return to the start point (11.97, 3.743).
        addPath(
            pathData = PathBuilder().moveTo(11.97F, 3.743F).curveToRelative(-1.879F, 0.0F, -3.7F, 0.645F, -5.16F, 1.828F)
                .lineTo(5.57F, 4.332F).arcToRelative(10.027F, 10.027F, 0.0F, false, true, 12.858F, 0.0F)
                .lineTo(17.13F, 5.571F).arcToRelative(8.198F, 8.198F, 0.0F, false, false, -5.16F, -1.828F)
                .close().moveTo(18.429F, 17.19F).lineTo(19.668F, 18.429F).arcToRelative(10.027F, 10.027F, 0.0F, false, false, 0.0F, -12.858F)
                .lineTo(18.429F, 6.81F).arcToRelative(8.198F, 8.198F, 0.0F, false, true, 0.0F, 10.321F)
                .verticalLineToRelative(0.06F).close().moveTo(17.19F, 18.429F).arcToRelative(8.198F, 8.198F, 0.0F, false, true, -10.321F, 0.0F)
                .lineTo(5.57F, 19.668F).arcToRelative(10.027F, 10.027F, 0.0F, false, false, 12.858F, 0.0F)
                .lineToRelative(-1.239F, -1.239F).close().moveTo(5.57F, 6.81F).lineTo(4.333F, 5.57F).arcToRelative(10.027F, 10.027F, 0.0F, false, false, 0.0F, 12.858F)
                .lineToRelative(1.239F, -1.239F).arcToRelative(8.198F, 8.198F, 0.0F, false, true, 0.0F, -10.321F)
                .verticalLineToRelative(-0.06F).close()
                .nodes,
            fill = SolidColor(Color(0xFF000000)),
            strokeLineMiter = 4.0F
        )
        // Needle vertices traced from the relative offsets are (16.719, 7.281), (12.885, 18.488),
        // (11.056, 12.885) and (5.512, 11.056), then the path goes back to the tip.
        addPath(
            pathData = PathBuilder().moveTo(16.719F, 7.281F).lineToRelative(-3.834F, 11.207F).lineToRelative(-1.829F, -5.603F)
                .lineToRelative(-5.544F, -1.829F).lineToRelative(11.207F, -3.775F).close()
                .nodes,
            fill = SolidColor(Color(0xFF000000)),
            strokeLineMiter = 4.0F
        )
    }.build().also { compass = it }
}
