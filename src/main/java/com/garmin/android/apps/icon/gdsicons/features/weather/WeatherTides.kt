/*
 * Exposes a vector image as an extension property on WeatherGroup and builds it lazily. The first
 * read runs the ImageVector Builder and stores the result in a file-private field, and every later
 * read returns that same instance. The image uses a 24 by 24 viewport and holds three opaque black
 * filled paths with no stroke: the first is made of cubic curves, the second only of straight
 * segments, and the third mixes both.
 */
package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup

/**
 * Holds the built image. It is null until the getter first runs and is assigned only once, in the
 * getter below.
 */
private var _weatherTides: ImageVector? = null

public val WeatherGroup.weatherTides: ImageVector
    get() {
        // On every read after the first, the cached instance is returned, so the paths are built
        // only once while this field is kept.
        if (_weatherTides != null) {
            return _weatherTides!!
        }
        // A default size of 24dp over a 24-unit viewport makes one path unit equal one dp at
        // default size. autoMirror lets the image flip horizontally in right-to-left layouts.
        _weatherTides = Builder(name = "WeatherTides", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Because stroke is null, the path is only filled, so the stroke width, cap, join and
            // miter values have no visible effect. NonZero decides which areas are inside by
            // winding direction.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A closed contour of six cubic Bezier curves, each taking two control points and
                // then an end point. The last curve ends back at the start point (17.4494,
                // 5.5956).
                moveTo(17.4494f, 5.5956f)
                curveTo(17.4494f, 6.2622f, 17.8739f, 6.8975f, 18.4899f, 7.1526f)
                curveTo(18.7978f, 7.2802f, 19.1367f, 7.3136f, 19.4636f, 7.2486f)
                curveTo(20.1175f, 7.1185f, 20.6578f, 6.5782f, 20.7878f, 5.9243f)
                curveTo(20.8529f, 5.5974f, 20.8195f, 5.2585f, 20.6919f, 4.9506f)
                curveTo(20.4368f, 4.3347f, 19.8015f, 3.9102f, 19.1348f, 3.9102f)
                curveTo(18.2169f, 3.9102f, 17.4494f, 4.6776f, 17.4494f, 5.5956f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Ten straight segments start from (18.0674, 17.7866), and the last lineTo returns
                // to that point, so close adds no visible edge.
                moveTo(18.0674f, 17.7866f)
                lineTo(11.8876f, 18.9663f)
                lineTo(6.2696f, 17.7866f)
                lineTo(2.6741f, 18.5731f)
                lineTo(2.8988f, 19.6967f)
                lineTo(6.2696f, 18.9663f)
                lineTo(11.8876f, 20.0899f)
                lineTo(18.0674f, 18.9663f)
                lineTo(21.1573f, 19.7529f)
                lineTo(21.382f, 18.6293f)
                lineTo(18.0674f, 17.7866f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.5393f, 14.9214f)
                curveTo(16.4132f, 15.1829f, 17.3246f, 15.2968f, 18.236f, 15.2585f)
                // This keeps y at 15.2585 and moves x to 22.0, the right edge of the viewport.
                // Later, lineTo(2.0, 15.1461) reaches the left edge.
                horizontalLineTo(22.0f)
                lineTo(21.6067f, 17.2809f)
                lineTo(18.0112f, 16.3821f)
                lineTo(11.8315f, 17.5056f)
                lineTo(6.2135f, 16.3259f)
                lineTo(2.3933f, 17.1686f)
                lineTo(2.0f, 15.1461f)
                curveTo(3.1798f, 14.9214f, 4.9214f, 14.6967f, 5.7641f, 13.9101f)
                curveTo(6.2811f, 13.4275f, 6.7347f, 12.6911f, 7.1768f, 11.9734f)
                curveTo(7.4552f, 11.5214f, 7.729f, 11.0769f, 8.0112f, 10.7079f)
                curveTo(9.8652f, 8.2922f, 11.4944f, 7.618f, 14.0787f, 7.618f)
                curveTo(14.8652f, 7.618f, 16.0449f, 8.0113f, 16.3258f, 8.7978f)
                // This moves left only, from x 16.3258 to 15.9326 at y 8.7978, a step of about
                // 0.39 units, before the curves return to the start at (15.5393, 14.9214).
                horizontalLineTo(15.9326f)
                curveTo(14.0596f, 8.5049f, 12.4417f, 10.2726f, 12.8989f, 12.1124f)
                curveTo(13.1798f, 13.5731f, 14.3034f, 14.3596f, 15.5393f, 14.9214f)
                close()
            }
        }
        .build()
        // The non-null assertion holds because the field was assigned just above.
        return _weatherTides!!
    }
