/*
 * Produces the WhMoodFine vector lazily: the first read builds and stores it, and later reads
 * return the stored instance. One even-odd path draws a solid radius-10 circle with three holes:
 * two discs and a short rounded bar.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.WhMoodFine: ImageVector
    get() {
        if (_whMoodFine != null) {
            // Cached path. The assertion is required because a mutable top-level property cannot
            // be smart-cast.
            return _whMoodFine!!
        }
        _whMoodFine = ImageVector.Builder(
            name = "WhMoodFine",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(12.0f, 22.0f)
                curveTo(17.5231f, 22.0f, 22.0f, 17.5231f, 22.0f, 12.0f)
                curveTo(22.0f, 6.4769f, 17.5231f, 2.0f, 12.0f, 2.0f)
                curveTo(6.4775f, 2.0f, 2.0f, 6.4769f, 2.0f, 12.0f)
                curveTo(2.0f, 17.5231f, 6.4775f, 22.0f, 12.0f, 22.0f)
                close()
                // Left disc of radius 1.5625 (9.852 − 8.2895) centred at (8.29, 10.71).
                moveTo(8.2895f, 12.2733f)
                curveTo(9.1527f, 12.2733f, 9.852f, 11.5739f, 9.852f, 10.7108f)
                curveTo(9.852f, 9.8476f, 9.1527f, 9.1482f, 8.2895f, 9.1482f)
                curveTo(7.4264f, 9.1482f, 6.727f, 9.8476f, 6.727f, 10.7108f)
                curveTo(6.727f, 11.5739f, 7.4264f, 12.2733f, 8.2895f, 12.2733f)
                close()
                // Right disc of the same radius centred at (15.71, 10.71), 7.42 units from the
                // left one.
                moveTo(15.7107f, 12.2733f)
                curveTo(16.5738f, 12.2733f, 17.2732f, 11.5739f, 17.2732f, 10.7108f)
                curveTo(17.2732f, 9.8476f, 16.5738f, 9.1482f, 15.7107f, 9.1482f)
                curveTo(14.8476f, 9.1482f, 14.1482f, 9.8476f, 14.1482f, 10.7108f)
                curveTo(14.1482f, 11.5739f, 14.8476f, 12.2733f, 15.7107f, 12.2733f)
                close()
                // Bar 5.78 long and 0.9375 tall (17.2343 − 16.2968), centred on y 16.77. Each end
                // is a half-circle of radius about 0.47 built from two curves and joined by
                // straight top and bottom edges.
                moveTo(14.8906f, 16.7656f)
                curveTo(14.8906f, 16.5068f, 14.6806f, 16.2968f, 14.4219f, 16.2968f)
                horizontalLineTo(9.5781f)
                curveTo(9.3194f, 16.2968f, 9.1094f, 16.5068f, 9.1094f, 16.7656f)
                curveTo(9.1094f, 17.0243f, 9.3194f, 17.2343f, 9.5781f, 17.2343f)
                horizontalLineTo(14.4219f)
                curveTo(14.6806f, 17.2343f, 14.8906f, 17.0243f, 14.8906f, 16.7656f)
                close()
            }
        }.build()
        return _whMoodFine!!
    }

/**
 * Holds the built vector for reuse; it is null until the first read.
 */
private var _whMoodFine: ImageVector? = null
