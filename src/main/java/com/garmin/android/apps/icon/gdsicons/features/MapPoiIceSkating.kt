/*
 * Builds a 24 by 24 dp Compose vector icon once and caches it, exposed as an extension property on
 * FeaturesGroup. The getter checks a file-private slot first. Only when that slot is empty does it
 * run ImageVector.Builder, draw one black-filled path made of three closed subpaths, call build()
 * and store the result before returning it. Later reads return the stored instance without
 * rebuilding, and because the path data is fixed every build yields the same shape.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon. It is null until the getter's first read finishes, and nothing else in
 * this file assigns it.
 */
private var mapPoiIceSkating: ImageVector? = null

/**
 * Return path *map-poi-ice-skating* from group Features.
 */
val FeaturesGroup.MapPoiIceSkating: ImageVector
    get() {
        // Copying the top-level var into a local val lets the null check smart-cast it to a
        // non-null ImageVector, which Kotlin does not allow directly on a mutable top-level
        // property.
        val current = mapPoiIceSkating
        if (current != null) return current

        // Viewport and default size are both 24, so one path unit equals one dp at the default
        // size. autoMirror = true lets Compose flip the icon horizontally in right-to-left
        // layouts. The also after build() writes the cache with exactly the instance being
        // returned.
        return ImageVector.Builder(
            name = "MapPoiIceSkating",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {

            // No stroke is drawn, only an opaque black fill. EvenOdd matters here because the path
            // holds three subpaths. Where the second or third lies inside the first outline, that
            // area is covered twice and left unfilled, so it shows as an opening whatever
            // direction it is drawn in.
            path(
                stroke = null,
                strokeLineWidth = 0f,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color(0xFF000000)),
            ) {

                // First subpath is the large outer outline, spanning roughly x 1.4 to 22 and y 4.1
                // to 19.8 in viewport units. Its close() joins the last point back to this
                // starting point.
                moveTo(14.7257f, 11.1149f)
                curveTo(15.9991f, 11.6425f, 17.3436f, 11.9786f, 18.7154f, 12.1123f)
                horizontalLineTo(18.9647f)
                curveTo(19.1896f, 12.1269f, 19.409f, 12.1882f, 19.6089f, 12.2924f)
                curveTo(19.8088f, 12.3965f, 19.9847f, 12.5412f, 20.1255f, 12.7172f)
                curveTo(20.2663f, 12.8932f, 20.3688f, 13.0966f, 20.4266f, 13.3145f)
                curveTo(20.4843f, 13.5324f, 20.496f, 13.7599f, 20.4608f, 13.9825f)
                curveTo(20.4608f, 13.9825f, 20.4169f, 13.9878f, 20.3361f, 13.9976f)
                verticalLineTo(15.2292f)
                curveTo(20.1679f, 15.2893f, 19.9983f, 15.3452f, 19.8276f, 15.3968f)
                curveTo(20.4738f, 15.9261f, 21.7709f, 17.0398f, 21.957f, 17.5981f)
                curveTo(22.2063f, 18.3461f, 21.3336f, 19.4682f, 20.3362f, 19.4682f)
                lineTo(2.258f, 19.8423f)
                curveTo(1.3853f, 19.7176f, 3.0061f, 18.2215f, 3.0061f, 18.2215f)
                curveTo(3.0061f, 18.2215f, 4.6269f, 18.7202f, 5.0009f, 18.2215f)
                curveTo(5.2252f, 17.9468f, 5.3769f, 17.6202f, 5.4422f, 17.2717f)
                curveTo(5.5076f, 16.9232f, 5.4845f, 16.5639f, 5.375f, 16.2266f)
                verticalLineTo(15.8526f)
                horizontalLineTo(4.6269f)
                curveTo(4.6269f, 15.8526f, 4.3775f, 15.8526f, 4.2529f, 14.8552f)
                curveTo(4.1889f, 14.3585f, 4.1889f, 13.8557f, 4.2529f, 13.3591f)
                horizontalLineTo(4.4806f)
                curveTo(4.3783f, 12.7414f, 4.3438f, 12.1143f, 4.3776f, 11.4889f)
                curveTo(4.3776f, 10.6669f, 4.5567f, 9.7552f, 4.7272f, 8.8882f)
                curveTo(4.841f, 8.3088f, 4.951f, 7.7494f, 5.0009f, 7.2499f)
                curveTo(5.0831f, 6.4818f, 4.9538f, 5.7058f, 4.6269f, 5.0058f)
                lineTo(8.7412f, 4.2577f)
                curveTo(9.0394f, 4.1305f, 9.3754f, 4.1244f, 9.678f, 4.2408f)
                curveTo(9.9806f, 4.3572f, 10.2259f, 4.5869f, 10.362f, 4.8811f)
                horizontalLineTo(9.3646f)
                curveTo(9.2635f, 4.9429f, 9.1822f, 5.0322f, 9.13f, 5.1386f)
                curveTo(9.0779f, 5.245f, 9.0572f, 5.364f, 9.0702f, 5.4818f)
                curveTo(9.0833f, 5.5995f, 9.1297f, 5.7111f, 9.2039f, 5.8034f)
                curveTo(9.2781f, 5.8958f, 9.3771f, 5.9651f, 9.4893f, 6.0032f)
                lineTo(10.7361f, 6.8759f)
                horizontalLineTo(10.4867f)
                lineTo(9.7387f, 7.2499f)
                curveTo(9.6385f, 7.3209f, 9.5615f, 7.4199f, 9.5173f, 7.5344f)
                curveTo(9.4732f, 7.649f, 9.4639f, 7.774f, 9.4905f, 7.8938f)
                curveTo(9.5171f, 8.0137f, 9.5785f, 8.123f, 9.667f, 8.2081f)
                curveTo(9.7556f, 8.2931f, 9.8672f, 8.3502f, 9.988f, 8.372f)
                horizontalLineTo(10.2374f)
                lineTo(10.9854f, 7.998f)
                horizontalLineTo(11.2348f)
                lineTo(11.9828f, 8.9954f)
                lineTo(11.2348f, 9.4941f)
                curveTo(11.1346f, 9.5878f, 11.0681f, 9.7118f, 11.0456f, 9.847f)
                curveTo(11.0231f, 9.9822f, 11.0457f, 10.1211f, 11.1101f, 10.2422f)
                lineTo(11.6088f, 10.4915f)
                horizontalLineTo(11.8582f)
                lineTo(12.6062f, 9.9928f)
                horizontalLineTo(12.7309f)
                lineTo(13.7283f, 10.6162f)
                lineTo(13.3543f, 11.2396f)
                curveTo(13.3033f, 11.3739f, 13.3002f, 11.5217f, 13.3457f, 11.6581f)
                curveTo(13.3911f, 11.7944f, 13.4822f, 11.9108f, 13.6036f, 11.9877f)
                horizontalLineTo(13.853f)
                lineTo(14.3517f, 11.7383f)
                lineTo(14.7257f, 11.1149f)
                close()
                // Second subpath spans roughly x 15.2 to 19.2 and y 15.7 to 18.0. It starts with
                // its own moveTo, so it does not connect to the outline, and under the even-odd
                // rule any part of it inside that outline is cut out.
                moveTo(17.2192f, 15.8526f)
                curveTo(17.7095f, 15.8271f, 18.1968f, 15.7687f, 18.678f, 15.6782f)
                curveTo(18.9233f, 15.9455f, 19.0923f, 16.2762f, 19.1642f, 16.6356f)
                curveTo(19.2552f, 17.0907f, 19.1847f, 17.5634f, 18.9647f, 17.9721f)
                horizontalLineTo(16.5959f)
                curveTo(15.2244f, 17.7228f, 16.2218f, 15.9773f, 16.2218f, 15.9773f)
                horizontalLineTo(16.1713f)
                curveTo(16.4845f, 15.9276f, 16.824f, 15.879f, 17.2192f, 15.8526f)
                close()
                // Third subpath spans roughly x 6.7 to 15.0 and y 14.4 to 18.1. Like the second,
                // its parts inside the outer outline are removed by the even-odd rule rather than
                // painted.
                moveTo(12.2322f, 15.4786f)
                curveTo(13.0429f, 15.8434f, 13.6559f, 16.0237f, 14.1783f, 16.0966f)
                curveTo(15.0333f, 17.5066f, 13.853f, 18.0968f, 13.853f, 18.0968f)
                horizontalLineTo(7.1204f)
                curveTo(6.7433f, 18.0025f, 6.9366f, 16.5534f, 7.0532f, 15.8526f)
                horizontalLineTo(7.9932f)
                verticalLineTo(14.3565f)
                curveTo(9.4758f, 14.3844f, 10.9299f, 14.7693f, 12.2322f, 15.4786f)
                close()
            }
        }.build().also { mapPoiIceSkating = it }
    }
