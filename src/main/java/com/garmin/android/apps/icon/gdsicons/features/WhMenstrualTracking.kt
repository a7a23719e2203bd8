/*
 * Provides a lazily cached 24 by 24 vector icon as a FeaturesGroup extension property, built on
 * first read and stored in a file-private field. Three black-filled paths make the image: a thick
 * ring around the centre with an opening at the upper right, a short arc segment that partly fills
 * that opening, and a solid disc in the middle.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.whMenstrualTracking: ImageVector
    get() {
        // Once built, the stored vector is returned directly and the Builder is never run again.
        if (_whMenstrualTracking != null) {
            return _whMenstrualTracking!!
        }
        // Unlike a mirrored icon, autoMirror = false keeps the same orientation in right-to-left
        // layouts.
        _whMenstrualTracking = Builder(name = "WhMenstrualTracking", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The ring's outer edge sits about 10 units from (12, 12), reaching (21.9999,
                // 12.0355), and its inner edge about 8.2 units, as at (11.9999, 3.8002), giving a
                // band about 1.8 thick; it starts at the inner edge on the right and returns along
                // the inner arc.
                moveTo(18.8473f, 16.6108f)
                curveTo(19.7522f, 15.2565f, 20.2352f, 13.6643f, 20.2352f, 12.0355f)
                // Straight joins cut the ring's two ends square: here across the band at the
                // right, and later from (17.4352, 3.6061) inward to (16.2588, 4.9767) at the top.
                lineTo(21.9999f, 11.9825f)
                verticalLineTo(12.0355f)
                curveTo(21.9921f, 14.2571f, 21.2446f, 16.4129f, 19.8755f, 18.1626f)
                curveTo(18.5063f, 19.9122f, 16.5935f, 21.1561f, 14.439f, 21.698f)
                curveTo(12.2844f, 22.2399f, 10.0107f, 22.0488f, 7.9768f, 21.155f)
                curveTo(5.9429f, 20.2611f, 4.2645f, 18.7155f, 3.2066f, 16.7618f)
                curveTo(2.1486f, 14.8082f, 1.7714f, 12.5579f, 2.1344f, 10.3661f)
                curveTo(2.4974f, 8.1743f, 3.5799f, 6.1658f, 5.2112f, 4.6575f)
                curveTo(6.8425f, 3.1493f, 8.9295f, 2.2272f, 11.143f, 2.0368f)
                curveTo(13.3565f, 1.8464f, 15.5704f, 2.3985f, 17.4352f, 3.6061f)
                lineTo(16.2588f, 4.9767f)
                curveTo(14.9744f, 4.2003f, 13.5007f, 3.7932f, 11.9999f, 3.8002f)
                curveTo(10.3712f, 3.8002f, 8.7789f, 4.2832f, 7.4247f, 5.1881f)
                curveTo(6.0704f, 6.093f, 5.0148f, 7.3792f, 4.3915f, 8.884f)
                curveTo(3.7682f, 10.3888f, 3.6051f, 12.0446f, 3.9229f, 13.6421f)
                curveTo(4.2407f, 15.2396f, 5.025f, 16.707f, 6.1767f, 17.8587f)
                curveTo(7.3284f, 19.0104f, 8.7958f, 19.7948f, 10.3933f, 20.1125f)
                curveTo(11.9908f, 20.4303f, 13.6466f, 20.2672f, 15.1515f, 19.6439f)
                curveTo(16.6563f, 19.0206f, 17.9424f, 17.965f, 18.8473f, 16.6108f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A band segment of the same thickness inside the ring's opening, from about
                // (21.82, 10.22) to (18.80, 4.72), leaving small gaps against both ring ends.
                moveTo(21.8235f, 10.2237f)
                curveTo(21.4332f, 8.1113f, 20.373f, 6.1808f, 18.7999f, 4.7179f)
                lineTo(17.6646f, 6.0708f)
                curveTo(18.8574f, 7.2038f, 19.6867f, 8.6656f, 20.047f, 10.2708f)
                lineTo(21.8235f, 10.2237f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Circle of radius 3.5 centred at (11.9999, 12.0472); each control offset of 1.933
                // is 0.5523 of the radius, the standard factor for a quarter-circle cubic.
                moveTo(11.9999f, 15.5472f)
                curveTo(13.9329f, 15.5472f, 15.4999f, 13.9802f, 15.4999f, 12.0472f)
                curveTo(15.4999f, 10.1142f, 13.9329f, 8.5472f, 11.9999f, 8.5472f)
                curveTo(10.0669f, 8.5472f, 8.4999f, 10.1142f, 8.4999f, 12.0472f)
                curveTo(8.4999f, 13.9802f, 10.0669f, 15.5472f, 11.9999f, 15.5472f)
                close()
            }
        }
        .build()
        return _whMenstrualTracking!!
    }

/**
 * Null until the getter's first run and never cleared afterwards, so one ImageVector instance is
 * shared by all readers.
 */
private var _whMenstrualTracking: ImageVector? = null
