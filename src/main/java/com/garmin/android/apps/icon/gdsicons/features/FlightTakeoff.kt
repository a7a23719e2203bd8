/*
 * Builds the FlightTakeoff icon once as a single filled-black path in a 24 by 24 viewport and
 * caches it in a file-private variable. autoMirror flips it in right-to-left layouts. The node
 * chain is passed to closeRelativeRectangle with the pair 16.537 and -2 to form the path data.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathStarter

// Built on first access and reused afterwards.
private var cachedFlightTakeoff: ImageVector? = null

/**
 * The receiver is not read, so every FeaturesGroup gets the same cached vector.
 */
fun FeaturesGroup.getFlightTakeoff(): ImageVector =
    cachedFlightTakeoff ?: ImageVector.Builder(
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        name = "FlightTakeoff",
        autoMirror = true,
    ).apply {
        addPath(
            pathData = IconPathsPrimary.closeRelativeRectangle(
                PathStarter.startPath(20.924f, 8.197f).apply {
                    arcToRelative(1.426f, 1.426f, 0f, false, false, -0.741f, -0.81f)
                    arcToRelative(1.555f, 1.555f, 0f, false, false, -1.13f, -0.076f)
                    lineToRelative(-4.11f, 1.298f)
                    // From (7.594, 6) the relative steps reach (5.757, 6.87), (11.27, 10.348),
                    // (7.595, 12.087), (3.92, 10.347), (3.001, 11.217) and (6.676, 14.696), and
                    // then lineTo draws to (20.04, 9.952).
                    lineTo(7.594f, 6.0f)
                    lineToRelative(-1.837f, 0.87f)
                    lineToRelative(5.513f, 3.478f)
                    lineToRelative(-3.675f, 1.739f)
                    lineToRelative(-3.675f, -1.74f)
                    lineToRelative(-0.919f, 0.87f)
                    lineToRelative(3.675f, 3.479f)
                    lineTo(20.04f, 9.952f)
                    curveToRelative(0.359f, -0.127f, 0.651f, -0.381f, 0.816f, -0.709f)
                    curveToRelative(0.165f, -0.327f, 0.19f, -0.702f, 0.068f, -1.046f)
                    PathStarter.appendRelativeCurve(this, 20.456f, 18.0f, 3.92f, 2.0f)
                },
                16.537f, -2.0f,
            ),
            fill = SolidColor(Color(0xFF000000)),
        )
    }.build().also { cachedFlightTakeoff = it }
