/*
 * Builds the Bike vector icon on first request and keeps it in a file-private field, so each later
 * call on ActivityGroup returns that same ImageVector without rebuilding. The icon is one black
 * path filled with the even-odd rule on a 24 by 24 viewport, drawn as several closed contours.
 * Where one contour lies inside another, the even-odd rule leaves the inner area unfilled.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Holds the built icon once getBikeIcon has run, and is null until then.
 */
private var bikeIcon: ImageVector? = null

public fun ActivityGroup.getBikeIcon(): ImageVector {
    // Copied into a local so that the null check and the return read the same value.
    val currentIcon = bikeIcon
    if (currentIcon != null) {
        return currentIcon
    }
    // A 24-unit viewport at 24dp makes one path unit equal one dp, and autoMirror flips the
    // drawing horizontally under a right-to-left layout direction.
    val builtIcon = ImageVector.Builder(
        name = "Bike",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(12.5263f, 8.7895f)
            lineTo(14.1053f, 10.3684f)
            lineTo(18.3158f, 10.3684f)
            lineTo(17.7368f, 9.579f)
            lineTo(15.0f, 9.1053f)
            lineTo(13.1053f, 6.3684f)
            lineTo(11.4737f, 5.6316f)
            lineTo(7.6842f, 9.6316f)
            curveTo(7.4601f, 9.8702f, 7.4847f, 10.2648f, 7.7368f, 10.4737f)
            lineTo(11.4737f, 13.0f)
            lineTo(17.7369f, 12.2105f)
            lineTo(13.3158f, 12.579f)
            lineTo(11.0f, 10.3684f)
            lineTo(12.5263f, 8.7895f)
            close()
            // Outer edge of a ring spanning x 13.58 to 22, which is about radius 4.21 around
            // (17.79, 16.16). The next contour has a radius of about 3.16 around the same centre,
            // so even-odd fill leaves a band about 1.05 wide.
            moveTo(17.7895f, 11.9474f)
            curveTo(16.1045f, 11.9474f, 14.5442f, 12.9899f, 13.8994f, 14.5466f)
            curveTo(13.2546f, 16.1033f, 13.6207f, 17.9438f, 14.8122f, 19.1352f)
            curveTo(16.0036f, 20.3266f, 17.8441f, 20.6927f, 19.4008f, 20.0479f)
            curveTo(20.9574f, 19.4031f, 22.0f, 17.8428f, 22.0f, 16.1579f)
            curveTo(22.0f, 13.8646f, 20.0828f, 11.9474f, 17.7895f, 11.9474f)
            close()
            moveTo(17.7895f, 19.3158f)
            curveTo(16.5258f, 19.3158f, 15.3555f, 18.5339f, 14.872f, 17.3664f)
            curveTo(14.3884f, 16.1989f, 14.6629f, 14.8185f, 15.5565f, 13.9249f)
            curveTo(16.4501f, 13.0314f, 17.8304f, 12.7568f, 18.9979f, 13.2404f)
            curveTo(20.1654f, 13.724f, 20.9474f, 14.8942f, 20.9474f, 16.1579f)
            curveTo(20.9474f, 17.8779f, 19.5095f, 19.3158f, 17.7895f, 19.3158f)
            close()
            // The same pair of contours as the ring on the right, shifted left by 11.579 units so
            // it is centred at (6.21, 16.16).
            moveTo(6.2105f, 11.9474f)
            curveTo(4.5256f, 11.9474f, 2.9653f, 12.9899f, 2.3205f, 14.5466f)
            curveTo(1.6757f, 16.1033f, 2.0418f, 17.9438f, 3.2332f, 19.1352f)
            curveTo(4.4247f, 20.3266f, 6.2651f, 20.6927f, 7.8218f, 20.0479f)
            curveTo(9.3785f, 19.4031f, 10.421f, 17.8428f, 10.421f, 16.1579f)
            curveTo(10.421f, 13.8646f, 8.5038f, 11.9474f, 6.2105f, 11.9474f)
            close()
            moveTo(6.2105f, 19.3158f)
            curveTo(4.9468f, 19.3158f, 3.7766f, 18.5339f, 3.293f, 17.3664f)
            curveTo(2.8094f, 16.1989f, 3.084f, 14.8185f, 3.9776f, 13.9249f)
            curveTo(4.8711f, 13.0314f, 6.2515f, 12.7568f, 7.419f, 13.2404f)
            curveTo(8.5865f, 13.724f, 9.3684f, 14.8942f, 9.3684f, 16.1579f)
            curveTo(9.3684f, 17.8779f, 7.9305f, 19.3158f, 6.2105f, 19.3158f)
            close()
            // Small solid disc of radius about 1.58 around (14.63, 4.58), which stays fully filled
            // because no contour lies inside it.
            moveTo(14.6316f, 6.1579f)
            curveTo(15.2561f, 6.1579f, 15.8513f, 5.7602f, 16.0903f, 5.1832f)
            curveTo(16.3293f, 4.6062f, 16.1897f, 3.9041f, 15.7481f, 3.4625f)
            curveTo(15.3064f, 3.0208f, 14.6044f, 2.8812f, 14.0273f, 3.1202f)
            curveTo(13.4503f, 3.3592f, 13.0526f, 3.9544f, 13.0526f, 4.579f)
            curveTo(13.0526f, 5.439f, 13.7716f, 6.1579f, 14.6316f, 6.1579f)
            close()
        }
    }.build()
    // Stores the new icon before returning it, which is what lets the early return above apply on
    // later calls.
    return builtIcon.also { bikeIcon = it }
}
