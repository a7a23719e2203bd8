/*
 * Builds the FlightArrive icon once, as one closed filled-black path in a 24 by 24 viewport, and
 * caches it for every later call. autoMirror makes Compose flip it horizontally in right-to-left
 * layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

// Built on first access and reused afterwards.
private var cachedFlightArrive: ImageVector? = null

fun FeaturesGroup.getFlightArrive(): ImageVector =
    cachedFlightArrive ?: ImageVector.Builder(
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        name = "FlightArrive",
        autoMirror = true,
    ).apply {
        addPath(
            pathData = PathStarter.startPath(18.913f, 15.795f).apply {
                // Four small arcs of radius about 1.5 round off the end before the straight edges,
                // and each one ends relative to the previous point.
                arcToRelative(1.58f, 1.58f, 0f, false, false, 1.147f, -0.203f)
                arcToRelative(1.538f, 1.538f, 0f, false, false, 0.71f, -1.532f)
                arcToRelative(1.522f, 1.522f, 0f, false, false, -0.615f, -1.007f)
                arcToRelative(1.568f, 1.568f, 0f, false, false, -0.55f, -0.254f)
                lineToRelative(-4.427f, -1.081f)
                lineToRelative(-4.987f, -6.503f)
                // lineTo(8.039, 5.0) is absolute, so it fixes that corner regardless of the
                // relative steps before it.
                lineTo(8.039f, 5.0f)
                lineToRelative(2.836f, 6.288f)
                lineToRelative(-4.304f, -0.428f)
                lineToRelative(-2.236f, -3.654f)
                lineTo(3.0f, 7.5f)
                IconPathsSecondary.addRelativeTriangleEdge(this, 1.2f, 5.268f, 14.713f, 3.026f)
                IconPathsPrimary.addStepDown(this, 21.0f, 18.0f, 3.59f, 2.0f)
                // The final run goes to x = 21 and climbs 2 units, then close() joins back to the
                // start (18.913, 15.795).
                horizontalLineTo(21.0f)
                verticalLineToRelative(-2.0f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
        )
    }.build().also { cachedFlightArrive = it }
