/*
 * Builds a 24 by 24 Compose ImageVector the first time the FeaturesGroup.whDischargeNoDischarge
 * extension property is read, and keeps it in a file-private cache so later reads return that same
 * object. One black path holds an outer closed contour and a smaller inner one. The even-odd fill
 * leaves the inner area unpainted, so the icon draws as an outline with a hollow centre.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Private to this file, so it is separate from the caches of the same name in the other icon
 * files. It stays null until the getter first runs.
 */
private var cachedImage: ImageVector? = null

public val FeaturesGroup.whDischargeNoDischarge: ImageVector
    get() {
        // Once the cache is set, reads return here without rebuilding the path.
        if (cachedImage != null) return cachedImage!!

        // The viewport and the default size are both 24, so one path unit maps to one dp at
        // default size. With autoMirror, the icon is flipped horizontally in right-to-left
        // layouts.
        cachedImage = Builder(
            name = "WhDischargeNoDischarge", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // Even-odd is what hollows the icon: points inside both contours are crossed twice and
            // are left unpainted.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = EvenOdd) {
                // The outer contour starts at the top point near (11.984, 2.0), runs down the
                // right side to the rounded base at y 22.0, then back up the left side.
                moveTo(11.984f, 2.0003f)
                curveTo(12.2288f, 1.9933f, 12.4575f, 2.1258f, 12.5798f, 2.3452f)
                curveTo(15.8908f, 8.2873f, 17.1836f, 11.7403f, 17.6851f, 13.6319f)
                curveTo(17.8346f, 14.0946f, 17.9333f, 14.5806f, 17.974f, 15.0845f)
                curveTo(17.9981f, 15.3057f, 18.002f, 15.4645f, 17.9988f, 15.5712f)
                curveTo(17.9994f, 15.5829f, 18.0f, 15.5981f, 18.0f, 15.6157f)
                curveTo(18.0f, 19.034f, 15.3408f, 22.0f, 12.0022f, 22.0f)
                curveTo(8.6739f, 22.0f, 6.0208f, 19.0521f, 6.0045f, 15.6471f)
                curveTo(6.004f, 15.6405f, 6.0036f, 15.6335f, 6.0032f, 15.6261f)
                curveTo(6.0011f, 15.5895f, 5.9996f, 15.5427f, 6.0001f, 15.485f)
                curveTo(6.001f, 15.3714f, 6.0091f, 15.215f, 6.034f, 15.0087f)
                curveTo(6.0769f, 14.5524f, 6.1677f, 14.1119f, 6.2987f, 13.6912f)
                curveTo(6.4369f, 13.1723f, 6.8343f, 12.2025f, 7.3186f, 11.0966f)
                curveTo(7.8188f, 9.9545f, 8.4402f, 8.6046f, 9.0451f, 7.3148f)
                curveTo(9.6504f, 6.0243f, 10.2408f, 4.7904f, 10.6798f, 3.8793f)
                curveTo(10.8994f, 3.4237f, 11.0812f, 3.0487f, 11.2081f, 2.7875f)
                curveTo(11.2715f, 2.6569f, 11.3213f, 2.5547f, 11.3552f, 2.4852f)
                lineTo(11.4071f, 2.3788f)
                curveTo(11.4071f, 2.3788f, 11.4073f, 2.3784f, 12.0022f, 2.6897f)
                lineTo(11.4071f, 2.3788f)
                curveTo(11.5176f, 2.1528f, 11.7392f, 2.0072f, 11.984f, 2.0003f)
                close()
                // The inner contour is inset about 1.3 to 1.4 units from the outer one. For
                // example, its left edge is at x 7.3378 against 6.0, and its base is at y 20.6207
                // against 22.0. That gap sets the thickness of the drawn outline.
                moveTo(12.0391f, 4.1507f)
                curveTo(11.9866f, 4.2593f, 11.9312f, 4.3742f, 11.8731f, 4.4947f)
                curveTo(11.4354f, 5.403f, 10.8472f, 6.6322f, 10.2447f, 7.9169f)
                curveTo(9.6418f, 9.2024f, 9.0262f, 10.5399f, 8.5331f, 11.6658f)
                curveTo(8.0298f, 12.815f, 7.6812f, 13.684f, 7.5817f, 14.0671f)
                curveTo(7.5787f, 14.0786f, 7.5754f, 14.09f, 7.5718f, 14.1014f)
                curveTo(7.4661f, 14.4377f, 7.3938f, 14.7883f, 7.3603f, 15.1505f)
                curveTo(7.3596f, 15.1574f, 7.3589f, 15.1643f, 7.358f, 15.1712f)
                curveTo(7.3382f, 15.334f, 7.3338f, 15.4397f, 7.3334f, 15.4961f)
                curveTo(7.3332f, 15.5224f, 7.3338f, 15.5379f, 7.3341f, 15.5435f)
                curveTo(7.3365f, 15.5675f, 7.3378f, 15.5915f, 7.3378f, 15.6157f)
                curveTo(7.3378f, 18.3271f, 9.452f, 20.6207f, 12.0022f, 20.6207f)
                curveTo(14.5461f, 20.6207f, 16.6561f, 18.3386f, 16.6666f, 15.6361f)
                curveTo(16.6665f, 15.6341f, 16.6664f, 15.6321f, 16.6662f, 15.6301f)
                curveTo(16.6655f, 15.6179f, 16.6647f, 15.5997f, 16.6647f, 15.5779f)
                curveTo(16.6647f, 15.5646f, 16.665f, 15.5514f, 16.6658f, 15.5381f)
                curveTo(16.6665f, 15.5241f, 16.6701f, 15.4287f, 16.6482f, 15.2306f)
                curveTo(16.6473f, 15.2232f, 16.6466f, 15.2157f, 16.646f, 15.2083f)
                curveTo(16.6143f, 14.807f, 16.5355f, 14.4209f, 16.4155f, 14.0536f)
                curveTo(16.4113f, 14.0407f, 16.4074f, 14.0276f, 16.4039f, 14.0144f)
                curveTo(15.9772f, 12.3964f, 14.873f, 9.3686f, 12.0391f, 4.1507f)
                close()
            }
        }
            .build()

        // This reads back the value just assigned, so every caller gets the cached instance.
        return cachedImage!!
    }
