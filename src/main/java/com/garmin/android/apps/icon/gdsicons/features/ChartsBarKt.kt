/*
 * Builds a 24 by 24 ImageVector from five black paths made by the PathShapes and
 * IconPathsSecondary helpers. It does this only on the first read of FeaturesGroup.ChartsBar, then
 * keeps the result in a private top-level variable, so later reads return that same instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import shapes.PathShapes

// Built on first access and cached afterwards.
private var chartsBarIcon: ImageVector? = null
public val FeaturesGroup.ChartsBar: ImageVector
    get() {
        // A non-null cache means the vector is already built, so all five paths are skipped.
        if (chartsBarIcon != null) {
            return chartsBarIcon!!
        }
        chartsBarIcon = Builder(
            name = "ChartsBar", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The apply block runs drawMovedStep on the data from buildStepUp before
            // buildClosedTriangle receives it, so the moved step becomes part of that shape; under
            // EvenOdd, any region covered by two of its sub-paths stays unfilled.
            addPath(
                pathData = PathShapes.buildClosedTriangle(PathShapes.buildStepUp(20f, 6f, 4f, 18f, 20f).apply {
                    PathShapes.drawMovedStep(this, 6f, 2f, 4f, 20f)
                }, 22f, 4f, 2f), fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd
            )
            // This call and the next three take the same arguments: a left x, a top y, a right x
            // 1.7647 larger, a shared 16.5714, the left x again, then the top y for
            // closeVerticalLine. Only the left x (6, 9.5294, 13.0588, 16.5882, a step of 3.5294)
            // and the top y change, so here the y values differ by 16.5714 − 12.5714 = 4.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(6f, 12.5714f, 7.7647f, 16.5714f, 6f), 12.5714f
                ), fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(9.5294f, 9.7143f, 11.2941f, 16.5714f, 9.5294f), 9.7143f
                ), fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(13.0588f, 11.4286f, 14.8235f, 16.5714f, 13.0588f), 11.4286f
                ), fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(16.5882f, 7.4286f, 18.3529f, 16.5714f, 16.5882f), 7.4286f
                ), fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )
        }.build()
        return chartsBarIcon!!
    }
