/*
 * Lazily builds and caches a 24 by 24 black icon of a hooked stroke above a round dot, exposed as
 * an extension property on FeaturesGroup. The getter checks the file-level backing variable first
 * and runs the ImageVector builder only while it is still null, so later reads return the stored
 * instance. The image is two independent filled paths in a 24-unit viewport, and their stroke
 * settings draw nothing because stroke is null.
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

/**
 * Backing cache for the icon. It is null until the getter first runs, and the getter does not
 * rebuild while it holds a value.
 */
internal var _mapPoiUnknown: ImageVector? = null

public val FeaturesGroup.MapPoiUnknown: ImageVector
    get() {
        if (_mapPoiUnknown != null) return _mapPoiUnknown!!

        // The 24-unit viewport matches the 24 dp default size, so one path unit is one dp at that
        // size. autoMirror false keeps the image unflipped in right-to-left layouts.
        _mapPoiUnknown = ImageVector.Builder(
            name = "MapPoiUnknown", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            // The dot is twelve cubic curves approximating a circle. Its bottom is y 21, its top
            // is about 17.85 and its right edge is x 13.4247, which gives a radius near 1.575 and
            // a centre near (11.85, 19.43).
            path(fill = SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(11.8498f, 21.0f)
                curveTo(11.5383f, 21.0f, 11.2338f, 20.9076f, 10.9748f, 20.7346f)
                curveTo(10.7159f, 20.5615f, 10.514f, 20.3156f, 10.3948f, 20.0278f)
                curveTo(10.2756f, 19.74f, 10.2444f, 19.4234f, 10.3052f, 19.1179f)
                curveTo(10.3659f, 18.8124f, 10.5159f, 18.5318f, 10.7362f, 18.3115f)
                curveTo(10.9564f, 18.0913f, 11.2371f, 17.9413f, 11.5426f, 17.8805f)
                curveTo(11.848f, 17.8197f, 12.1647f, 17.8509f, 12.4525f, 17.9701f)
                curveTo(12.7402f, 18.0893f, 12.9862f, 18.2912f, 13.1593f, 18.5502f)
                curveTo(13.3323f, 18.8092f, 13.4247f, 19.1136f, 13.4247f, 19.4251f)
                curveTo(13.4247f, 19.6319f, 13.3839f, 19.8367f, 13.3048f, 20.0278f)
                curveTo(13.2256f, 20.2189f, 13.1096f, 20.3925f, 12.9634f, 20.5387f)
                curveTo(12.8172f, 20.685f, 12.6435f, 20.801f, 12.4525f, 20.8801f)
                curveTo(12.2614f, 20.9593f, 12.0566f, 21.0f, 11.8498f, 21.0f)
                close()
            }
            // The hook is one closed outline. It starts on the right shoulder, steps down-left in
            // short straight segments to a stem, and returns over a top arc near y 3.
            path(fill = SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(17.4744f, 9.6384f)
                curveTo(17.3466f, 10.0404f, 17.1568f, 10.4199f, 16.9119f, 10.7633f)
                lineTo(16.2369f, 11.6632f)
                lineTo(15.4495f, 12.3382f)
                lineTo(14.5496f, 13.1256f)
                lineTo(13.8746f, 14.0256f)
                curveTo(13.6658f, 14.3742f, 13.5139f, 14.754f, 13.4247f, 15.1505f)
                curveTo(13.3224f, 15.6688f, 13.2847f, 16.1977f, 13.3122f, 16.7253f)
                // The stem's bottom edge runs from x 13.3122 to 10.4999 at y 16.7253, about 2.81
                // units wide, leaving roughly a 1.1-unit gap above the dot's top near y 17.85.
                horizontalLineTo(10.4999f)
                curveTo(10.4909f, 16.086f, 10.5285f, 15.4469f, 10.6124f, 14.813f)
                curveTo(10.6649f, 14.3501f, 10.7784f, 13.8962f, 10.9499f, 13.4631f)
                lineTo(11.6248f, 12.4507f)
                lineTo(12.5247f, 11.5507f)
                lineTo(13.3122f, 10.8758f)
                lineTo(13.9871f, 10.2009f)
                lineTo(14.4371f, 9.4134f)
                curveTo(14.5398f, 9.0478f, 14.5778f, 8.6672f, 14.5496f, 8.2885f)
                curveTo(14.5783f, 7.8273f, 14.5013f, 7.3656f, 14.3246f, 6.9386f)
                curveTo(14.1653f, 6.5946f, 13.9353f, 6.2879f, 13.6497f, 6.0387f)
                lineTo(12.8622f, 5.5887f)
                horizontalLineTo(12.0748f)
                curveTo(11.6279f, 5.5479f, 11.1779f, 5.619f, 10.7654f, 5.7958f)
                curveTo(10.353f, 5.9726f, 9.9911f, 6.2494f, 9.7125f, 6.6011f)
                curveTo(9.1523f, 7.4285f, 8.8759f, 8.4154f, 8.925f, 9.4134f)
                // The hook's left end is a flat cut at y 9.4134 from x 8.925 to 6.0003. The curves
                // then climb to the top near (12.19, 3.0) and come back down the right side to the
                // start point.
                horizontalLineTo(6.0003f)
                curveTo(5.9929f, 8.5309f, 6.1453f, 7.6543f, 6.4502f, 6.8261f)
                curveTo(6.6859f, 6.062f, 7.0918f, 5.3614f, 7.6373f, 4.7768f)
                curveTo(8.1829f, 4.1923f, 8.8539f, 3.7391f, 9.6f, 3.4514f)
                curveTo(10.4254f, 3.1362f, 11.3039f, 2.9834f, 12.1873f, 3.0014f)
                curveTo(12.9132f, 2.9982f, 13.6349f, 3.1122f, 14.3246f, 3.3389f)
                curveTo(14.9853f, 3.5548f, 15.5969f, 3.8988f, 16.1245f, 4.3513f)
                curveTo(16.6066f, 4.7908f, 16.99f, 5.3276f, 17.2494f, 5.9262f)
                curveTo(17.5465f, 6.5995f, 17.6997f, 7.3275f, 17.6993f, 8.0635f)
                curveTo(17.7009f, 8.5966f, 17.6251f, 9.1271f, 17.4744f, 9.6384f)
                close()
            }
        }.build()

        // The value is non-null here because it was assigned just above.
        return _mapPoiUnknown!!
    }
