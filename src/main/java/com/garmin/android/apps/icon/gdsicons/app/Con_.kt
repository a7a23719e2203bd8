/*
 * Lazily builds and caches the Con icon, a 24 by 24 dp vector made of three black-filled closed
 * paths. The first is a large curved shape along the left and lower edge, starting at the top at
 * (11.375, 2.0). The second is a smaller curved shape to its right, between roughly y 4.3 and
 * 19.7. The third is a small rounded shape near the right edge, around x 18.3 to 21.4. Each path
 * is mostly relative curve commands, so every coordinate after the first depends on all earlier
 * offsets.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Cache for the built vector; it stays null until getCon first runs.
 */
private var con: ImageVector? = null

public fun AppGroup.getCon(): ImageVector {
    val existing = con
    if (existing != null) return existing
    
    // autoMirror = true makes Compose flip the drawing horizontally in right-to-left layouts.
    return ImageVector.Builder("Con", Dp(24F), Dp(24F), 24F, 24F, autoMirror = true).apply {
        // The final arcTo is absolute and ends exactly at the start point (11.375, 2.0), so
        // close() adds no visible segment.
        addPath(
            pathData = PathBuilder().moveTo(11.375F, 2.0F).lineToRelative(-0.182F, 0.02F).arcToRelative(4.07F, 4.07F, 0.0F, false, false, -0.505F, 0.074F)
                .curveTo(5.375F, 3.25F, 1.949F, 8.169F, 2.737F, 13.507F)
                .curveToRelative(0.6F, 4.1F, 3.894F, 7.563F, 8.0F, 8.37F)
                .lineToRelative(0.15F, 0.03F)
                .curveToRelative(0.512F, 0.108F, 1.122F, 0.237F, 1.394F, -0.349F)
                .curveToRelative(0.235F, -0.507F, -0.139F, -0.754F, -0.5F, -0.994F)
                .arcToRelative(2.979F, 2.979F, 0.0F, false, true, -0.312F, -0.225F)
                .curveToRelative(-0.01F, -0.01F, -0.02F, -0.015F, -0.031F, -0.022F)
                .arcToRelative(0.138F, 0.138F, 0.0F, false, true, -0.032F, -0.022F)
                .curveToRelative(-6.144F, -4.2F, -5.925F, -13.026F, 0.425F, -16.945F)
                .curveToRelative(0.048F, -0.03F, 0.099F, -0.059F, 0.15F, -0.088F)
                .curveToRelative(0.3F, -0.172F, 0.614F, -0.352F, 0.507F, -0.774F)
                .curveToRelative(-0.116F, -0.446F, -0.49F, -0.46F, -0.885F, -0.476F)
                .arcTo(5.8F, 5.8F, 0.0F, false, true, 11.375F, 2.0F)
                .close()
                .nodes,
            fill = SolidColor(Color(0xFF000000)),
            strokeLineMiter = 4.0F
        )
        // Tracing the relative offsets, the outline goes from (10.4, 11.845) down to about
        // (17.645, 19.37) and then up the inner edge to (17.839, 4.532). The last curve offset of
        // (-6.432, 7.539) lands back on the start.
        addPath(
            pathData = PathBuilder().moveTo(10.4F, 11.845F)
                .curveToRelative(0.125F, 2.65F, 1.031F, 4.788F, 3.082F, 6.388F)
                .curveToRelative(0.987F, 0.768F, 2.106F, 1.225F, 3.325F, 1.45F)
                .curveToRelative(0.331F, 0.062F, 0.681F, 0.05F, 0.838F, -0.313F)
                .curveToRelative(0.15F, -0.337F, -0.094F, -0.569F, -0.332F, -0.762F)
                .arcToRelative(15.26F, 15.26F, 0.0F, false, false, -0.468F, -0.372F)
                .curveToRelative(-0.158F, -0.122F, -0.316F, -0.244F, -0.47F, -0.372F)
                .curveToRelative(-1.874F, -1.619F, -2.856F, -3.682F, -2.706F, -6.157F)
                .curveToRelative(0.163F, -2.656F, 1.407F, -4.763F, 3.65F, -6.225F)
                .curveToRelative(0.344F, -0.225F, 0.726F, -0.488F, 0.52F, -0.95F)
                .curveToRelative(-0.17F, -0.377F, -0.534F, -0.31F, -0.865F, -0.25F)
                .arcToRelative(5.562F, 5.562F, 0.0F, false, true, -0.142F, 0.024F)
                .curveToRelative(-3.632F, 0.557F, -6.438F, 3.926F, -6.432F, 7.539F)
                .close()
                .nodes,
            fill = SolidColor(Color(0xFF000000)),
            strokeLineMiter = 4.0F
        )
        // The relative offsets sum to zero: the path visits (21.37, 11.851), (20.582, 14.27),
        // (18.376, 14.301) and (18.313, 9.732), then returns to (20.826, 10.038).
        addPath(
            pathData = PathBuilder().moveTo(20.826F, 10.038F)
                .arcToRelative(2.73F, 2.73F, 0.0F, false, true, 0.544F, 1.813F)
                .curveToRelative(-0.006F, 1.006F, -0.156F, 1.794F, -0.788F, 2.419F)
                .curveToRelative(-0.687F, 0.675F, -1.506F, 0.687F, -2.206F, 0.031F)
                .curveToRelative(-1.125F, -1.05F, -0.863F, -3.963F, -0.063F, -4.569F)
                .curveToRelative(0.794F, -0.6F, 1.788F, -0.656F, 2.513F, 0.306F)
                .close()
                .nodes,
            fill = SolidColor(Color(0xFF000000)),
            strokeLineMiter = 4.0F
        )
    }.build().also { con = it }
}
