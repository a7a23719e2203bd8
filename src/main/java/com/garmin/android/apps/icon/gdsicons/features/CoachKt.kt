/*
 * Builds the FeaturesGroup.Coach vector once and caches it in a private top-level variable. The
 * vector has two black paths in a 24 by 24 viewport: a small closed loop filled NonZero, and a
 * larger EvenOdd outline with a wider loop cut out around nearly the same centre.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathStarter
import gdsicons.path.segments.VectorPaths
import shapes.PathShapes

// Built on first access and cached afterwards.
private var coachIcon: ImageVector? = null
public val FeaturesGroup.Coach: ImageVector
    get() {
        if (coachIcon != null) {
            return coachIcon!!
        }
        coachIcon = Builder(
            name = "Coach", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            addPath(
                pathData = PathStarter.start(16.4445f, 13.7773f).apply {
                    curveTo(15.2186f, 13.7773f, 14.2245f, 12.7832f, 14.2245f, 11.5566f)
                    curveTo(14.2245f, 10.33f, 15.2186f, 9.336f, 16.4445f, 9.336f)
                    curveTo(17.6703f, 9.336f, 18.6644f, 10.33f, 18.6644f, 11.5566f)
                    curveTo(18.6644f, 12.7832f, 17.6703f, 13.7773f, 16.4445f, 13.7773f)
                    close()
                }.nodes, pathFillType = PathFillType.NonZero, fill = SolidColor(Color.Black)
            )
            addPath(
                pathData = PathStarter.start(10.8889f, 11.5556f).apply {
                    curveTo(10.8889f, 14.6238f, 13.3762f, 17.1111f, 16.4445f, 17.1111f)
                    curveTo(19.5127f, 17.1111f, 22.0f, 14.6238f, 22.0f, 11.5556f)
                    curveTo(22.0f, 8.4873f, 19.5127f, 6.0f, 16.4445f, 6.0f)
                    VectorPaths.lineRectHalf(this, 12.0f, 8.0f, 9.0f, 7.0f)
                    PathShapes.drawZigzagDown(this, 6.0f, 2.0f, 8.8258f)
                    lineTo(10.9294f, 10.8814f)
                    curveTo(10.9027f, 11.1024f, 10.8889f, 11.3274f, 10.8889f, 11.5556f)
                    close()
                    // This sub-path is a loop 3.22 units from (16.4445, 11.5566), and EvenOdd
                    // makes it a hole. The first path's 2.22-unit loop sits inside that hole,
                    // which leaves a gap of 3.22 − 2.22 = 1 unit unfilled.
                    moveTo(16.4445f, 14.7773f)
                    curveTo(14.6661f, 14.7773f, 13.2245f, 13.3353f, 13.2245f, 11.5566f)
                    curveTo(13.2245f, 9.7779f, 14.6661f, 8.336f, 16.4445f, 8.336f)
                    curveTo(18.2228f, 8.336f, 19.6644f, 9.7779f, 19.6644f, 11.5566f)
                    curveTo(19.6644f, 13.3353f, 18.2228f, 14.7773f, 16.4445f, 14.7773f)
                    close()
                }.nodes, pathFillType = PathFillType.EvenOdd, fill = SolidColor(Color.Black)
            )
        }.build()
        return coachIcon!!
    }
