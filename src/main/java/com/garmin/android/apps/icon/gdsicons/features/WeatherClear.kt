/*
 * Builds and caches a 32 by 32 vector icon: a filled disc inside a ring that carries 18 rounded
 * rays. The whole picture is one filled path of three closed contours, and even-odd filling turns
 * it into that disc, a clear gap and the rayed ring. The extension getter on FeaturesGroup builds
 * the ImageVector the first time it is read and keeps it in a top-level var. Each later read
 * returns that same instance, so the path data runs once per process unless the var is set back to
 * null.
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
 * Shared cache for the getter below. It stays null until the first read, and it is public and
 * mutable, so any code may replace it or clear it; after a clear, the next read builds a fresh
 * instance.
 */
var weatherClearIcon: ImageVector? = null

/**
 * Lazily builds the icon. A read while the cache holds a value skips all path construction. A read
 * while it is null builds, stores and then returns the new vector.
 */
val FeaturesGroup.getWeatherClear: ImageVector
    get() {
        if (weatherClearIcon != null) {
            // Kotlin will not smart-cast a mutable top-level var after a null check, so the
            // non-null assertion is needed to return it as the non-null ImageVector type.
            return weatherClearIcon!!
        }
        // The viewport is 32 by 32 units and the default size is 32 by 32 dp, so one path unit
        // maps to one dp at the default size. Drawing at another size scales every coordinate
        // below by the same factor.
        weatherClearIcon = ImageVector.Builder(
            name = "WeatherClear",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32.0f,
            viewportHeight = 32.0f
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect and only the fill is painted. EvenOdd is required here: with nonzero filling,
            // the three nested contours would merge into one solid rayed shape with no gap ring.
            path(
                fill = SolidColor(Color(0xFFFF841E)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // First contour: a circle through (6.1, 16) and (25.9, 16), so it has centre (16,
                // 16) and radius about 9.9, drawn as four cubic quarter arcs.
                moveTo(6.10018f, 15.9994f)
                curveTo(6.1002f, 21.4677f, 10.5322f, 25.8997f, 16.0005f, 25.8997f)
                curveTo(21.4676f, 25.8997f, 25.9008f, 21.4677f, 25.9008f, 15.9994f)
                curveTo(25.9008f, 10.5323f, 21.4676f, 6.1003f, 16.0005f, 6.1003f)
                curveTo(10.5322f, 6.1003f, 6.1002f, 10.5323f, 6.1002f, 15.9994f)
                close()
                // Second contour: the rayed outline, traced clockwise from the right side. Between
                // rays it follows short arcs about 11.2 from the centre, for example x 27.14 to
                // 27.24 on the right. Each ray runs out along two straight edges and ends in a
                // rounded tip of two or three curves. The rays sit 20 degrees apart, starting 10
                // degrees below horizontal on the right, which places rays straight down and
                // straight up.
                moveTo(27.1439f, 17.384f)
                lineTo(30.8928f, 18.0449f)
                curveTo(31.2042f, 18.1015f, 31.4122f, 18.3969f, 31.3568f, 18.7083f)
                curveTo(31.3076f, 18.9852f, 31.0663f, 19.1809f, 30.7943f, 19.1809f)
                curveTo(30.7611f, 19.1809f, 30.7279f, 19.1784f, 30.6946f, 19.1723f)
                lineTo(26.947f, 18.5114f)
                curveTo(26.7377f, 19.4258f, 26.4177f, 20.2972f, 25.9993f, 21.112f)
                lineTo(29.2953f, 23.016f)
                curveTo(29.5697f, 23.1735f, 29.6633f, 23.5243f, 29.5057f, 23.7963f)
                curveTo(29.3999f, 23.9809f, 29.2066f, 24.0831f, 29.0097f, 24.0831f)
                curveTo(28.9125f, 24.0831f, 28.814f, 24.0584f, 28.723f, 24.0067f)
                lineTo(25.4282f, 22.104f)
                curveTo(24.9236f, 22.8831f, 24.3217f, 23.592f, 23.6448f, 24.2209f)
                lineTo(26.094f, 27.1403f)
                curveTo(26.2971f, 27.3827f, 26.2663f, 27.7434f, 26.0239f, 27.9464f)
                curveTo(25.9168f, 28.0363f, 25.7863f, 28.0794f, 25.6559f, 28.0794f)
                curveTo(25.4934f, 28.0794f, 25.331f, 28.0104f, 25.2177f, 27.8751f)
                lineTo(22.7685f, 24.9557f)
                curveTo(22.035f, 25.512f, 21.2374f, 25.9907f, 20.3771f, 26.3538f)
                lineTo(21.6756f, 29.9206f)
                curveTo(21.7839f, 30.2172f, 21.63f, 30.5458f, 21.3334f, 30.6541f)
                curveTo(21.2694f, 30.6775f, 21.2042f, 30.6886f, 21.139f, 30.6886f)
                curveTo(20.9051f, 30.6886f, 20.6848f, 30.5446f, 20.6011f, 30.312f)
                lineTo(19.3014f, 26.744f)
                curveTo(18.4337f, 27.0111f, 17.5168f, 27.1612f, 16.5728f, 27.2092f)
                // Straight-down ray: its edges are x 15.43 and 16.57, about 1.14 wide, and it runs
                // from y 27.21 out to 31.02 before the tip curves round through (16, 31.59).
                verticalLineTo(31.0221f)
                curveTo(16.5728f, 31.3372f, 16.3156f, 31.5944f, 16.0005f, 31.5944f)
                curveTo(15.6842f, 31.5944f, 15.4282f, 31.3372f, 15.4282f, 31.0221f)
                verticalLineTo(27.2092f)
                curveTo(14.483f, 27.1612f, 13.5673f, 27.0111f, 12.6983f, 26.744f)
                lineTo(11.3986f, 30.312f)
                curveTo(11.315f, 30.5446f, 11.0946f, 30.6886f, 10.862f, 30.6886f)
                curveTo(10.7968f, 30.6886f, 10.7303f, 30.6775f, 10.6663f, 30.6541f)
                curveTo(10.3697f, 30.5458f, 10.2159f, 30.2172f, 10.3242f, 29.9206f)
                lineTo(11.6226f, 26.3538f)
                curveTo(10.7636f, 25.9895f, 9.966f, 25.512f, 9.2313f, 24.9557f)
                lineTo(6.78203f, 27.8751f)
                curveTo(6.6688f, 28.0104f, 6.5063f, 28.0794f, 6.3439f, 28.0794f)
                curveTo(6.2134f, 28.0794f, 6.083f, 28.0363f, 5.9771f, 27.9464f)
                curveTo(5.7346f, 27.7434f, 5.7026f, 27.3827f, 5.9057f, 27.1403f)
                lineTo(8.35495f, 24.2209f)
                curveTo(7.678f, 23.5907f, 7.0774f, 22.8831f, 6.5716f, 22.104f)
                lineTo(3.2768f, 24.0067f)
                curveTo(3.1869f, 24.0584f, 3.0873f, 24.0831f, 2.9913f, 24.0831f)
                curveTo(2.7931f, 24.0831f, 2.6011f, 23.9809f, 2.4953f, 23.7963f)
                curveTo(2.3365f, 23.5243f, 2.43f, 23.1735f, 2.7045f, 23.016f)
                lineTo(6.00049f, 21.112f)
                curveTo(5.5833f, 20.2972f, 5.262f, 19.4258f, 5.0528f, 18.5114f)
                lineTo(1.30634f, 19.1711f)
                curveTo(1.2719f, 19.1772f, 1.2386f, 19.1797f, 1.2054f, 19.1797f)
                curveTo(0.9334f, 19.1797f, 0.6922f, 18.9852f, 0.643f, 18.7071f)
                curveTo(0.5888f, 18.3969f, 0.7968f, 18.0991f, 1.107f, 18.0449f)
                lineTo(4.85587f, 17.384f)
                curveTo(4.7993f, 16.9298f, 4.7611f, 16.4695f, 4.7611f, 15.9994f)
                curveTo(4.7611f, 15.5292f, 4.7993f, 15.0701f, 4.8559f, 14.616f)
                lineTo(1.10695f, 13.9551f)
                curveTo(0.7956f, 13.8997f, 0.5888f, 13.6031f, 0.643f, 13.2917f)
                curveTo(0.6983f, 12.9815f, 0.9913f, 12.7747f, 1.3063f, 12.8277f)
                lineTo(5.0528f, 13.4886f)
                curveTo(5.262f, 12.5729f, 5.5833f, 11.7015f, 6.0005f, 10.888f)
                lineTo(2.70449f, 8.98398f)
                curveTo(2.4313f, 8.8264f, 2.3377f, 8.4769f, 2.4953f, 8.2024f)
                curveTo(2.6528f, 7.9292f, 3.0023f, 7.8344f, 3.2768f, 7.9932f)
                lineTo(6.57157f, 9.89598f)
                curveTo(7.0774f, 9.1169f, 7.678f, 8.4092f, 8.355f, 7.7791f)
                lineTo(5.90572f, 4.85967f)
                curveTo(5.7026f, 4.6184f, 5.7346f, 4.2566f, 5.9771f, 4.0535f)
                curveTo(6.2183f, 3.8517f, 6.5789f, 3.8824f, 6.782f, 4.1249f)
                lineTo(9.23126f, 7.04429f)
                curveTo(9.966f, 6.4867f, 10.7636f, 6.0104f, 11.6226f, 5.6461f)
                lineTo(10.3242f, 2.07936f)
                curveTo(10.2171f, 1.7828f, 10.3697f, 1.4554f, 10.6663f, 1.3471f)
                curveTo(10.9642f, 1.2375f, 11.2916f, 1.3914f, 11.3999f, 1.6892f)
                lineTo(12.6983f, 5.25598f)
                curveTo(13.5673f, 4.9901f, 14.4842f, 4.8375f, 15.4282f, 4.7908f)
                verticalLineTo(0.977825f)
                curveTo(15.4282f, 0.6627f, 15.6842f, 0.4055f, 16.0005f, 0.4055f)
                curveTo(16.3168f, 0.4055f, 16.5728f, 0.6627f, 16.5728f, 0.9778f)
                verticalLineTo(4.79075f)
                curveTo(17.5168f, 4.8375f, 18.4325f, 4.9901f, 19.3014f, 5.256f)
                lineTo(20.6011f, 1.68921f)
                curveTo(20.7082f, 1.3926f, 21.038f, 1.2388f, 21.3346f, 1.3471f)
                curveTo(21.6313f, 1.4566f, 21.7839f, 1.784f, 21.6756f, 2.0806f)
                lineTo(20.3771f, 5.64613f)
                curveTo(21.2374f, 6.0092f, 22.0337f, 6.4867f, 22.7685f, 7.0443f)
                lineTo(25.2177f, 4.12613f)
                curveTo(25.4208f, 3.8837f, 25.7814f, 3.8529f, 26.0239f, 4.0548f)
                curveTo(26.2651f, 4.2578f, 26.2971f, 4.6197f, 26.094f, 4.8621f)
                lineTo(23.646f, 7.77906f)
                curveTo(24.3217f, 8.4092f, 24.9236f, 9.1181f, 25.4282f, 9.896f)
                lineTo(28.723f, 7.99444f)
                curveTo(28.9974f, 7.8357f, 29.347f, 7.9292f, 29.5045f, 8.2037f)
                curveTo(29.662f, 8.4769f, 29.5685f, 8.8277f, 29.2953f, 8.9864f)
                lineTo(26.0005f, 10.888f)
                curveTo(26.4177f, 11.7027f, 26.7377f, 12.5729f, 26.947f, 13.4886f)
                lineTo(30.6946f, 12.8289f)
                curveTo(31.0036f, 12.7747f, 31.3026f, 12.9815f, 31.3568f, 13.2929f)
                curveTo(31.4122f, 13.6043f, 31.2042f, 13.9009f, 30.8928f, 13.9551f)
                lineTo(27.1439f, 14.616f)
                curveTo(27.2005f, 15.0701f, 27.2386f, 15.5292f, 27.2386f, 15.9994f)
                curveTo(27.2386f, 16.4695f, 27.2005f, 16.9298f, 27.1439f, 17.384f)
                close()
                // Third contour: a circle of radius about 8.61 around (16, 16), through (7.387,
                // 16) and (24.613, 16). Under even-odd filling, (16, 16) lies inside all three
                // contours, a count of 3, so it is filled. (16, 25) lies inside the outline and
                // the 9.9 circle only, a count of 2, so it is left empty. That empty band between
                // radius 8.61 and 9.9 is the gap around the disc.
                moveTo(16.0002f, 7.38681f)
                curveTo(11.2433f, 7.3868f, 7.3873f, 11.2428f, 7.3873f, 15.9997f)
                curveTo(7.3873f, 20.7567f, 11.2433f, 24.6127f, 16.0002f, 24.6127f)
                curveTo(20.7572f, 24.6127f, 24.6132f, 20.7567f, 24.6132f, 15.9997f)
                curveTo(24.6132f, 11.2428f, 20.7572f, 7.3868f, 16.0002f, 7.3868f)
                close()
            }
        }.build()
        // Returns the vector just stored, so this first read and every later one get the same
        // object.
        return weatherClearIcon!!
    }
