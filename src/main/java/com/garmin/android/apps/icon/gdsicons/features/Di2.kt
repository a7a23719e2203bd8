/*
 * Builds a 24 by 24 dp vector icon the first time the FeaturesGroup.Di2 extension property is
 * read, then caches it in a file-private variable so later reads get the same ImageVector
 * instance. On a cache miss the getter builds one black-filled path out of four closed subpaths,
 * builds the vector, stores it and returns it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first read of Di2; once set, the getter returns it and does not build the path
 * again.
 */
private var di2Icon: ImageVector? = null

val FeaturesGroup.Di2: ImageVector
    get() {
        di2Icon?.let { return it }

        // The viewport equals the default size, so at that size one path unit is one dp: a point
        // at x = 18.65 is drawn 18.65 dp from the left edge.
        val builder = ImageVector.Builder(
            name = "Di2",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        )

        // Each close() ends a subpath, and the following moveTo starts a new one at absolute
        // coordinates. With EvenOdd fill, a point is painted only if a ray from it crosses the
        // outlines an odd number of times, so any overlap between subpaths would leave a hole
        // instead of merging.
        builder.addPath(
            pathData = PathBuilder()
                .moveTo(18.65f, 13f)
                .curveToRelative(1.5f, 0f, 3.35f, -0.3f, 3.35f, -2.85f)
                .curveTo(22f, 7.6f, 21f, 7f, 18.85f, 7f)
                .lineTo(14.5f, 7f)
                .verticalLineToRelative(2f)
                .horizontalLineToRelative(4.35f)
                .arcTo(1f, 1f, 0f, false, true, 20f, 10f)
                .arcToRelative(0.95f, 0.95f, 0f, false, true, -1f, 1f)
                .horizontalLineToRelative(-0.85f)
                .curveToRelative(-2f, 0f, -3.65f, 1.55f, -3.65f, 6f)
                .lineTo(22f, 17f)
                .verticalLineToRelative(-2f)
                .horizontalLineToRelative(-5.25f)
                .reflectiveCurveToRelative(0.1f, -2f, 1.9f, -2f)
                .close()
                .moveTo(6.65f, 7f)
                .lineTo(2f, 7f)
                .verticalLineToRelative(2f)
                .horizontalLineToRelative(4f)
                .curveToRelative(1.25f, 0f, 2.5f, 1.15f, 2.5f, 3f)
                .reflectiveCurveTo(7f, 15f, 6f, 15f)
                .lineTo(4f, 15f)
                .verticalLineToRelative(-4f)
                .lineTo(2f, 11f)
                .verticalLineToRelative(6f)
                .horizontalLineToRelative(4.65f)
                .curveToRelative(2.1f, 0f, 3.85f, -1.85f, 3.85f, -5f)
                .reflectiveCurveTo(8.9f, 7f, 6.65f, 7f)
                .close()
                .moveTo(11.5f, 17f)
                .horizontalLineToRelative(2f)
                .verticalLineToRelative(-6f)
                .horizontalLineToRelative(-2f)
                .verticalLineToRelative(6f)
                .close()
                .moveTo(11.5f, 9f)
                .horizontalLineToRelative(2f)
                .lineTo(13.5f, 7f)
                .horizontalLineToRelative(-2f)
                .verticalLineToRelative(2f)
                .close()
                .nodes,
            fill = SolidColor(Color.Black),
            pathFillType = PathFillType.EvenOdd,
        )

        // also() stores the finished vector in the cache and still returns it as the getter's
        // result.
        return builder.build().also { di2Icon = it }
    }
