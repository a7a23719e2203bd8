/*
 * Builds the FeaturesGroup.ContractionTimer vector once and caches it in a private top-level
 * variable. The first of its two black paths joins a helper-built shape to a band traced with
 * relative arcs. The second is built by helper calls around one explicit line and arc. Neither
 * path names a fill type, so both use the default NonZero rule.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter

// Built on first access and cached afterwards.
private var contractionTimerIcon: ImageVector? = null
public val FeaturesGroup.ContractionTimer: ImageVector
    get() {
        if (contractionTimerIcon != null) {
            return contractionTimerIcon!!
        }
        contractionTimerIcon = Builder(
            name = "ContractionTimer", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            addPath(
                pathData = IconPathsPrimary.startDiagonalPath(13.627f, 3.621f, 8.225f, 3.621f).apply {
                        IconPathsPrimary.addClosedStepLeft(this, 8.225f, 2f, 5.402f, 1.621f)
                        // Starting at (13.519, 19.879), the relative moves sum to zero in both x
                        // and y, so the last arc lands back on the start. For example, the first
                        // arc ends at (16.868, 17.085) and the vertical step ends at (16.868,
                        // 19.62).
                        moveTo(13.519f, 19.879f)
                        arcToRelative(7.023f, 7.023f, 0.0f, false, false, 3.349f, -2.794f)
                        verticalLineToRelative(2.535f)
                        // The outer arcs have radii near 8.64 and sweep flag true, while the inner
                        // arcs have radii near 7.02 and sweep flag false. The band therefore runs
                        // one way along the outside and back along the inside, and is about 1.6
                        // units wide.
                        arcToRelative(8.64f, 8.64f, 0.0f, false, true, -14.592f, -6.56f)
                        arcToRelative(8.652f, 8.652f, 0.0f, false, true, 5.637f, -7.818f)
                        arcToRelative(8.637f, 8.637f, 0.0f, false, true, 9.365f, 2.26f)
                        lineToRelative(-0.864f, 1.476f)
                        arcToRelative(7.022f, 7.022f, 0.0f, false, false, -7.995f, -2.192f)
                        arcToRelative(7.023f, 7.023f, 0.0f, false, false, -4.51f, 6.959f)
                        arcToRelative(7.03f, 7.03f, 0.0f, false, false, 5.258f, 6.411f)
                        arcToRelative(7.017f, 7.017f, 0.0f, false, false, 4.352f, -0.277f)
                        close()
                    }.nodes, fill = SolidColor(Color.Black)
            )
            addPath(
                pathData = IconPathsSecondary.closeRelativeDiagonalPath(
                    PathStarter.startWithSegments(17.948f, 12.81f, 3.78f, -3.78f, 7.026f).apply {
                        PathNodes.addRelativeCurve(this, -4.324f, -3.781f, 3.78f, -6.486f)
                        IconPathsSecondary.addVerticalCloseMove(this, 3.784f, 10.926f, 13.35f)
                        // From (10.926, 7.405), the arc ends at (6.286, 9.643); the 4.64 passed to
                        // closeRelativeDiagonalPath is the negated x step of that arc.
                        lineTo(10.926f, 7.405f)
                        arcToRelative(5.938f, 5.938f, 0.0f, false, false, -4.64f, 2.238f)
                    }, 4.64f, 3.707f
                ), fill = SolidColor(Color.Black)
            )
        }.build()
        return contractionTimerIcon!!
    }
