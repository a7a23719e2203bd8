/*
 * Lazily builds the WhMoodEnergetic vector on first read, caches it privately, and returns the
 * cached instance afterwards. Its single even-odd path cuts three holes into a solid radius-10
 * circle: two arched bands and a shape with a straight top and a curved bottom.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.WhMoodEnergetic: ImageVector
    get() {
        if (_whMoodEnergetic != null) {
            // The cached instance is returned without rebuilding. The assertion is needed because
            // a mutable top-level property cannot be smart-cast.
            return _whMoodEnergetic!!
        }
        _whMoodEnergetic = ImageVector.Builder(
            name = "WhMoodEnergetic",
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
                // Left arch around (8.23, 11.34), with outer radius 2.0313 (8.2307 − 6.1994) and
                // inner radius 1.0938 (8.2307 − 7.1369). That gives a band 0.9375 thick whose feet
                // are half-circles of radius about 0.47.
                moveTo(8.2307f, 10.2421f)
                curveTo(7.6264f, 10.2421f, 7.1369f, 10.7316f, 7.1369f, 11.3358f)
                curveTo(7.1369f, 11.5947f, 6.9271f, 11.8046f, 6.6682f, 11.8046f)
                curveTo(6.4093f, 11.8046f, 6.1994f, 11.5947f, 6.1994f, 11.3358f)
                curveTo(6.1994f, 10.2138f, 7.1087f, 9.3046f, 8.2307f, 9.3046f)
                curveTo(9.3527f, 9.3046f, 10.2619f, 10.2138f, 10.2619f, 11.3358f)
                curveTo(10.2619f, 11.5947f, 10.0521f, 11.8046f, 9.7932f, 11.8046f)
                curveTo(9.5343f, 11.8046f, 9.3244f, 11.5947f, 9.3244f, 11.3358f)
                curveTo(9.3244f, 10.7316f, 8.8349f, 10.2421f, 8.2307f, 10.2421f)
                close()
                // Right arch, same sizes, centred at (15.71, 11.34). It starts on the inner edge,
                // so it is traced in the opposite direction, which even-odd filling ignores.
                moveTo(14.617f, 11.3358f)
                curveTo(14.617f, 10.7316f, 15.1065f, 10.2421f, 15.7107f, 10.2421f)
                curveTo(16.315f, 10.2421f, 16.8045f, 10.7316f, 16.8045f, 11.3358f)
                curveTo(16.8045f, 11.5947f, 17.0143f, 11.8046f, 17.2732f, 11.8046f)
                curveTo(17.5321f, 11.8046f, 17.742f, 11.5947f, 17.742f, 11.3358f)
                curveTo(17.742f, 10.2138f, 16.8327f, 9.3046f, 15.7107f, 9.3046f)
                curveTo(14.5887f, 9.3046f, 13.6795f, 10.2138f, 13.6795f, 11.3358f)
                curveTo(13.6795f, 11.5947f, 13.8893f, 11.8046f, 14.1482f, 11.8046f)
                curveTo(14.4071f, 11.8046f, 14.617f, 11.5947f, 14.617f, 11.3358f)
                close()
                // A curve runs from the bottom point (12.00, 17.53) to (8.21, 15.21), then a
                // straight top edge goes to (15.71, 15.32), and a curve returns to the start.
                moveTo(12.0008f, 17.5349f)
                curveTo(10.5508f, 17.5349f, 9.2258f, 16.6568f, 8.2127f, 15.2068f)
                lineTo(15.7089f, 15.318f)
                curveTo(14.7064f, 16.7018f, 13.4127f, 17.5349f, 12.0008f, 17.5349f)
                close()
            }
        }.build()
        return _whMoodEnergetic!!
    }

private var _whMoodEnergetic: ImageVector? = null
