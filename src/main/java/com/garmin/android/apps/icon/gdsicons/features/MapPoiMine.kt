/*
 * Lazily builds and caches a 24 by 24 dp opaque black vector icon drawn as one closed outline of
 * straight lines and cubic curves. The FeaturesGroup extension getter checks the private field,
 * builds the ImageVector only when it is null, stores it and returns it, so later reads reuse one
 * instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon; null until the first read of MapPoiMine.
 */
@Suppress("UnusedReceiverParameter", "ObjectPropertyName")
private var _mapPoiMine: ImageVector? = null

public val FeaturesGroup.`MapPoiMine`: ImageVector
    get() {
        if (_mapPoiMine != null) {
            // The double bang is needed because Kotlin cannot smart-cast a mutable top-level
            // property after the null check.
            return _mapPoiMine!!
        }
        _mapPoiMine = Builder(name = "MapPoiMine", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // With a single subpath, NonZero and EvenOdd fill the same area.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(11.6599f, 3.8152f)
                // curveTo takes two control points and then the end point; here the first control
                // point equals the current point (11.6599, 3.8152).
                curveTo(11.6599f, 3.8152f, 14.381f, 2.0465f, 17.3742f, 5.0397f)
                lineTo(22.0f, 9.5295f)
                lineTo(19.551f, 11.7063f)
                lineTo(16.673f, 8.8283f)
                lineTo(12.6674f, 12.834f)
                lineTo(18.9244f, 19.091f)
                lineTo(17.3851f, 20.6302f)
                lineTo(11.1281f, 14.3732f)
                lineTo(4.7975f, 20.7038f)
                lineTo(3.2871f, 19.1934f)
                lineTo(9.6177f, 12.8628f)
                lineTo(8.768f, 12.0131f)
                lineTo(7.034f, 13.7471f)
                lineTo(3.2245f, 9.9376f)
                curveTo(2.8336f, 9.5438f, 2.5241f, 9.0767f, 2.314f, 8.5631f)
                curveTo(2.1039f, 8.0494f, 1.9972f, 7.4994f, 2.0001f, 6.9444f)
                // verticalLineTo and horizontalLineTo take absolute coordinates: this edge runs
                // from (2.0001, 6.9444) up to y 3.6791, then right to x 5.2653.
                verticalLineTo(3.6791f)
                horizontalLineTo(5.2653f)
                curveTo(5.8203f, 3.6763f, 6.3703f, 3.783f, 6.884f, 3.9931f)
                curveTo(7.3976f, 4.2032f, 7.8647f, 4.5126f, 8.2585f, 4.9036f)
                lineTo(12.068f, 8.7131f)
                lineTo(10.3073f, 10.4739f)
                lineTo(11.157f, 11.3236f)
                lineTo(15.1626f, 7.3179f)
                lineTo(15.0612f, 7.2166f)
                curveTo(12.0681f, 4.2234f, 10.1633f, 5.3118f, 10.1633f, 5.3118f)
                lineTo(11.6599f, 3.8152f)
                close()
            }
        }
        .build()
        return _mapPoiMine!!
    }
