/*
 * Builds a 24-by-24 vector icon as an extension property on FeaturesGroup and stores it in a
 * private nullable variable, so later reads reuse the built vector. Three filled paths are drawn
 * in order in the same opaque black. The second path is a large outline with two cut-outs, the
 * first path paints part of one cut-out back in, and the third draws a ring at the right. Every
 * path has the same color, and a hole in one path does not erase another, so the drawing order
 * does not change what appears.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.MapPoiBikeParking: ImageVector
    get() {
        // Returns the stored vector and skips the Builder on later reads.
        _mapPoiBikeParking?.let {
            return it
        }

        // The 24-unit viewport matches the 24dp default size, one unit per dp; the icon is not
        // mirrored in right-to-left layouts.
        _mapPoiBikeParking = Builder(
            name = "MapPoiBikeParking",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // All three paths are fill-only, so with stroke null the stroke settings do not show.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This closed shape spans x 6.24 to 8.42 and y 9.76 to 12.18, with a straight left
                // edge and two curves meeting at x 8.4242. It sits inside the third cut-out of the
                // next path, so only a band of that cut-out stays empty.
                moveTo(6.9697f, 9.7575f)
                horizontalLineTo(6.2424f)
                verticalLineTo(12.1818f)
                horizontalLineTo(6.9697f)
                curveTo(7.9394f, 12.1818f, 8.4242f, 11.7777f, 8.4242f, 10.9697f)
                curveTo(8.4242f, 10.1616f, 7.9394f, 9.7575f, 6.9697f, 9.7575f)
                close()
            }
            // EvenOdd turns each subpath that lies inside the outline into a hole whatever its
            // winding direction, which NonZero would not guarantee.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // The outline runs along the top from (2, 4.9091) to a rounded tip near x 19.7. It
                // comes back in toward (12.57, 13.71), goes down a slanted edge to (14.24, 19.09),
                // and the bottom edge returns to x 2.
                moveTo(2.0f, 4.9091f)
                horizontalLineTo(9.837f)
                lineTo(10.9421f, 8.47f)
                horizontalLineTo(14.9537f)
                lineTo(14.3831f, 5.7551f)
                horizontalLineTo(18.4055f)
                lineTo(19.0133f, 6.2642f)
                curveTo(19.2583f, 6.47f, 19.4513f, 6.7305f, 19.5765f, 7.0245f)
                curveTo(19.7018f, 7.3186f, 19.7559f, 7.6378f, 19.7343f, 7.9566f)
                curveTo(19.7128f, 8.2753f, 19.6163f, 8.5844f, 19.4526f, 8.8591f)
                curveTo(19.2889f, 9.1337f, 19.0627f, 9.366f, 18.7921f, 9.5373f)
                // These lines step in from (18.31, 9.84) to (17.6, 8.73) and out to (18.08, 8.42),
                // which gives the tip its thickness; the following curves trace its inner edge
                // back up to y 7.08.
                lineTo(18.3096f, 9.8423f)
                lineTo(17.6f, 8.7254f)
                lineTo(18.0826f, 8.4214f)
                curveTo(18.1444f, 8.3821f, 18.1998f, 8.3336f, 18.247f, 8.2776f)
                curveTo(18.3073f, 8.2062f, 18.3529f, 8.1237f, 18.3812f, 8.0347f)
                curveTo(18.4095f, 7.9457f, 18.4199f, 7.852f, 18.4118f, 7.7591f)
                curveTo(18.4037f, 7.6661f, 18.3773f, 7.5756f, 18.3341f, 7.4928f)
                curveTo(18.2909f, 7.4099f, 18.2318f, 7.3365f, 18.16f, 7.2765f)
                lineTo(17.9219f, 7.0782f)
                horizontalLineTo(16.016f)
                lineTo(16.5171f, 9.4326f)
                lineTo(12.5689f, 13.7118f)
                lineTo(12.6887f, 14.0978f)
                lineTo(12.6667f, 14.1212f)
                lineTo(14.0454f, 18.4695f)
                lineTo(14.2382f, 19.0909f)
                horizontalLineTo(2.0f)
                verticalLineTo(4.9091f)
                close()
                // The triangle with corners (12.11, 12.25), (14.40, 9.79) and (11.35, 9.79) is cut
                // out of the outline.
                moveTo(12.1145f, 12.2477f)
                lineTo(14.3996f, 9.7942f)
                horizontalLineTo(11.3531f)
                lineTo(12.1145f, 12.2477f)
                close()
                // This cut-out spans x 4.42 to 10.12 and y 8.42 to 16.18.
                moveTo(6.9697f, 13.5151f)
                curveTo(7.8006f, 13.5633f, 8.6202f, 13.3044f, 9.2727f, 12.7878f)
                curveTo(9.5516f, 12.5498f, 9.7729f, 12.2516f, 9.9198f, 11.9157f)
                curveTo(10.0668f, 11.5797f, 10.1357f, 11.2148f, 10.1212f, 10.8485f)
                curveTo(10.1212f, 9.2323f, 9.1515f, 8.4242f, 7.2121f, 8.4242f)
                horizontalLineTo(4.4242f)
                verticalLineTo(16.1818f)
                horizontalLineTo(6.2424f)
                verticalLineTo(13.5151f)
                horizontalLineTo(6.9697f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // The outer curve of the third path encloses roughly x 13.9 to 22 and y 10.86 to
                // 18.85.
                moveTo(17.758f, 10.8615f)
                horizontalLineTo(17.9415f)
                lineTo(17.9447f, 10.8604f)
                curveTo(19.0047f, 10.845f, 20.0274f, 11.2499f, 20.7879f, 11.9861f)
                curveTo(21.5483f, 12.7222f, 21.9844f, 13.7293f, 22.0f, 14.7859f)
                verticalLineTo(14.926f)
                curveTo(21.9997f, 15.4464f, 21.8929f, 15.9612f, 21.6862f, 16.4391f)
                curveTo(21.4795f, 16.917f, 21.1772f, 17.3479f, 20.7978f, 17.7054f)
                curveTo(20.014f, 18.4476f, 18.9717f, 18.8573f, 17.8906f, 18.8482f)
                horizontalLineTo(17.8763f)
                curveTo(17.3501f, 18.8541f, 16.828f, 18.755f, 16.3408f, 18.5566f)
                curveTo(15.8536f, 18.3582f, 15.4112f, 18.0647f, 15.0397f, 17.6932f)
                curveTo(14.2969f, 16.922f, 13.8905f, 15.8891f, 13.909f, 14.8202f)
                curveTo(13.9009f, 14.3083f, 13.994f, 13.7999f, 14.1831f, 13.3239f)
                curveTo(14.3721f, 12.8479f, 14.6534f, 12.4137f, 15.0108f, 12.046f)
                curveTo(15.3682f, 11.6784f, 15.7948f, 11.3846f, 16.2662f, 11.1813f)
                curveTo(16.7376f, 10.9781f, 17.2445f, 10.8694f, 17.758f, 10.8615f)
                close()
                // The inner curve spans roughly x 15.05 to 20.87, so EvenOdd leaves a ring about
                // 1.1 units thick, for example from 20.87 to 22 on the right.
                moveTo(17.7639f, 17.7138f)
                horizontalLineTo(17.9728f)
                lineTo(17.9749f, 17.7085f)
                curveTo(18.7226f, 17.7206f, 19.4451f, 17.4391f, 19.9864f, 16.9248f)
                curveTo(20.5277f, 16.4106f, 20.8445f, 15.7048f, 20.8683f, 14.9598f)
                curveTo(20.8744f, 14.1823f, 20.5806f, 13.4323f, 20.0476f, 12.8646f)
                curveTo(19.5147f, 12.297f, 18.7833f, 11.9551f, 18.0046f, 11.9097f)
                horizontalLineTo(17.9309f)
                curveTo(17.1625f, 11.9168f, 16.4281f, 12.2264f, 15.8878f, 12.7711f)
                curveTo(15.3475f, 13.3157f, 15.0451f, 14.0511f, 15.0466f, 14.8171f)
                curveTo(15.0217f, 15.5603f, 15.2939f, 16.283f, 15.8035f, 16.8262f)
                curveTo(16.3131f, 17.3695f, 17.0182f, 17.6887f, 17.7639f, 17.7138f)
                close()
            }
        }.build()

        // A mutable top-level property cannot be smart-cast, so !! is needed, and the property was
        // assigned just above.
        return _mapPoiBikeParking!!
    }

/**
 * Null until the first read of MapPoiBikeParking.
 */
private var _mapPoiBikeParking: ImageVector? = null
