/*
 * Creates the `ActivityGroup.SkiSkate` icon the first time the extension property is read, caches
 * it in a file-private variable, and returns that same instance afterward. The build draws two
 * opaque black, non-zero-filled paths into a 24 by 24 viewport: a closed curved outline and a long
 * polygon made of lines plus one curve. Later reads only check the cache.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until the first build. It is written only by the getter below, which is the only code in
 * this file that assigns it.
 */
private var skiSkate: ImageVector? = null

/**
 * Cache hit returns immediately, so the Builder and path parsing run only when the variable is
 * still null.
 */
public val ActivityGroup.SkiSkate: ImageVector get() {
    if (skiSkate != null) {
        return skiSkate!!
    }
    // 24 dp by 24 units gives one unit per dp at default size. autoMirror mirrors the drawing for
    // right-to-left layouts, sending x = 22.0 to 2.0.
    skiSkate = Builder(name = "SkiSkate", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
        // Four cubic curves end at the start point (15.3086, 3.7633), forming one closed rounded
        // shape.
        addPath(pathData = PathData {
            moveTo(15.3086f, 3.7633f)
            curveTo(15.2647f, 3.0073f, 15.7558f, 2.2988f, 16.4791f, 2.0747f)
            curveTo(17.5995f, 1.7275f, 18.7709f, 2.6851f, 18.6269f, 3.8681f)
            curveTo(18.5492f, 4.5065f, 18.0802f, 5.0683f, 17.4658f, 5.2586f)
            curveTo(16.4509f, 5.5731f, 15.3704f, 4.8279f, 15.3086f, 3.7633f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
        // Single outline built from straight, horizontal and one curved segment.
        // horizontalLineTo(7.1852) moves from (14.7778, 18.1384) to (7.1852, 18.1384), keeping y.
        addPath(pathData = PathData {
            moveTo(13.5f, 12.805f)
            lineTo(14.5555f, 13.5273f)
            lineTo(13.8333f, 17.5828f)
            lineTo(14.7778f, 18.1384f)
            horizontalLineTo(7.1852f)
            lineTo(7.1158f, 18.1176f)
            lineTo(10.0f, 15.3606f)
            lineTo(13.8333f, 10.5273f)
            lineTo(15.3889f, 8.5273f)
            lineTo(17.8333f, 10.0273f)
            lineTo(19.9932f, 8.1554f)
            lineTo(16.4444f, 17.0273f)
            horizontalLineTo(17.5f)
            lineTo(22.0f, 5.9162f)
            horizontalLineTo(20.8889f)
            lineTo(20.5769f, 6.6961f)
            lineTo(17.8889f, 8.0273f)
            lineTo(14.3333f, 4.8051f)
            lineTo(10.3333f, 4.4162f)
            lineTo(7.8673f, 7.0273f)
            lineTo(2.0f, 8.1384f)
            horizontalLineTo(9.7778f)
            lineTo(10.8889f, 7.0273f)
            horizontalLineTo(9.284f)
            lineTo(10.8889f, 5.9162f)
            lineTo(13.1111f, 6.4717f)
            // The first control point equals the current point (13.1111, 6.4717) reached on the
            // line above. This makes the starting tangent follow the second control point
            // (10.6111, 9.3051) toward the end point (10.2222, 9.9717).
            curveTo(13.1111f, 6.4717f, 10.6111f, 9.3051f, 10.2222f, 9.9717f)
            lineTo(10.1111f, 10.194f)
            lineTo(8.7778f, 13.8606f)
            lineTo(6.039f, 17.7945f)
            lineTo(2.5556f, 16.7495f)
            lineTo(2.2778f, 17.805f)
            lineTo(13.8889f, 21.2495f)
            lineTo(15.8889f, 20.0828f)
            lineTo(14.7778f, 19.805f)
            lineTo(13.6667f, 20.0828f)
            lineTo(10.8889f, 19.2495f)
            horizontalLineTo(19.7778f)
            lineTo(21.3889f, 17.5828f)
            horizontalLineTo(20.3334f)
            lineTo(19.2222f, 18.1384f)
            horizontalLineTo(14.7778f)
            lineTo(16.5f, 12.5828f)
            lineTo(14.7778f, 11.1939f)
            lineTo(13.5f, 12.805f)
            close()
        }, fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
            pathFillType = NonZero)
    }
    .build()
    // The non-null assertion is valid because either the cache was filled before or the build
    // above just assigned it.
    return skiSkate!!
}
