/*
 * Builds a 24 by 24 dp vector icon from three opaque black filled paths the first time the HrvOff
 * extension property is read, then keeps it in a file-private variable so later reads return the
 * same ImageVector. Every path here uses absolute coordinates in a 24 by 24 viewport, so one path
 * unit equals one dp at the default size.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first read of HrvOff assigns it; nothing in this file clears it afterwards.
 */
private var hrvOff: ImageVector? = null

public val FeaturesGroup.HrvOff: ImageVector
    get() {
        // Returns early with the cached icon, so the builder below is skipped on every read after
        // the first.
        hrvOff?.let { return it }
        // autoMirror is false here, so this icon is not flipped in right-to-left layouts, unlike
        // Hydration and HydrationMeals, which pass true.
        hrvOff = Builder(
            "HrvOff",
            24.0.dp,
            24.0.dp,
            24.0f,
            24.0f,
            autoMirror = false,
        ).apply {
            // With the even-odd rule, any point enclosed an even number of times by this path's
            // subpaths stays unpainted, so overlaps become holes rather than solid fill.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = EvenOdd,
            ) {
                moveTo(9.928f, 14.999f)
                lineTo(10.9629f, 15.9407f)
                lineTo(12.3816f, 14.6498f)
                horizontalLineTo(10.3291f)
                lineTo(11.3133f, 13.7931f)
                lineTo(14.5401f, 13.793f)
                lineTo(10.9932f, 17.9512f)
                lineTo(18.9108f, 16.1523f)
                lineTo(17.6314f, 12.9279f)
                lineTo(16.1523f, 13.793f)
                verticalLineTo(12.5136f)
                lineTo(12.7831f, 12.5136f)
                lineTo(13.7673f, 11.6569f)
                horizontalLineTo(15.6708f)
                lineTo(17.7891f, 9.7294f)
                curveTo(18.4551f, 9.0288f, 18.8525f, 8.1246f, 18.9191f, 7.1722f)
                // These four points trace a narrow band from near the top-right corner at (22,
                // 4.49) to near the bottom-left at (2, 20.28), the longest stretch of this
                // outline.
                lineTo(22.0f, 4.4902f)
                lineTo(21.1889f, 3.5968f)
                lineTo(2.0f, 20.2783f)
                lineTo(2.8085f, 21.1965f)
                // Returns exactly to the start point, so the following close() adds no extra
                // segment.
                lineTo(9.928f, 14.999f)
                close()
                // Second, small subpath spanning x 15.38 to 16.73 and y 9.38 to 10.25, filled
                // under the same even-odd rule.
                moveTo(16.3835f, 9.3794f)
                lineTo(15.3785f, 10.2543f)
                horizontalLineTo(15.8831f)
                lineTo(16.7253f, 9.3794f)
                horizontalLineTo(16.3835f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero,
            ) {
                moveTo(11.5392f, 6.3175f)
                lineTo(12.5878f, 9.4866f)
                lineTo(18.2251f, 4.5859f)
                // From here the cubic curves rise to about y 2.83 and y 2.80 near the top of the
                // viewport before the outline drops back down to (4.14, 9.73).
                curveTo(18.0961f, 4.3944f, 17.9505f, 4.2127f, 17.7891f, 4.0429f)
                curveTo(17.448f, 3.6613f, 17.0285f, 3.3556f, 16.5585f, 3.1462f)
                curveTo(16.0885f, 2.9368f, 15.5787f, 2.8286f, 15.0631f, 2.8286f)
                curveTo(14.5474f, 2.8286f, 14.0376f, 2.9368f, 13.5676f, 3.1462f)
                curveTo(13.0976f, 3.3556f, 12.6781f, 3.6613f, 12.337f, 4.0429f)
                lineTo(10.9629f, 5.4427f)
                lineTo(9.6331f, 4.0429f)
                curveTo(9.2919f, 3.6539f, 8.8699f, 3.3419f, 8.3957f, 3.1281f)
                curveTo(7.9215f, 2.9142f, 7.4063f, 2.8035f, 6.8849f, 2.8035f)
                curveTo(6.3636f, 2.8035f, 5.8483f, 2.9142f, 5.3741f, 3.1281f)
                curveTo(4.9f, 3.3419f, 4.4779f, 3.6539f, 4.1367f, 4.0429f)
                curveTo(3.4044f, 4.8133f, 2.9968f, 5.8299f, 2.9968f, 6.8861f)
                curveTo(2.9968f, 7.9424f, 3.4044f, 8.959f, 4.1367f, 9.7294f)
                lineTo(8.1294f, 13.3624f)
                lineTo(11.8089f, 10.1637f)
                lineTo(11.3619f, 8.8545f)
                lineTo(9.9878f, 11.3916f)
                lineTo(8.7466f, 9.2482f)
                lineTo(7.9488f, 10.2543f)
                horizontalLineTo(6.0871f)
                lineTo(5.2006f, 9.3794f)
                horizontalLineTo(7.4169f)
                lineTo(8.7466f, 7.6735f)
                lineTo(9.8548f, 9.5544f)
                lineTo(11.5392f, 6.3175f)
                close()
            }
            // Third path, a closed polygon in the lower right between x 15.07 and 20.99 and y
            // 16.35 and 20.51.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero,
            ) {
                moveTo(20.9889f, 16.3519f)
                horizontalLineTo(15.0725f)
                verticalLineTo(16.7972f)
                horizontalLineTo(16.3519f)
                lineTo(19.3767f, 16.7972f)
                lineTo(19.2307f, 20.5101f)
                lineTo(20.9889f, 19.2307f)
                horizontalLineTo(18.4094f)
                lineTo(20.9889f, 16.3519f)
                close()
            }
        }.build()
        // Non-null because the assignment just above stored the built icon.
        return hrvOff!!
    }
