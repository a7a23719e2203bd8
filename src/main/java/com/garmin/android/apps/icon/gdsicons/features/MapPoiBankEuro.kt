/*
 * Lazily builds a 24-by-24 black vector icon on the first read of FeaturesGroup.MapPoiBankEuro and
 * caches it in mapPoiBankEuro for later reads. Unlike the icons declared with autoMirror = true,
 * this builder leaves that setting at its default, so the shape is not flipped in right-to-left
 * layouts. The whole outline is one closed contour of lines and cubics.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

@Suppress("UnusedReceiverParameter")
val FeaturesGroup.MapPoiBankEuro: ImageVector
    get() {
        // A cached vector is returned directly; otherwise the builder runs and also stores its
        // result.
        val current = mapPoiBankEuro
        if (current != null) {
            return current
        }
        return ImageVector.Builder(
            name = "MapPoiBankEuro",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The right edge at x 21.9914 comes in two pieces, y 16.6204 to 20.492 and y 3.3818 to
            // 7.3784; between them the outline curves inward as far as x 11.25.
            moveTo(2.0087f, 15.4964f)
            horizontalLineTo(5.2559f)
            curveTo(5.9447f, 17.5186f, 7.3128f, 19.2398f, 9.1275f, 20.3671f)
            curveTo(11.1383f, 21.5178f, 13.4318f, 22.0804f, 15.7468f, 21.9907f)
            lineTo(18.994f, 21.6161f)
            curveTo(20.0342f, 21.3617f, 21.0404f, 20.9844f, 21.9914f, 20.492f)
            verticalLineTo(16.6204f)
            curveTo(20.4539f, 17.9159f, 18.5067f, 18.624f, 16.4961f, 18.6187f)
            curveTo(15.4082f, 18.6923f, 14.3236f, 18.433f, 13.3866f, 17.8753f)
            curveTo(12.4497f, 17.3175f, 11.7046f, 16.4878f, 11.2507f, 15.4964f)
            // Two notches cut in from the right, with bar edges at y 15.4964 and 12.9985 and at y
            // 11.0002 and 8.5024, each pair about 2.5 apart, and slanted ends such as 15.7468 to
            // 17.1206.
            horizontalLineTo(15.7468f)
            lineTo(17.1206f, 12.9985f)
            horizontalLineTo(10.6262f)
            verticalLineTo(11.0002f)
            horizontalLineTo(17.9948f)
            lineTo(19.2438f, 8.5024f)
            horizontalLineTo(11.2507f)
            curveTo(11.6629f, 7.561f, 12.3624f, 6.7741f, 13.2489f, 6.2544f)
            curveTo(14.2457f, 5.7208f, 15.3664f, 5.4622f, 16.4961f, 5.505f)
            curveTo(18.4928f, 5.4536f, 20.4419f, 6.1181f, 21.9914f, 7.3784f)
            verticalLineTo(3.3818f)
            curveTo(21.0404f, 2.8895f, 20.0342f, 2.5122f, 18.994f, 2.2578f)
            lineTo(15.7468f, 2.008f)
            curveTo(13.4325f, 1.9251f, 11.1407f, 2.4872f, 9.1275f, 3.6316f)
            curveTo(7.3128f, 4.7589f, 5.9447f, 6.4801f, 5.2559f, 8.5024f)
            // The left-side counterpart of those notches goes from x 3.3825 out to the tip at
            // 2.0087 and back in to 4.7563 between the bars.
            horizontalLineTo(3.3825f)
            lineTo(2.0087f, 11.0002f)
            horizontalLineTo(4.7563f)
            verticalLineTo(12.9985f)
            horizontalLineTo(3.3825f)
            lineTo(2.0087f, 15.4964f)
            close()
        }.build().also { mapPoiBankEuro = it }
    }

/**
 * Cache for the built vector, assigned only inside the getter.
 */
private var mapPoiBankEuro: ImageVector? = null
