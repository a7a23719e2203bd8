/*
 * Builds the FeaturesGroup.ChartsLine vector on first read and caches it in a private top-level
 * variable. It has two black EvenOdd paths in a 24 by 24 viewport, made from path helpers plus
 * nine explicit line segments.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import shapes.PathShapes

// Built on first access and cached afterwards.
private var chartsLineIcon: ImageVector? = null
public val FeaturesGroup.ChartsLine: ImageVector
    get() {
        if (chartsLineIcon != null) {
            return chartsLineIcon!!
        }
        chartsLineIcon = Builder(
            name = "ChartsLine", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The first and last x passed to buildStepUp match (22), and the 20 given to
            // closeVerticalLine repeats buildStepUp's second argument.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(22f, 20f, 2f, 18.0204f, 22f), 20f
                ), fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd
            )
            addPath(
                pathData = IconPathsPrimary.finishDiagonalPath(
                    IconPathsPrimary.startDiagonalPath(20f, 6.8482f, 16.4332f, 12.2708f).apply {
                        // The first five lineTo calls move left from x 12.7807 to x 4, and the
                        // last four move back right to x 15.9454 at smaller y values, so the
                        // return run is offset from the outgoing one. The final pair given to
                        // finishDiagonalPath, (20, 6.8482), repeats the first pair given to
                        // startDiagonalPath.
                        lineTo(12.7807f, 10.5424f)
                        lineTo(9.8641f, 14.2181f)
                        lineTo(7.1752f, 13.2123f)
                        lineTo(5.0497f, 15.7489f)
                        lineTo(4.0f, 14.7638f)
                        lineTo(6.7523f, 11.4794f)
                        lineTo(9.415f, 12.4754f)
                        lineTo(12.3871f, 8.7297f)
                        lineTo(15.9454f, 10.4136f)
                    }, 18.8486f, 6f, 20f, 6.8482f
                ), fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd
            )
        }.build()
        return chartsLineIcon!!
    }
