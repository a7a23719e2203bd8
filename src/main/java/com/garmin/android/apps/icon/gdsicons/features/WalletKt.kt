/*
 * Builds the Wallet vector icon on the first read of a FeaturesGroup extension property and keeps
 * it in a private field for reuse. Calls to IconPathsPrimary, ArcPathFinisher and PathStarter are
 * interleaved with relative arcs and lines on one PathBuilder. The node list returned by the
 * finishing helper becomes a single black path filled EvenOdd.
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
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.PathStarter

/**
 * Null until the first getter call stores the built icon; later reads return it without
 * rebuilding.
 */
private var wallet: ImageVector? = null

public val FeaturesGroup.Wallet: ImageVector
    get() {
        if(wallet != null) {
            return wallet!!
        }
        wallet = ImageVector.Builder(
            name = "Wallet",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            val pathBuilder = IconPathsPrimary.startWithHorizontalLine(19.65f, 7.0f, 4.05f)
            // Corner arc with radii 0.85, no rotation and largeArc false, so the shorter arc joins
            // the current point to the point 0.4 left and 0.3 down.
            pathBuilder.arcToRelative(0.85f, 0.85f, 0.0f, false, false, -0.4f, 0.3f)
            pathBuilder.arcToRelative(0.9f, 0.9f, 0.0f, false, false, -0.15f, 0.5f)
            // The left side runs 9.35 units down from where the two corner arcs end.
            pathBuilder.verticalLineToRelative(9.35f)
            pathBuilder.arcToRelative(0.9f, 0.9f, 0.0f, false, false, 0.15f, 0.5f)
            ArcPathFinisher.addCorner(pathBuilder, 0.05f, 0.3f, 0.25f, 15.65f)
            pathBuilder.arcToRelative(0.85f, 0.85f, 0.0f, false, false, 0.85f, -0.75f)
            pathBuilder.verticalLineToRelative(-9.3f)
            // Each corner arc keeps largeArc and sweep false, so every corner bends the same way
            // as the outline turns.
            pathBuilder.arcToRelative(0.85f, 0.85f, 0.0f, false, false, -0.85f, -0.85f)
            PathStarter.addSubpath(pathBuilder, 19.0f, 10.5f, 5.0f, -2.0f)

            // pathData is the node list that IconPathsPrimary.finishPath returns for this builder,
            // not pathBuilder.nodes read directly.
            addPath(
                    pathData = IconPathsPrimary.finishPath(pathBuilder, 14.0f, 2.0f),
                    pathFillType = PathFillType.Companion.EvenOdd,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Companion.Butt,
                    strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f,
                )
        }.build()

        return wallet!!
    }
