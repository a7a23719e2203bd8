/*
 * Builds a 24-by-24 vector icon from two filled black paths and exposes it through an extension
 * property on ActivityGroup. The getter first checks a file-private cache. On the first read it
 * runs ImageVector.Builder, adds a small closed round shape made of four cubic curves, then adds a
 * larger outline of straight segments and curves, calls build() and stores the result. Reads after
 * that return the stored instance without rebuilding. The two paths are painted in the order they
 * are added, and both use the same colour.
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
 * Cached icon, built on first access.
 */
private var snowboardIcon: ImageVector? = null

/**
 * The getter never reads its ActivityGroup receiver. The result depends only on the file-private
 * cache, so every receiver gets the same ImageVector.
 */
public val ActivityGroup.snowboard: ImageVector
    get() {
        // Null means the vector has not been built yet. Only this getter writes the private cache,
        // and it never resets it to null, so the first vector it stores is kept from then on.
        if (snowboardIcon != null) {
            // The cache is a mutable top-level var, so Kotlin will not smart-cast it after the
            // null check. The !! asserts the value that was just tested.
            return snowboardIcon!!
        }
        // The viewport is 24 by 24 and the default size is 24dp, so one path unit is one dp at the
        // default size; drawn at 48dp, each unit becomes 2dp. With autoMirror = true, the icon is
        // flipped horizontally when the layout direction is right-to-left.
        snowboardIcon = ImageVector.Builder(
            name = "Snowboard",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // The fill is opaque black and stroke is null, so the stroke width, cap, join and
            // miter values draw nothing. NonZero fills every area the outline winds around. This
            // path is painted first, so the second path paints over it wherever they overlap.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The four curves pass through (11.5947, 5.3304), (11.2039, 3.0058), (13.3626,
                // 2.059) and (14.8081, 3.9211) and then return to the start. They trace a round
                // shape roughly 3.6 units wide and 3.3 tall near the top of the viewport.
                moveTo(x = 11.5947f, y = 5.3304f)
                curveTo(
                    x1 = 10.9549f,
                    y1 = 4.7436f,
                    x2 = 10.7911f,
                    y2 = 3.7696f,
                    x3 = 11.2039f,
                    y3 = 3.0058f,
                )
                curveTo(
                    x1 = 11.6167f,
                    y1 = 2.242f,
                    x2 = 12.5212f,
                    y2 = 1.8453f,
                    x3 = 13.3626f,
                    y3 = 2.059f,
                )
                curveTo(
                    x1 = 14.2041f,
                    y1 = 2.2727f,
                    x2 = 14.8097f,
                    y2 = 3.0529f,
                    x3 = 14.8081f,
                    y3 = 3.9211f,
                )
                // This curve ends exactly on the moveTo point, so close() below adds a zero-length
                // edge and only marks the subpath as closed.
                curveTo(
                    x1 = 14.8049f,
                    y1 = 5.5577f,
                    x2 = 12.8008f,
                    y2 = 6.4367f,
                    x3 = 11.5947f,
                    y3 = 5.3304f,
                )
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The second path is a single subpath. It starts at (19.6944, 8.0199) and mixes
                // straight segments with cubic curves until it comes back to this point.
                moveTo(x = 19.6944f, y = 8.0199f)
                // horizontalLineTo keeps the current y, so this segment ends at (15.8597, 8.0199).
                horizontalLineTo(x = 15.8597f)
                lineTo(x = 13.6684f, y = 7.0338f)
                lineTo(x = 9.3406f, y = 6.3764f)
                lineTo(x = 6.492f, y = 7.5268f)
                lineTo(x = 1.9999f, y = 8.2938f)
                lineTo(x = 2.4381f, y = 8.8964f)
                lineTo(x = 6.6016f, y = 9.1155f)
                lineTo(x = 9.3406f, y = 8.6225f)
                lineTo(x = 9.8884f, y = 11.9094f)
                // This segment ends at (8.4093, 11.9094). The next curve's first control point,
                // (7.4233, 11.9094), lies on the same horizontal line, so the curve leaves in the
                // same direction and the join has no corner.
                horizontalLineTo(x = 8.4093f)
                curveTo(
                    x1 = 7.4233f,
                    y1 = 11.9094f,
                    x2 = 6.985f,
                    y2 = 12.3476f,
                    x3 = 7.2041f,
                    y3 = 13.0598f,
                )
                lineTo(x = 9.2595f, y = 18.3603f)
                curveTo(
                    x1 = 7.6316f,
                    y1 = 19.0756f,
                    x2 = 6.4032f,
                    y2 = 19.5999f,
                    x3 = 6.2181f,
                    y3 = 19.6336f,
                )
                // The curve runs from (6.2181, 19.6336) to (4.0816, 19.6336), and both control
                // points sit at y = 19.7472. The result is a shallow dip just below the straight
                // line between its ends.
                curveTo(
                    x1 = 5.5105f,
                    y1 = 19.7472f,
                    x2 = 4.7893f,
                    y2 = 19.7472f,
                    x3 = 4.0816f,
                    y3 = 19.6336f,
                )
                lineTo(x = 3.9721f, y = 19.6884f)
                curveTo(
                    x1 = 4.9552f,
                    y1 = 20.2595f,
                    x2 = 5.9808f,
                    y2 = 20.754f,
                    x3 = 7.0399f,
                    y3 = 21.1675f,
                )
                curveTo(
                    x1 = 7.3595f,
                    y1 = 21.199f,
                    x2 = 7.6816f,
                    y2 = 21.1422f,
                    x3 = 7.9711f,
                    y3 = 21.0031f,
                )
                curveTo(
                    x1 = 8.8874f,
                    y1 = 20.6977f,
                    x2 = 13.041f,
                    y2 = 18.8367f,
                    x3 = 16.2779f,
                    y3 = 17.3864f,
                )
                curveTo(
                    x1 = 18.2663f,
                    y1 = 16.4955f,
                    x2 = 19.9087f,
                    y2 = 15.7596f,
                    x3 = 20.2423f,
                    y3 = 15.6345f,
                )
                curveTo(
                    x1 = 20.9737f,
                    y1 = 15.3483f,
                    x2 = 21.5901f,
                    y2 = 14.8283f,
                    x3 = 21.9953f,
                    y3 = 14.1554f,
                )
                curveTo(
                    x1 = 22.0096f,
                    y1 = 14.0605f,
                    x2 = 21.9902f,
                    y2 = 13.9636f,
                    x3 = 21.9405f,
                    y3 = 13.8815f,
                )
                lineTo(x = 20.4614f, y = 12.9502f)
                curveTo(
                    x1 = 20.3882f,
                    y1 = 12.909f,
                    x2 = 20.2875f,
                    y2 = 12.9342f,
                    x3 = 20.2423f,
                    y3 = 13.005f,
                )
                curveTo(
                    x1 = 19.9528f,
                    y1 = 13.4851f,
                    x2 = 19.5084f,
                    y2 = 13.8523f,
                    x3 = 18.9823f,
                    y3 = 14.0459f,
                )
                curveTo(
                    x1 = 18.8515f,
                    y1 = 14.0894f,
                    x2 = 17.9346f,
                    y2 = 14.4953f,
                    x3 = 16.6466f,
                    y3 = 15.0701f,
                )
                curveTo(
                    x1 = 16.4754f,
                    y1 = 14.719f,
                    x2 = 15.6958f,
                    y2 = 13.1285f,
                    x3 = 14.8735f,
                    y3 = 11.5806f,
                )
                curveTo(
                    x1 = 14.8002f,
                    y1 = 11.4584f,
                    x2 = 14.7268f,
                    y2 = 11.3198f,
                    x3 = 14.6529f,
                    y3 = 11.1801f,
                )
                curveTo(
                    x1 = 14.3954f,
                    y1 = 10.6935f,
                    x2 = 14.1306f,
                    y2 = 10.193f,
                    x3 = 13.8327f,
                    y3 = 10.3207f,
                )
                curveTo(
                    x1 = 13.1079f,
                    y1 = 10.6988f,
                    x2 = 12.8363f,
                    y2 = 11.0407f,
                    x3 = 12.7259f,
                    y3 = 11.3255f,
                )
                curveTo(
                    x1 = 12.669f,
                    y1 = 11.4065f,
                    x2 = 12.6178f,
                    y2 = 11.4918f,
                    x3 = 12.5728f,
                    y3 = 11.5807f,
                )
                curveTo(
                    x1 = 12.6738f,
                    y1 = 12.3778f,
                    x2 = 12.8187f,
                    y2 = 13.0971f,
                    x3 = 13.0458f,
                    y3 = 13.8679f,
                )
                lineTo(x = 13.8758f, y = 13.4114f)
                curveTo(
                    x1 = 14.6231f,
                    y1 = 14.2177f,
                    x2 = 15.491f,
                    y2 = 15.0982f,
                    x3 = 15.8266f,
                    y3 = 15.4365f,
                )
                lineTo(x = 14.9358f, y = 15.8348f)
                curveTo(
                    x1 = 13.2032f,
                    y1 = 16.6098f,
                    x2 = 11.6478f,
                    y2 = 17.2742f,
                    x3 = 9.9999f,
                    y3 = 18.0001f,
                )
                lineTo(x = 9.5598f, y = 14.3745f)
                lineTo(x = 10.9293f, y = 14.8128f)
                lineTo(x = 11.8058f, y = 14.4841f)
                curveTo(
                    x1 = 11.4799f,
                    y1 = 13.4376f,
                    x2 = 11.3137f,
                    y2 = 12.348f,
                    x3 = 11.3128f,
                    y3 = 11.252f,
                )
                // The second control point equals the end point (13.6136, 9.2798). That makes the
                // curve's speed zero at the end, so its arrival direction is set by the first
                // control point alone.
                curveTo(
                    x1 = 11.6962f,
                    y1 = 9.8824f,
                    x2 = 13.6136f,
                    y2 = 9.2798f,
                    x3 = 13.6136f,
                    y3 = 9.2798f,
                )
                // verticalLineTo keeps the current x, so starting from (13.6136, 9.2798) this
                // segment ends at (13.6136, 8.9511).
                verticalLineTo(y = 8.9511f)
                lineTo(x = 15.7501f, y = 9.7181f)
                lineTo(x = 19.037f, y = 8.9511f)
                // This point is the subpath's starting point, so the close() that follows draws
                // nothing extra.
                lineTo(x = 19.6944f, y = 8.0199f)
                close()
            }
        }.build()

        // Returns the vector stored a few lines above. The !! is needed for the same smart-cast
        // reason as in the early return.
        return snowboardIcon!!
    }
