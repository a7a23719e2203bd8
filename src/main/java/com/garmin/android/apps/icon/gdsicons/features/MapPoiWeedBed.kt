/*
 * Lazily builds a 24 by 24 dp vector image as an extension property on FeaturesGroup and keeps it
 * in a file-level variable, so later reads return the same ImageVector. The getter checks that
 * variable and runs ImageVector.Builder only while it is still null. The builder holds three
 * filled black paths that are drawn in declaration order, so a later path paints over an earlier
 * one where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

/**
 * The getter never uses its FeaturesGroup receiver, so every receiver value yields the same cached
 * image.
 */
public val FeaturesGroup.`MapPoiWeedBed`: ImageVector
    get() {
        // Viewport size equals the default size, so one path unit is one dp at default size.
        // autoMirror = true lets Compose flip the image horizontally in right-to-left layouts.
        if (cachedIcon == null) cachedIcon = ImageVector.Builder(
            name = "MapPoiWeedBed",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Band along the top edge: a straight top and sides from (2,4) up to y 2, across to x
            // 21.875 and down to 3.875, then five cubic curves that form a wavy lower edge back to
            // the start.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Viewport y grows downward, so verticalLineTo(2.0f) moves the pen up from y 4 to
                // y 2.
                moveTo(2.0f, 4.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(21.875f)
                verticalLineTo(3.875f)
                curveTo(19.0f, 5.75f, 17.25f, 4.0f, 17.25f, 4.0f)
                curveTo(13.875f, 5.875f, 11.75f, 3.875f, 11.75f, 3.875f)
                // These two curves meet at (9.1875, 4.4368) with control x values 10.0722 and
                // 8.3028, each 0.8847 from 9.1875 at the same height, so the tangent is level
                // there and the dip is smooth.
                curveTo(10.9464f, 4.2451f, 10.0722f, 4.4368f, 9.1875f, 4.4368f)
                curveTo(8.3028f, 4.4368f, 7.4286f, 4.2451f, 6.625f, 3.875f)
                curveTo(3.75f, 5.5f, 2.0f, 4.0f, 2.0f, 4.0f)
                close()
            }
            // Small closed sliver near x 18, y 7.1 to 8.2. Both lineTo calls target (18.0903,
            // 7.412), and the start point (18.0258, 8.1551) is also passed through by the third
            // path, so the shapes touch there.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(18.0258f, 8.1551f)
                curveTo(18.1236f, 7.9904f, 18.1993f, 7.8123f, 18.25f, 7.625f)
                lineTo(18.0903f, 7.412f)
                curveTo(18.0496f, 7.2001f, 17.9435f, 7.125f, 17.875f, 7.125f)
                lineTo(18.0903f, 7.412f)
                curveTo(18.1211f, 7.5724f, 18.1144f, 7.8112f, 18.0258f, 8.1551f)
                close()
            }
            // EvenOdd makes any area covered an odd number of times by this path's subpaths filled
            // and an even number empty. The three small subpaths after the main outline lie inside
            // it, so they become holes whatever their winding direction.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The main outline starts at the right stem's foot on y 17.75, traces the upper
                // edge of the stem and leaf shapes from right to left, then goes around the bottom
                // band back to the start.
                moveTo(15.2693f, 17.75f)
                curveTo(15.4788f, 17.33f, 15.7579f, 17.0f, 16.125f, 17.0f)
                curveTo(17.0f, 17.0f, 17.375f, 15.25f, 17.375f, 15.25f)
                curveTo(17.375f, 15.25f, 17.25f, 14.875f, 16.625f, 15.625f)
                curveTo(16.1045f, 16.1936f, 15.3922f, 16.5497f, 14.625f, 16.625f)
                horizontalLineTo(14.5f)
                curveTo(14.6732f, 15.9513f, 14.9699f, 15.3155f, 15.375f, 14.75f)
                curveTo(15.6459f, 14.4791f, 15.9407f, 14.2561f, 16.2262f, 14.0403f)
                curveTo(16.8627f, 13.5589f, 17.4524f, 13.113f, 17.625f, 12.25f)
                curveTo(17.875f, 11.0f, 17.5f, 10.75f, 17.5f, 10.75f)
                curveTo(17.378f, 11.3314f, 17.071f, 11.8576f, 16.625f, 12.25f)
                curveTo(16.3125f, 12.5625f, 15.9687f, 12.75f, 15.625f, 12.9375f)
                curveTo(15.2812f, 13.125f, 14.9375f, 13.3125f, 14.625f, 13.625f)
                verticalLineTo(12.5f)
                curveTo(14.7903f, 11.6089f, 15.1301f, 10.7593f, 15.625f, 10.0f)
                curveTo(15.6946f, 9.9652f, 15.786f, 9.9231f, 15.8925f, 9.8741f)
                curveTo(16.5508f, 9.5711f, 17.7848f, 9.0032f, 18.0f, 8.25f)
                curveTo(18.0093f, 8.2175f, 18.0179f, 8.1859f, 18.0258f, 8.1551f)
                curveTo(17.8903f, 8.3832f, 17.7124f, 8.5854f, 17.5f, 8.75f)
                curveTo(17.2322f, 8.9642f, 16.9186f, 8.9719f, 16.6082f, 8.9796f)
                curveTo(16.1941f, 8.9898f, 15.7858f, 8.9998f, 15.5f, 9.5f)
                lineTo(14.875f, 10.375f)
                curveTo(14.65f, 9.3625f, 14.2732f, 8.3754f, 13.9494f, 7.5275f)
                curveTo(13.5538f, 6.491f, 13.2375f, 5.6625f, 13.375f, 5.25f)
                curveTo(13.625f, 4.5f, 12.5f, 6.0f, 13.0f, 8.125f)
                curveTo(13.1362f, 8.7037f, 13.2909f, 9.1434f, 13.4313f, 9.5425f)
                curveTo(13.8065f, 10.6087f, 14.0798f, 11.3851f, 13.625f, 13.75f)
                lineTo(13.125f, 16.5f)
                lineTo(12.625f, 16.0f)
                curveTo(12.0031f, 15.4558f, 12.0097f, 14.4283f, 12.0134f, 13.8493f)
                curveTo(12.0156f, 13.4972f, 12.0168f, 13.3109f, 11.875f, 13.5f)
                curveTo(11.5374f, 13.9574f, 11.3658f, 14.5163f, 11.3885f, 15.0844f)
                curveTo(11.4112f, 15.6525f, 11.6269f, 16.1959f, 12.0f, 16.625f)
                curveTo(12.3645f, 16.9267f, 12.6484f, 17.3134f, 12.8272f, 17.75f)
                // Each horizontal run at y 17.75 in this outline (here and in the horizontalLineTo
                // calls further on) is a stretch of the band's top edge between two stems.
                horizontalLineTo(10.8083f)
                curveTo(10.7785f, 16.7308f, 10.75f, 15.5209f, 10.75f, 14.625f)
                curveTo(10.7752f, 13.9524f, 10.8589f, 13.2832f, 11.0f, 12.625f)
                horizontalLineTo(11.125f)
                curveTo(11.3314f, 11.433f, 11.7551f, 10.289f, 12.375f, 9.25f)
                curveTo(11.4459f, 9.8344f, 10.7412f, 10.7153f, 10.375f, 11.75f)
                curveTo(9.9999f, 10.8735f, 9.5394f, 10.0361f, 9.0f, 9.25f)
                curveTo(8.8904f, 9.0308f, 8.7327f, 8.6674f, 8.5902f, 8.3389f)
                curveTo(8.4076f, 7.9182f, 8.25f, 7.5548f, 8.25f, 7.625f)
                curveTo(8.25f, 7.6488f, 8.2318f, 7.6817f, 8.2068f, 7.7271f)
                curveTo(8.1003f, 7.9201f, 7.869f, 8.3393f, 8.375f, 9.25f)
                curveTo(9.1479f, 10.3408f, 9.6999f, 11.5723f, 10.0f, 12.875f)
                verticalLineTo(13.25f)
                lineTo(9.75f, 14.125f)
                curveTo(9.5674f, 15.3248f, 9.4807f, 16.537f, 9.4905f, 17.75f)
                horizontalLineTo(9.4313f)
                curveTo(9.1597f, 15.8819f, 8.7226f, 14.0414f, 8.125f, 12.25f)
                curveTo(7.8977f, 11.8863f, 7.5546f, 11.5392f, 7.2101f, 11.1905f)
                curveTo(6.6073f, 10.5805f, 6.0f, 9.9659f, 6.0f, 9.25f)
                curveTo(6.0f, 8.125f, 5.25f, 9.5f, 5.5f, 11.0f)
                curveTo(5.6465f, 11.8793f, 6.1367f, 12.372f, 6.6179f, 12.8558f)
                curveTo(6.9577f, 13.1973f, 7.2931f, 13.5345f, 7.5f, 14.0f)
                curveTo(7.8105f, 14.7713f, 8.0612f, 15.5653f, 8.25f, 16.375f)
                curveTo(7.7336f, 15.6501f, 7.0999f, 15.0164f, 6.375f, 14.5f)
                curveTo(5.9166f, 14.2136f, 5.5634f, 13.5595f, 5.291f, 13.0553f)
                curveTo(4.9692f, 12.4594f, 4.7604f, 12.0729f, 4.625f, 12.75f)
                curveTo(4.5f, 13.875f, 5.125f, 15.125f, 6.75f, 16.5f)
                curveTo(7.2548f, 16.9163f, 7.6376f, 17.4614f, 7.8576f, 18.0776f)
                curveTo(7.8948f, 18.1816f, 7.927f, 18.2868f, 7.9544f, 18.3932f)
                // From here the outline closes the bottom band: down the left side at x 2 from y
                // 17.5 to 22, along y 22, up the right side at x 22 to y 18, then back to
                // (15.2693, 17.75). The pen ends on the start point, so close() adds no visible
                // segment.
                lineTo(2.0f, 17.5f)
                verticalLineTo(22.0f)
                horizontalLineTo(22.0f)
                verticalLineTo(18.0f)
                lineTo(17.875f, 17.75f)
                horizontalLineTo(15.2693f)
                close()
                // The first hole sits below the stems at about x 10.8 to 12.8, y 18.2 to 19.1.
                // That is inside the bottom band, so even-odd leaves it unfilled.
                moveTo(12.788f, 18.591f)
                curveTo(12.1317f, 18.4717f, 11.4765f, 18.3464f, 10.8224f, 18.215f)
                curveTo(10.8293f, 18.4356f, 10.836f, 18.6415f, 10.8422f, 18.8263f)
                lineTo(12.0f, 19.0f)
                curveTo(12.2517f, 19.0412f, 12.5037f, 19.0804f, 12.756f, 19.1175f)
                curveTo(12.7622f, 18.9417f, 12.7729f, 18.7662f, 12.788f, 18.591f)
                close()
                // The second hole is a thin sliver from x about 14.75 to 19.75 near y 19, also
                // inside the band.
                moveTo(14.7517f, 19.3683f)
                curveTo(14.7607f, 19.3317f, 14.7711f, 19.2883f, 14.7828f, 19.2391f)
                curveTo(14.8026f, 19.1559f, 14.8263f, 19.0564f, 14.8544f, 18.9461f)
                curveTo(16.4806f, 19.2094f, 18.1129f, 19.4358f, 19.75f, 19.625f)
                curveTo(18.0799f, 19.6271f, 16.4115f, 19.5413f, 14.7517f, 19.3683f)
                close()
                // The third hole is a tiny sliver at about x 9.49, y 17.93 to 18.25, just under
                // the band's top edge.
                moveTo(9.4928f, 17.9393f)
                curveTo(9.4809f, 17.9368f, 9.4691f, 17.9342f, 9.4572f, 17.9317f)
                curveTo(9.472f, 18.0377f, 9.4862f, 18.1438f, 9.5f, 18.25f)
                curveTo(9.4969f, 18.1464f, 9.4945f, 18.0429f, 9.4928f, 17.9393f)
                close()
            }
        }.build()
        // The non-null assertion holds because the branch above assigns cachedIcon whenever it was
        // null, and nothing in this file sets it back to null.
        return cachedIcon!!
    }
