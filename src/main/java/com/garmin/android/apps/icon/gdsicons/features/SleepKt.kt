/*
 * Builds a single-path 24 by 24 icon on first read, filled NonZero in opaque black, and caches it
 * so later reads return the stored ImageVector. The path mixes shared helper calls with direct
 * lineTo and moveTo steps. Each helper continues from the current point left by the step before
 * it, so the order of calls shapes the outline.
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
import paths.IconPathsPrimary
import paths.PathCommands
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathShapes
import segments.VectorPaths
import shapes.diagonalHorizontalUp

public val FeaturesGroup.Sleep: ImageVector
    get() {
        if (sleepIcon != null) {
            return sleepIcon!!
        }
        sleepIcon = ImageVector.Builder(name = "Sleep", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            val firstPath = VectorPaths.startVertical(12.5f, 6.0f, 2.0f, -5.0f, 6.0f)
            IconPathsPrimary.addZigzagStep(firstPath, 5.0f, 2.0f, -8.0f, -1.5f)
            // These absolute lines end at (4.5, 8.0), a fixed point that does not depend on where
            // the helper before them stopped.
            firstPath.lineTo(10.0f, 8.0f)
            firstPath.lineTo(4.5f, 8.0f)
            PathCommands.addCommands(firstPath, 4.5f, 6.0f, 8.0f)
            // moveTo starts a second subpath inside the same path. (20, 10) is also the point
            // passed to closeAt at the end, so keep the two in step when moving this subpath.
            firstPath.moveTo(20.0f, 10.0f)
            PathShapes.traceVerticalLineRelative(firstPath, 2.0f, -4.0f, 4.5f, 4.0f)
            IconPathsSecondary.verticalRun(firstPath, 2.0f, -6.5f, -2.0f)
            firstPath.diagonalHorizontalUp(4.0f, -4.5f, -4.0f, -2.0f)
            addPath(pathData = PathNodes.closeAt(firstPath, 20.0f, 10.0f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
        }.build()
        return sleepIcon!!
    }

/**
 * Holds the built icon. It is null until the Sleep getter first runs.
 */
private var sleepIcon: ImageVector? = null
