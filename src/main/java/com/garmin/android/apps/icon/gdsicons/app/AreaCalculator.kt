/*
 * Supplies the AreaCalculator icon as a 24 by 24 Compose ImageVector, built on first read and
 * cached in a private variable that later reads return. A single filled path holds a rounded frame
 * spanning about 2 to 22 on both axes plus an inner shape. The closing points of that inner shape
 * are passed to the helper as trailing arguments.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

private var areaCalculatorVector: ImageVector? = null

val AppGroup.AreaCalculator: ImageVector get() = areaCalculatorVector ?: ImageVector.Builder(
    name = "AreaCalculator",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f,
    autoMirror = true
).apply {
    addPath(
        pathData = IconPathsPrimary.closeTriangle(
            IconPathsPrimary.startLinePath(20.479f, 2f, 3.514f, 2f).apply {
                // Corners use radii near 1.5 and mix relative and absolute arcs. The absolute arcs
                // land exactly on the frame edges, at x 2, x 22 or y 2.
                arcToRelative(1.486f, 1.486f, 0f, false, false, -1.067f, 0.436f)
                arcTo(1.517f, 1.517f, 0f, false, false, 2f, 3.51f)
                verticalLineToRelative(16.975f)
                arcToRelative(1.53f, 1.53f, 0f, false, false, 0.444f, 1.077f)
                arcToRelative(1.499f, 1.499f, 0f, false, false, 1.07f, 0.439f)
                lineTo(20.48f, 22.001f)
                arcToRelative(1.493f, 1.493f, 0f, false, false, 1.072f, -0.438f)
                arcTo(1.524f, 1.524f, 0f, false, false, 22f, 20.484f)
                lineTo(22f, 3.509f)
                arcToRelative(1.538f, 1.538f, 0f, false, false, -0.451f, -1.073f)
                arcTo(1.506f, 1.506f, 0f, false, false, 20.479f, 2f)
                // The inner contour starts here. Its coordinates, both these and the ones after
                // the builder block, all lie between 5 and 19.2, well inside the frame's bounds.
                IconPathsPrimary.addClosedRelativeDiagonal(this, 19.153f, 12f, -2.867f, 5f)
                PathStarter.addCurveCorner(this, -5f, -5f, 5.57f, 12f)
            }, 5.57f, 7f, 13.582f, 5f
        ),
        fill = SolidColor(Color.Black)
    )
}.build().also { areaCalculatorVector = it }
