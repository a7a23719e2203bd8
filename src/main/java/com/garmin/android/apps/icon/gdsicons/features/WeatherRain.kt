/*
 * Builds a 32 by 32 vector image of six slanted blue strokes under a gray cloud outline, and
 * caches it in a file-private slot. The getter returns the stored image when there is one.
 * Otherwise it runs the builder, saves the result in the also block and returns it, so only a read
 * that finds the slot empty does the path work. The blue path is added before the gray one, so
 * gray would paint over blue where they meet.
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

public val FeaturesGroup.weatherRain: ImageVector
    get() {
        // Returning the cached instance here means the builder below runs only while the slot is
        // still null.
        _weatherRain?.let {
            return it
        }
        // With matching 32 default size and 32 viewport, one path unit is one dp at default size.
        return ImageVector.Builder(
            name = "WeatherRain",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f,
        ).apply {
            // Six closed subpaths in this one path share a single blue fill. Each is a thin
            // slanted bar with rounded ends, running from upper right to lower left. For example,
            // the first runs from about 8.03, 21.97 down to 3.27, 29.47. Each following bar is
            // shifted right by about 3.61 units (7.1288 minus 3.51909), so the last starts at
            // 21.568.
            path(
                fill = SolidColor(Color(0xFF1976D2)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(3.51909f, 30.1829f)
                curveTo(3.5934f, 30.2171f, 3.6711f, 30.2343f, 3.7477f, 30.2343f)
                curveTo(3.9454f, 30.2343f, 4.1362f, 30.1223f, 4.2277f, 29.9314f)
                lineTo(8.02766f, 21.968f)
                curveTo(8.1534f, 21.704f, 8.0414f, 21.3863f, 7.7762f, 21.2606f)
                curveTo(7.5122f, 21.1337f, 7.1945f, 21.2457f, 7.0688f, 21.5109f)
                lineTo(3.2688f, 29.4743f)
                curveTo(3.1419f, 29.7394f, 3.2539f, 30.056f, 3.5191f, 30.1829f)
                close()
                moveTo(7.1288f, 30.1829f)
                curveTo(7.2031f, 30.2171f, 7.2808f, 30.2343f, 7.3574f, 30.2343f)
                curveTo(7.5551f, 30.2343f, 7.7459f, 30.1223f, 7.8374f, 29.9314f)
                lineTo(11.6374f, 21.968f)
                curveTo(11.7631f, 21.704f, 11.6511f, 21.3863f, 11.3859f, 21.2606f)
                curveTo(11.1219f, 21.1337f, 10.8042f, 21.2457f, 10.6785f, 21.5109f)
                lineTo(6.87851f, 29.4743f)
                curveTo(6.7517f, 29.7394f, 6.8637f, 30.056f, 7.1288f, 30.1829f)
                close()
                // Starting points alternate between the left of the bottom cap and its lowest
                // point, so neighbouring bars are traced in opposite directions; even-odd filling
                // ignores direction, so all six fill the same way.
                moveTo(10.9672f, 30.2343f)
                curveTo(10.8906f, 30.2343f, 10.8129f, 30.2171f, 10.7386f, 30.1829f)
                curveTo(10.4735f, 30.056f, 10.3615f, 29.7394f, 10.4883f, 29.4743f)
                lineTo(14.2883f, 21.5109f)
                curveTo(14.4141f, 21.2457f, 14.7318f, 21.1337f, 14.9958f, 21.2606f)
                curveTo(15.2609f, 21.3863f, 15.3729f, 21.704f, 15.2472f, 21.968f)
                lineTo(11.4472f, 29.9314f)
                curveTo(11.3558f, 30.1223f, 11.1649f, 30.2343f, 10.9672f, 30.2343f)
                close()
                moveTo(14.3485f, 30.1829f)
                curveTo(14.4227f, 30.2171f, 14.5005f, 30.2343f, 14.577f, 30.2343f)
                curveTo(14.7747f, 30.2343f, 14.9656f, 30.1223f, 15.057f, 29.9314f)
                lineTo(18.857f, 21.968f)
                curveTo(18.9827f, 21.704f, 18.8707f, 21.3863f, 18.6056f, 21.2606f)
                curveTo(18.3416f, 21.1337f, 18.0239f, 21.2457f, 17.8982f, 21.5109f)
                lineTo(14.0982f, 29.4743f)
                curveTo(13.9713f, 29.7394f, 14.0833f, 30.056f, 14.3485f, 30.1829f)
                close()
                moveTo(18.1865f, 30.2343f)
                curveTo(18.1099f, 30.2343f, 18.0322f, 30.2171f, 17.9579f, 30.1829f)
                curveTo(17.6928f, 30.056f, 17.5808f, 29.7394f, 17.7077f, 29.4743f)
                lineTo(21.5077f, 21.5109f)
                curveTo(21.6334f, 21.2457f, 21.9511f, 21.1337f, 22.2151f, 21.2606f)
                curveTo(22.4802f, 21.3863f, 22.5922f, 21.704f, 22.4665f, 21.968f)
                lineTo(18.6665f, 29.9314f)
                curveTo(18.5751f, 30.1223f, 18.3842f, 30.2343f, 18.1865f, 30.2343f)
                close()
                moveTo(21.568f, 30.1829f)
                curveTo(21.6423f, 30.2171f, 21.72f, 30.2343f, 21.7966f, 30.2343f)
                curveTo(21.9943f, 30.2343f, 22.1851f, 30.1223f, 22.2766f, 29.9314f)
                lineTo(26.0754f, 21.968f)
                curveTo(26.2023f, 21.704f, 26.0903f, 21.3863f, 25.8251f, 21.2606f)
                curveTo(25.56f, 21.1337f, 25.2434f, 21.2457f, 25.1166f, 21.5109f)
                lineTo(21.3177f, 29.4743f)
                curveTo(21.1909f, 29.7394f, 21.3029f, 30.056f, 21.568f, 30.1829f)
                close()
            }
            // The gray cloud's base is at y 20.211 and the highest stroke point is at about
            // 21.1337, so the strokes sit roughly 0.92 units below the cloud. The cloud spans x
            // 0.1543 to 31.8457, nearly the whole viewport.
            path(
                fill = SolidColor(Color(0xFF6C6C6C)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outline runs from the right lobe over the top arc, peaking at y 1.4795, down
                // to the left lobe, along the flat base at y 20.211 to x 26.8297, and closes
                // through the right lobe.
                moveTo(27.2823f, 10.2224f)
                curveTo(26.9554f, 5.3458f, 22.9383f, 1.4795f, 17.9806f, 1.4795f)
                curveTo(13.7623f, 1.4795f, 10.2354f, 4.2898f, 9.064f, 8.1275f)
                curveTo(8.2731f, 7.7721f, 7.4023f, 7.563f, 6.4789f, 7.563f)
                curveTo(2.9863f, 7.563f, 0.1543f, 10.395f, 0.1543f, 13.8876f)
                curveTo(0.1543f, 17.379f, 2.9863f, 20.211f, 6.4789f, 20.211f)
                horizontalLineTo(26.8297f)
                curveTo(29.6f, 20.211f, 31.8457f, 17.9641f, 31.8457f, 15.195f)
                curveTo(31.8457f, 12.5778f, 29.8366f, 10.4533f, 27.2823f, 10.2224f)
                close()
            }
        }.build().also {
            // Storing the result is what lets the check at the top of the getter return early on
            // later reads.
            _weatherRain = it
        }
    }

/**
 * File-private cache, null until the getter's first read has built the image.
 */
private var _weatherRain: ImageVector? = null
