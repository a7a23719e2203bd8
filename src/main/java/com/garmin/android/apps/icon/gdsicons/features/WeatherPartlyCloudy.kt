/*
 * Builds a 32 by 32 vector image from two filled paths and caches it: a gray cloud-shaped outline,
 * and an orange figure made of a spoked band arcing around a smaller inner shape, both roughly
 * centered on 11.88, 14.66. Reading the extension property first checks the file-private slot.
 * Only a read that finds it empty runs the builder, and the also block stores the result before
 * returning it, so every later read returns that same instance. Both paths use even-odd filling.
 * Their subpaths do not cross, so every enclosed region is painted.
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

public val FeaturesGroup.weatherPartlyCloudy: ImageVector
    get() {
        // A non-null cache returns here, so repeated reads skip building the paths again and get
        // the same ImageVector object.
        _weatherPartlyCloudy?.let {
            return it
        }
        // Default size and viewport are both 32, so one path unit equals one dp at default size;
        // drawn at 48dp, each unit scales by 1.5.
        return ImageVector.Builder(
            name = "WeatherPartlyCloudy",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f,
        ).apply {
            // The gray path is added first and the orange one second, so orange paints over gray
            // wherever they meet. This cloud is the rain icon's cloud scaled by about 0.775: its
            // height is 14.511 (28.9718 minus 14.4608) against 18.7315 there, and its width is
            // 24.552 against 31.6914.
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
                // The contour starts on the right side and climbs over the large top arc, peaking
                // at y 14.4608. It then drops to the smaller left lobe, reaching x 7.0307, runs
                // along the flat base at y 28.9718 and closes through the right lobe.
                moveTo(28.0477f, 21.2338f)
                curveTo(27.7937f, 17.4558f, 24.6827f, 14.4608f, 20.8417f, 14.4608f)
                curveTo(17.5727f, 14.4608f, 14.8407f, 16.6378f, 13.9327f, 19.6108f)
                curveTo(13.3197f, 19.3358f, 12.6457f, 19.1738f, 11.9307f, 19.1738f)
                curveTo(9.2247f, 19.1738f, 7.0307f, 21.3678f, 7.0307f, 24.0738f)
                curveTo(7.0307f, 26.7788f, 9.2247f, 28.9718f, 11.9307f, 28.9718f)
                horizontalLineTo(27.6977f)
                curveTo(29.8437f, 28.9718f, 31.5827f, 27.2318f, 31.5827f, 25.0858f)
                curveTo(31.5827f, 23.0588f, 30.0267f, 21.4128f, 28.0477f, 21.2338f)
                close()
            }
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
                // The first subpath is a band whose inner edge has radius about 7.38 and whose
                // outer edge has radius about 8.36 from the center. It starts at the inner edge on
                // the left, and the lower-right part of the circle is left open. Each spoke is a
                // lineTo outward, a rounded cap of two or three curves and a lineTo back, joined
                // to the next spoke by an arc along the outer edge. For example, the top spoke
                // runs from y 6.29789 up to 3.45489 between x 11.4492 and 12.3022, about 0.85
                // wide.
                moveTo(4.4932f, 14.6569f)
                curveTo(4.4932f, 17.0349f, 5.6232f, 19.1459f, 7.3702f, 20.4959f)
                curveTo(7.1552f, 20.7689f, 6.9632f, 21.0599f, 6.7992f, 21.3699f)
                lineTo(5.0022f, 23.5129f)
                curveTo(4.9172f, 23.6129f, 4.7962f, 23.6649f, 4.6752f, 23.6649f)
                curveTo(4.5782f, 23.6649f, 4.4802f, 23.6329f, 4.4012f, 23.5649f)
                curveTo(4.2202f, 23.4139f, 4.1972f, 23.1449f, 4.3482f, 22.9649f)
                lineTo(6.1752f, 20.7869f)
                curveTo(5.6702f, 20.3169f, 5.2222f, 19.7889f, 4.8452f, 19.2089f)
                lineTo(2.3872f, 20.6279f)
                curveTo(2.3202f, 20.6659f, 2.2472f, 20.6849f, 2.1742f, 20.6849f)
                curveTo(2.0272f, 20.6849f, 1.8842f, 20.6079f, 1.8052f, 20.4719f)
                curveTo(1.6872f, 20.2669f, 1.7572f, 20.0069f, 1.9612f, 19.8889f)
                lineTo(4.4192f, 18.4689f)
                curveTo(4.1072f, 17.8619f, 3.8682f, 17.2119f, 3.7122f, 16.5289f)
                lineTo(0.918201f, 17.0219f)
                curveTo(0.8932f, 17.0259f, 0.8682f, 17.0279f, 0.8432f, 17.0279f)
                curveTo(0.6402f, 17.0279f, 0.4602f, 16.8829f, 0.4242f, 16.6759f)
                curveTo(0.3832f, 16.4439f, 0.5382f, 16.2229f, 0.7702f, 16.1819f)
                lineTo(3.5652f, 15.6889f)
                curveTo(3.5232f, 15.3499f, 3.4952f, 15.0069f, 3.4952f, 14.6569f)
                curveTo(3.4952f, 14.3069f, 3.5232f, 13.9629f, 3.5652f, 13.6249f)
                lineTo(0.770201f, 13.1319f)
                curveTo(0.5382f, 13.0899f, 0.3832f, 12.8689f, 0.4242f, 12.6369f)
                curveTo(0.4652f, 12.4049f, 0.6832f, 12.2519f, 0.9182f, 12.2909f)
                lineTo(3.7122f, 12.7839f)
                curveTo(3.8682f, 12.1009f, 4.1072f, 11.4519f, 4.4192f, 10.8439f)
                lineTo(1.9612f, 9.42489f)
                curveTo(1.7572f, 9.3069f, 1.6872f, 9.0459f, 1.8052f, 8.8419f)
                curveTo(1.9232f, 8.6389f, 2.1832f, 8.5679f, 2.3882f, 8.6859f)
                lineTo(4.8452f, 10.1049f)
                curveTo(5.2222f, 9.5239f, 5.6702f, 8.9959f, 6.1752f, 8.5259f)
                lineTo(4.3482f, 6.34989f)
                curveTo(4.1972f, 6.1689f, 4.2202f, 5.8999f, 4.4012f, 5.7479f)
                curveTo(4.5812f, 5.5979f, 4.8502f, 5.6199f, 5.0022f, 5.8009f)
                lineTo(6.8282f, 7.97789f)
                curveTo(7.3762f, 7.5629f, 7.9702f, 7.2069f, 8.6122f, 6.9359f)
                lineTo(7.6432f, 4.27589f)
                curveTo(7.5632f, 4.0549f, 7.6772f, 3.8099f, 7.8982f, 3.7289f)
                curveTo(8.1202f, 3.6489f, 8.3642f, 3.7629f, 8.4452f, 3.9849f)
                lineTo(9.4142f, 6.64489f)
                curveTo(10.0622f, 6.4469f, 10.7452f, 6.3329f, 11.4492f, 6.2979f)
                verticalLineTo(3.45489f)
                curveTo(11.4492f, 3.2189f, 11.6402f, 3.0279f, 11.8762f, 3.0279f)
                curveTo(12.1112f, 3.0279f, 12.3022f, 3.2189f, 12.3022f, 3.4549f)
                verticalLineTo(6.29789f)
                curveTo(13.0072f, 6.3329f, 13.6902f, 6.4469f, 14.3372f, 6.6449f)
                lineTo(15.3062f, 3.98489f)
                curveTo(15.3872f, 3.7639f, 15.6332f, 3.6489f, 15.8532f, 3.7299f)
                curveTo(16.0752f, 3.8109f, 16.1892f, 4.0559f, 16.1082f, 4.2769f)
                lineTo(15.1402f, 6.93589f)
                curveTo(15.7812f, 7.2069f, 16.3752f, 7.5629f, 16.9232f, 7.9779f)
                lineTo(18.7492f, 5.80189f)
                curveTo(18.9002f, 5.6219f, 19.1702f, 5.5989f, 19.3502f, 5.7489f)
                curveTo(19.5302f, 5.9009f, 19.5542f, 6.1699f, 19.4032f, 6.3509f)
                lineTo(17.5772f, 8.52589f)
                curveTo(18.0812f, 8.9959f, 18.5302f, 9.5239f, 18.9072f, 10.1049f)
                lineTo(21.3632f, 8.68689f)
                curveTo(21.5672f, 8.5689f, 21.8282f, 8.6389f, 21.9462f, 8.8429f)
                curveTo(22.0642f, 9.0469f, 21.9942f, 9.3079f, 21.7902f, 9.4259f)
                lineTo(19.3332f, 10.8439f)
                curveTo(19.6442f, 11.4519f, 19.8832f, 12.1019f, 20.0392f, 12.7839f)
                lineTo(22.8332f, 12.2919f)
                curveTo(23.0642f, 12.2509f, 23.2862f, 12.4059f, 23.3272f, 12.6379f)
                curveTo(23.3682f, 12.8709f, 23.2132f, 13.0909f, 22.9812f, 13.1319f)
                // After the last spoke the outline turns inward to 19.1942, 13.7279. It then
                // follows the inner edge over the top through 11.8762, 7.2739 and back to the
                // start, which gives the band its thickness.
                lineTo(20.4992f, 13.5689f)
                curveTo(20.0552f, 13.5879f, 19.6192f, 13.6399f, 19.1942f, 13.7279f)
                curveTo(18.7362f, 10.0899f, 15.6382f, 7.2739f, 11.8762f, 7.2739f)
                curveTo(7.7982f, 7.2739f, 4.4932f, 10.5799f, 4.4932f, 14.6569f)
                close()
                // The second subpath is the inner shape, with a top at y 8.2344, a radius of about
                // 6.42. It sits inside the band's inner edge (y 7.2739 at the top) with a gap of
                // about 0.96. Because it never touches the first subpath, even-odd filling paints
                // it rather than cutting it out.
                moveTo(11.9301f, 18.2694f)
                curveTo(10.4271f, 18.2694f, 9.0601f, 18.8494f, 8.0281f, 19.7904f)
                curveTo(6.4671f, 18.6184f, 5.4531f, 16.7584f, 5.4531f, 14.6564f)
                curveTo(5.4531f, 11.1094f, 8.3291f, 8.2344f, 11.8761f, 8.2344f)
                curveTo(15.1941f, 8.2344f, 17.9241f, 10.7504f, 18.2621f, 13.9794f)
                // Instead of completing the circle, the lower right is cut by a concave edge
                // running from 18.2621, 13.9794 in to 13.3931, 18.4624. This edge sits just above
                // the gray cloud's upper-left lobe.
                curveTo(16.1051f, 14.7004f, 14.3261f, 16.3064f, 13.3931f, 18.4624f)
                curveTo(12.9141f, 18.3344f, 12.4241f, 18.2694f, 11.9301f, 18.2694f)
                close()
            }
        }.build().also {
            // Saving the built image before returning is what makes later reads hit the cache at
            // the top of the getter. Without it, every read would rebuild both paths.
            _weatherPartlyCloudy = it
        }
    }

/**
 * File-private, so only this getter reads or writes it, and it stays null until the first read has
 * built the image.
 */
private var _weatherPartlyCloudy: ImageVector? = null
