/*
 * Builds the Varia device icon as a black ImageVector on a 24 by 24 viewport and caches it in a
 * file-private variable after the first read of the getter. The single path is an outer rounded
 * outline with a circle cut out of it by the even-odd fill rule.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

private var variaDeviceImage: ImageVector? = null

/**
 * Gets a Varia device feature icon, built on first use and cached afterwards.
 *
 * @return An image vector of the icon.
 */
public val FeaturesGroup.variaDevice: ImageVector
    get() {
        return variaDeviceImage ?: ImageVector.Builder(
            name = "VariaDevice",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The outer outline spans x 7 to 17 and y 3 to 21 with corners of radius 5. The inner
            // one is a circle of radius 3 centred at (12, 8). 2.7614 and 1.6568 are about 0.5523
            // times those radii, the usual cubic approximation of a quarter circle. EvenOdd leaves
            // the circle unfilled whichever direction each outline is drawn.
            addPath(
            pathData = PathBuilder().moveTo(12f, 3f)
            .curveTo(9.2386f, 3f, 7f, 5.2386f, 7f, 8f)
            .verticalLineTo(16f)
            .curveTo(7f, 18.7614f, 9.2386f, 21f, 12f, 21f)
            .curveTo(14.7614f, 21f, 17f, 18.7614f, 17f, 16f)
            .verticalLineTo(8f)
            .curveTo(17f, 5.2386f, 14.7614f, 3f, 12f, 3f)
            .close()
            .moveTo(12f, 11f)
            .curveTo(13.6569f, 11f, 15f, 9.6568f, 15f, 8f)
            .curveTo(15f, 6.3432f, 13.6569f, 5f, 12f, 5f)
            .curveTo(10.3431f, 5f, 9f, 6.3432f, 9f, 8f)
            .curveTo(9f, 9.6568f, 10.3431f, 11f, 12f, 11f)
            .close()
            .nodes,
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.EvenOdd,
            strokeLineMiter = 4.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
        }.build().also {
            variaDeviceImage = it
        }
    }
