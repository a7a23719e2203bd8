/*
 * Builds a 24 by 24 vector icon on the first read of WhMoodEmotional, stores it in the private
 * variable below and returns that stored instance on later reads. All drawing is one even-odd
 * path: a solid circle of radius 10 with five closed shapes cut out of it as holes.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.WhMoodEmotional: ImageVector
    get() {
        if (_whMoodEmotional != null) {
            // The not-null assertion is needed because Kotlin cannot smart-cast a mutable
            // top-level property after a null check.
            return _whMoodEmotional!!
        }
        // With autoMirror set, the drawing flips horizontally in right-to-left layouts. Because
        // the default size equals the viewport, one path unit is one dp at default size.
        _whMoodEmotional = ImageVector.Builder(
            name = "WhMoodEmotional",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Even-odd filling makes the inner subpaths holes, because a point inside both the
            // circle and an inner shape crosses two edges.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Four cubic curves approximate a circle centred at (12, 12) with radius 10. The
                // control offset 5.5231 is 10 times the usual 0.5523 quarter-circle constant, so
                // 12 + 5.5231 = 17.5231.
                moveTo(12.0f, 22.0f)
                curveTo(17.5231f, 22.0f, 22.0f, 17.5231f, 22.0f, 12.0f)
                curveTo(22.0f, 6.4769f, 17.5231f, 2.0f, 12.0f, 2.0f)
                curveTo(6.4775f, 2.0f, 2.0f, 6.4769f, 2.0f, 12.0f)
                curveTo(2.0f, 17.5231f, 6.4775f, 22.0f, 12.0f, 22.0f)
                close()
                // Curved band about 0.94 thick that bows left from y 10.01 to 15.33, with
                // half-circle ends of radius about 0.47.
                moveTo(6.1716f, 10.6726f)
                curveTo(6.3546f, 10.4895f, 6.3546f, 10.1927f, 6.1716f, 10.0097f)
                curveTo(5.9885f, 9.8266f, 5.6917f, 9.8266f, 5.5087f, 10.0097f)
                curveTo(4.0394f, 11.479f, 4.0394f, 13.8608f, 5.5087f, 15.3301f)
                curveTo(5.6917f, 15.5131f, 5.9885f, 15.5131f, 6.1716f, 15.3301f)
                curveTo(6.3546f, 15.147f, 6.3546f, 14.8502f, 6.1716f, 14.6672f)
                curveTo(5.0684f, 13.564f, 5.0684f, 11.7758f, 6.1716f, 10.6726f)
                close()
                // Mirror of the left band about x 12.21 ((6.1716 + 18.2415) / 2), bowing right.
                moveTo(18.9045f, 10.0097f)
                curveTo(18.7214f, 9.8266f, 18.4246f, 9.8266f, 18.2415f, 10.0097f)
                curveTo(18.0585f, 10.1927f, 18.0585f, 10.4895f, 18.2415f, 10.6726f)
                curveTo(19.3447f, 11.7758f, 19.3447f, 13.564f, 18.2415f, 14.6672f)
                curveTo(18.0585f, 14.8502f, 18.0585f, 15.147f, 18.2415f, 15.3301f)
                curveTo(18.4246f, 15.5131f, 18.7214f, 15.5131f, 18.9045f, 15.3301f)
                curveTo(20.3738f, 13.8608f, 20.3738f, 11.479f, 18.9045f, 10.0097f)
                close()
                // Disc of radius 1.5625 (17.2731 − 15.7106) centred at (15.71, 12.59).
                moveTo(15.7106f, 14.1483f)
                curveTo(16.5738f, 14.1483f, 17.2731f, 13.4489f, 17.2731f, 12.5858f)
                curveTo(17.2731f, 11.7226f, 16.5738f, 11.0233f, 15.7106f, 11.0233f)
                curveTo(14.8475f, 11.0233f, 14.1481f, 11.7226f, 14.1481f, 12.5858f)
                curveTo(14.1481f, 13.4489f, 14.8475f, 14.1483f, 15.7106f, 14.1483f)
                close()
                // Matching disc centred at (8.74, 12.59).
                moveTo(10.2994f, 12.5858f)
                curveTo(10.2994f, 13.4489f, 9.6f, 14.1483f, 8.7369f, 14.1483f)
                curveTo(7.8738f, 14.1483f, 7.1744f, 13.4489f, 7.1744f, 12.5858f)
                curveTo(7.1744f, 11.7226f, 7.8738f, 11.0233f, 8.7369f, 11.0233f)
                curveTo(9.6f, 11.0233f, 10.2994f, 11.7226f, 10.2994f, 12.5858f)
                close()
                // Rounded band bowing upward, from about x 8.19 to 16.30. Its top edge is at y
                // 16.61 in the middle and its ends sit near y 18.8.
                moveTo(12.2108f, 17.5518f)
                curveTo(10.9301f, 17.5518f, 9.7586f, 18.0115f, 8.8499f, 18.7756f)
                curveTo(8.6518f, 18.9422f, 8.3561f, 18.9166f, 8.1895f, 18.7185f)
                curveTo(8.0229f, 18.5204f, 8.0484f, 18.2247f, 8.2466f, 18.0581f)
                curveTo(9.3179f, 17.1571f, 10.7014f, 16.6143f, 12.2108f, 16.6143f)
                curveTo(13.7602f, 16.6143f, 15.1767f, 17.187f, 16.2593f, 18.1303f)
                curveTo(16.4545f, 18.3004f, 16.4749f, 18.5964f, 16.3048f, 18.7916f)
                curveTo(16.1347f, 18.9868f, 15.8386f, 19.0072f, 15.6434f, 18.8371f)
                curveTo(14.7248f, 18.0367f, 13.525f, 17.5518f, 12.2108f, 17.5518f)
                close()
            }
        }.build()
        return _whMoodEmotional!!
    }

private var _whMoodEmotional: ImageVector? = null
