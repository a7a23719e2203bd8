/*
 * Defines a 24 by 24 vector icon, MapPoiAtv, as an extension property on FeaturesGroup and builds
 * it only once. The getter checks a private file-level field. On the first read it builds three
 * filled black paths into an ImageVector, stores the result in that field, and returns it. Every
 * later read returns the stored instance. The first path draws the outline with two ring cutouts,
 * and the other two paths fill small dots inside those rings.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Read-only property with a custom getter; callers never construct the vector themselves, so the
 * cache below stays the only owner of the instance.
 */
public val FeaturesGroup.`MapPoiAtv`: ImageVector
    get() {
        // Fast path: once the field has been set, the Builder block is skipped entirely.
        if (_mapPoiAtv != null) {
            return _mapPoiAtv!!
        }
        // The viewport matches the default size, so one path unit equals 1.dp at default size.
        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        _mapPoiAtv = Builder(name = "MapPoiAtv", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f,
                viewportHeight = 24.0f, autoMirror = true).apply {
            // Opaque black fill (alpha FF) with no stroke; the stroke width, cap, join and miter
            // values have no visible effect while stroke is null.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer silhouette, traced top edge leftward, down the left side, then rightward
                // along the bottom. This is counterclockwise on screen, and the two inner subpaths
                // below wind the other way.
                moveTo(18.875f, 12.9375f)
                horizontalLineTo(18.5f)
                lineTo(17.25f, 10.9375f)
                curveTo(18.0695f, 10.6157f, 18.9781f, 10.6031f, 19.8062f, 10.9022f)
                curveTo(20.6342f, 11.2012f, 21.3252f, 11.7914f, 21.75f, 12.5625f)
                horizontalLineTo(22.0f)
                curveTo(22.0f, 12.4375f, 21.75f, 10.1875f, 21.75f, 10.1875f)
                lineTo(16.5f, 4.4375f)
                lineTo(11.625f, 4.6875f)
                lineTo(12.125f, 5.6875f)
                curveTo(13.5802f, 5.5709f, 15.0405f, 5.5292f, 16.5f, 5.5625f)
                lineTo(12.75f, 8.4375f)
                lineTo(8.375f, 8.8125f)
                lineTo(2.125f, 6.9375f)
                verticalLineTo(11.1875f)
                lineTo(3.0f, 10.9375f)
                curveTo(3.6917f, 10.7477f, 4.4081f, 10.6634f, 5.125f, 10.6875f)
                horizontalLineTo(5.25f)
                curveTo(6.0251f, 10.6761f, 6.7788f, 10.9421f, 7.375f, 11.4375f)
                // Around each lower corner the outline follows a circle centred near x 5.25 and x
                // 18.875; e.g. on the left, y 13.0625 to 19.5625 gives a diameter of 6.5, so the
                // radius is 3.25.
                lineTo(5.75f, 13.0625f)
                horizontalLineTo(5.25f)
                curveTo(4.3881f, 13.0625f, 3.5614f, 13.4049f, 2.9519f, 14.0144f)
                curveTo(2.3424f, 14.6239f, 2.0f, 15.4505f, 2.0f, 16.3125f)
                curveTo(2.0f, 17.1744f, 2.3424f, 18.0011f, 2.9519f, 18.6106f)
                curveTo(3.5614f, 19.2201f, 4.3881f, 19.5625f, 5.25f, 19.5625f)
                curveTo(5.6823f, 19.5639f, 6.1102f, 19.4756f, 6.5066f, 19.3031f)
                curveTo(6.903f, 19.1307f, 7.2593f, 18.8779f, 7.553f, 18.5607f)
                curveTo(7.8467f, 18.2435f, 8.0714f, 17.8688f, 8.2129f, 17.4603f)
                curveTo(8.3544f, 17.0518f, 8.4096f, 16.6184f, 8.375f, 16.1875f)
                curveTo(8.4032f, 15.5262f, 8.2287f, 14.872f, 7.875f, 14.3125f)
                // This segment, together with the next three commands, forms a flat bottom edge at
                // y 15.4375 from x 8.75 to x 15.0 between the two circles.
                lineTo(8.625f, 13.5625f)
                curveTo(8.7028f, 13.9748f, 8.7446f, 14.393f, 8.75f, 14.8125f)
                verticalLineTo(15.4375f)
                horizontalLineTo(15.0f)
                verticalLineTo(14.8125f)
                curveTo(14.9423f, 14.0297f, 15.1162f, 13.2472f, 15.5f, 12.5625f)
                lineTo(16.5f, 14.0625f)
                curveTo(16.0046f, 14.6587f, 15.7386f, 15.4124f, 15.75f, 16.1875f)
                curveTo(15.7745f, 16.7996f, 15.9784f, 17.3911f, 16.3363f, 17.8883f)
                curveTo(16.6943f, 18.3855f, 17.1905f, 18.7665f, 17.7632f, 18.984f)
                curveTo(18.3359f, 19.2014f, 18.96f, 19.2458f, 19.5577f, 19.1114f)
                curveTo(20.1554f, 18.9771f, 20.7005f, 18.6701f, 21.1251f, 18.2285f)
                curveTo(21.5497f, 17.7868f, 21.8352f, 17.2302f, 21.946f, 16.6276f)
                curveTo(22.0568f, 16.0251f, 21.988f, 15.4033f, 21.7483f, 14.8395f)
                curveTo(21.5085f, 14.2757f, 21.1083f, 13.7949f, 20.5975f, 13.4567f)
                curveTo(20.0866f, 13.1185f, 19.4876f, 12.938f, 18.875f, 12.9375f)
                // Closes the outline back to its start at (18.875, 12.9375).
                close()
                // Left inner circle, radius 1.8125 (y 14.3125 to 17.9375). It runs clockwise on
                // screen, opposite to the outline, so under NonZero the winding numbers cancel and
                // this area is left unfilled, leaving a ring.
                moveTo(5.25f, 17.9375f)
                curveTo(4.8915f, 17.9375f, 4.5411f, 17.8312f, 4.243f, 17.632f)
                curveTo(3.945f, 17.4329f, 3.7127f, 17.1498f, 3.5755f, 16.8186f)
                curveTo(3.4383f, 16.4874f, 3.4024f, 16.123f, 3.4723f, 15.7714f)
                curveTo(3.5423f, 15.4198f, 3.7149f, 15.0968f, 3.9684f, 14.8434f)
                curveTo(4.2218f, 14.5899f, 4.5448f, 14.4173f, 4.8964f, 14.3473f)
                curveTo(5.248f, 14.2774f, 5.6124f, 14.3133f, 5.9436f, 14.4505f)
                curveTo(6.2748f, 14.5876f, 6.5579f, 14.82f, 6.757f, 15.118f)
                curveTo(6.9562f, 15.4161f, 7.0625f, 15.7665f, 7.0625f, 16.125f)
                curveTo(7.0625f, 16.6057f, 6.8715f, 17.0667f, 6.5316f, 17.4066f)
                curveTo(6.1917f, 17.7465f, 5.7307f, 17.9375f, 5.25f, 17.9375f)
                close()
                // Right inner circle with the same clockwise direction and radius 1.75 (x 17.125
                // to 20.625), also cut out as a hole.
                moveTo(18.875f, 17.9375f)
                curveTo(18.5289f, 17.9375f, 18.1905f, 17.8349f, 17.9028f, 17.6426f)
                curveTo(17.615f, 17.4503f, 17.3907f, 17.177f, 17.2582f, 16.8572f)
                curveTo(17.1258f, 16.5374f, 17.0911f, 16.1856f, 17.1586f, 15.8461f)
                curveTo(17.2261f, 15.5066f, 17.3928f, 15.1948f, 17.6376f, 14.9501f)
                curveTo(17.8823f, 14.7053f, 18.1941f, 14.5386f, 18.5336f, 14.4711f)
                curveTo(18.8731f, 14.4036f, 19.2249f, 14.4382f, 19.5447f, 14.5707f)
                curveTo(19.8645f, 14.7032f, 20.1378f, 14.9275f, 20.3301f, 15.2152f)
                curveTo(20.5224f, 15.503f, 20.625f, 15.8414f, 20.625f, 16.1875f)
                curveTo(20.625f, 16.4173f, 20.5797f, 16.6449f, 20.4918f, 16.8572f)
                curveTo(20.4038f, 17.0695f, 20.2749f, 17.2624f, 20.1124f, 17.4249f)
                curveTo(19.9499f, 17.5874f, 19.757f, 17.7163f, 19.5447f, 17.8043f)
                curveTo(19.3324f, 17.8922f, 19.1048f, 17.9375f, 18.875f, 17.9375f)
                close()
            }
            // Separate path so the dot is filled regardless of the hole it sits in; the dot is
            // centred near (18.875, 16.3125) with radius 0.625 (x 18.25 to 19.5).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(18.875f, 15.6875f)
                curveTo(18.7514f, 15.6875f, 18.6306f, 15.7241f, 18.5278f, 15.7928f)
                curveTo(18.425f, 15.8615f, 18.3449f, 15.9591f, 18.2976f, 16.0733f)
                curveTo(18.2503f, 16.1875f, 18.2379f, 16.3132f, 18.262f, 16.4344f)
                curveTo(18.2861f, 16.5557f, 18.3457f, 16.667f, 18.4331f, 16.7544f)
                curveTo(18.5205f, 16.8418f, 18.6318f, 16.9014f, 18.7531f, 16.9255f)
                curveTo(18.8743f, 16.9496f, 19.0f, 16.9372f, 19.1142f, 16.8899f)
                curveTo(19.2284f, 16.8426f, 19.326f, 16.7625f, 19.3947f, 16.6597f)
                curveTo(19.4633f, 16.5569f, 19.5f, 16.4361f, 19.5f, 16.3125f)
                // From here the curve returns to the start point along a slightly inset arc
                // instead of a plain quarter circle, so this dot is not perfectly round.
                curveTo(19.5268f, 16.2256f, 19.5293f, 16.1331f, 19.5074f, 16.0449f)
                curveTo(19.4855f, 15.9567f, 19.44f, 15.8761f, 19.3757f, 15.8118f)
                curveTo(19.3114f, 15.7475f, 19.2308f, 15.702f, 19.1426f, 15.6801f)
                curveTo(19.0544f, 15.6582f, 18.9619f, 15.6607f, 18.875f, 15.6875f)
                close()
            }
            // Matching dot for the left ring, centred near (5.25, 16.3125) with radius 0.625 (x up
            // to 5.875).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(5.25f, 15.6875f)
                curveTo(5.1264f, 15.6875f, 5.0055f, 15.7241f, 4.9028f, 15.7928f)
                curveTo(4.8f, 15.8615f, 4.7199f, 15.9591f, 4.6726f, 16.0733f)
                curveTo(4.6253f, 16.1875f, 4.6129f, 16.3132f, 4.637f, 16.4344f)
                curveTo(4.6611f, 16.5557f, 4.7206f, 16.667f, 4.808f, 16.7544f)
                curveTo(4.8955f, 16.8418f, 5.0068f, 16.9014f, 5.128f, 16.9255f)
                curveTo(5.2493f, 16.9496f, 5.375f, 16.9372f, 5.4892f, 16.8899f)
                curveTo(5.6034f, 16.8426f, 5.701f, 16.7625f, 5.7696f, 16.6597f)
                curveTo(5.8383f, 16.5569f, 5.875f, 16.4361f, 5.875f, 16.3125f)
                // Unlike the right dot, the last two curves here complete a regular quarter circle
                // back to (5.25, 15.6875).
                curveTo(5.875f, 16.1467f, 5.8091f, 15.9878f, 5.6919f, 15.8706f)
                curveTo(5.5747f, 15.7533f, 5.4157f, 15.6875f, 5.25f, 15.6875f)
                close()
            }
        }
            .build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        return _mapPoiAtv!!
    }

/**
 * File-private backing field for the getter. It starts null and is set once on first access.
 */
private var _mapPoiAtv: ImageVector? = null
