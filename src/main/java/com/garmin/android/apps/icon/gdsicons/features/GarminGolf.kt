/*
 * Defines a 24×24 vector icon as an extension property on FeaturesGroup. The first read runs
 * ImageVector.Builder with one black filled path and stores the result in the file-private
 * variable, and every later read returns that stored instance. The single path holds five closed
 * subpaths: a stemmed shape along the bottom, a roughly round outline above it, and three small
 * marks inside the outline. The path uses NonZero filling, so the direction each subpath winds
 * decides whether it is painted or cut out.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access and cached afterwards
private var _GarminGolf: ImageVector? = null

/**
 * The getter never reads its FeaturesGroup receiver, so the receiver acts only as a namespace and
 * any FeaturesGroup reference yields the same cached ImageVector.
 */
val FeaturesGroup.garminGolf: ImageVector
    get() {
        // The elvis operator returns the cached vector once it is non-null. On a null cache the
        // whole builder chain runs, and also() writes the result back before returning it. The 24
        // by 24 viewport matches the 24dp default size, so one path unit is 1dp at that size.
        // autoMirror true lets the icon flip horizontally in right-to-left layouts.
        return _GarminGolf ?: ImageVector.Builder(
            name = "GarminGolf",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).addPath(
            pathData = PathBuilder().apply {
                // The first subpath runs clockwise on screen. It goes rightward along a band near
                // y 16 from x 9.91 to about 15.48, comes back leftward, and then drops down a stem
                // between x about 11.71 and 13.07. It reaches y 22 and climbs back to the start,
                // so it is filled.
                moveTo(9.9139f, 15.9536f)
                curveTo(10.0258f, 15.9546f, 10.1317f, 15.9722f, 10.2376f, 16.0124f)
                curveTo(10.5671f, 16.1389f, 10.9006f, 16.2576f, 11.2448f, 16.339f)
                curveTo(11.5635f, 16.4145f, 11.8842f, 16.4626f, 12.2118f, 16.4655f)
                curveTo(12.3834f, 16.4675f, 12.554f, 16.4675f, 12.7257f, 16.4665f)
                curveTo(13.0925f, 16.4626f, 13.4524f, 16.4057f, 13.8045f, 16.3057f)
                curveTo(14.0428f, 16.238f, 14.2782f, 16.1566f, 14.5145f, 16.0811f)
                curveTo(14.5724f, 16.0634f, 14.6302f, 16.0418f, 14.6891f, 16.0281f)
                curveTo(15.0284f, 15.9467f, 15.3726f, 16.135f, 15.4835f, 16.4606f)
                curveTo(15.5972f, 16.7911f, 15.4491f, 17.1481f, 15.1343f, 17.2981f)
                curveTo(15.1098f, 17.3099f, 15.0843f, 17.3207f, 15.0578f, 17.3295f)
                curveTo(14.538f, 17.5168f, 14.0114f, 17.6845f, 13.4622f, 17.7659f)
                curveTo(13.3435f, 17.7836f, 13.2229f, 17.7973f, 13.0993f, 17.814f)
                curveTo(13.0591f, 17.9032f, 13.0699f, 17.9758f, 13.0699f, 18.0464f)
                curveTo(13.0689f, 18.7486f, 13.0689f, 19.4498f, 13.0689f, 20.1511f)
                curveTo(13.0689f, 20.5276f, 13.0709f, 20.9033f, 13.0679f, 21.2789f)
                curveTo(13.067f, 21.3554f, 13.0621f, 21.4338f, 13.0415f, 21.5074f)
                curveTo(12.9626f, 21.805f, 12.7172f, 21.9908f, 12.4129f, 22.0f)
                horizontalLineTo(12.3652f)
                curveTo(12.3367f, 21.9991f, 12.3078f, 21.9968f, 12.2785f, 21.9928f)
                curveTo(11.9176f, 21.9438f, 11.7077f, 21.6055f, 11.7155f, 21.3505f)
                curveTo(11.7175f, 21.2897f, 11.7146f, 21.2289f, 11.7146f, 21.1681f)
                verticalLineTo(18.0523f)
                curveTo(11.7146f, 17.9974f, 11.7155f, 17.9425f, 11.7116f, 17.8876f)
                curveTo(11.7067f, 17.8228f, 11.6851f, 17.7983f, 11.6224f, 17.7865f)
                curveTo(11.5684f, 17.7757f, 11.5135f, 17.7708f, 11.4586f, 17.763f)
                curveTo(10.9594f, 17.6914f, 10.4779f, 17.5492f, 10.0052f, 17.3756f)
                curveTo(9.8904f, 17.3344f, 9.7757f, 17.2942f, 9.6649f, 17.2452f)
                curveTo(9.4775f, 17.1628f, 9.352f, 17.0226f, 9.2912f, 16.8264f)
                curveTo(9.1529f, 16.3753f, 9.4991f, 15.9516f, 9.9139f, 15.9536f)
                close()
                // The second subpath is the large outline, spanning x 6.0 to 18.7873 and y 2.0 to
                // 14.7896. It is drawn clockwise from the top through the right, bottom and left,
                // and its direction is the reference the inner marks are compared against.
                moveTo(12.3966f, 2.0f)
                curveTo(15.976f, 2.0039f, 18.7863f, 4.9252f, 18.7873f, 8.3946f)
                verticalLineTo(8.3982f)
                curveTo(18.7863f, 11.8425f, 16.003f, 14.7896f, 12.392f, 14.7896f)
                curveTo(8.8097f, 14.7896f, 6.0386f, 11.8952f, 6.0f, 8.5085f)
                // Short straight runs at the extreme left and right join the curved halves; this
                // one covers y 8.2816 to 8.5085.
                verticalLineTo(8.2816f)
                curveTo(6.0403f, 4.8636f, 8.847f, 2.0039f, 12.3822f, 2.0f)
                horizontalLineTo(12.3966f)
                close()
                // This mark near the lower part of the outline winds counterclockwise, opposite to
                // the outline. Under NonZero filling the area it encloses therefore sums to
                // winding zero and shows as a cutout inside the filled outline.
                moveTo(14.0161f, 12.3672f)
                curveTo(13.9828f, 12.3966f, 13.9553f, 12.4309f, 13.9229f, 12.4613f)
                curveTo(13.7386f, 12.6339f, 13.5248f, 12.734f, 13.2688f, 12.7408f)
                curveTo(13.1187f, 12.7448f, 12.9736f, 12.7183f, 12.8275f, 12.6869f)
                curveTo(12.597f, 12.6388f, 12.3675f, 12.7546f, 12.2587f, 12.9635f)
                curveTo(12.1537f, 13.1665f, 12.191f, 13.4107f, 12.3508f, 13.5754f)
                curveTo(12.4264f, 13.6539f, 12.5185f, 13.7f, 12.6225f, 13.7265f)
                curveTo(12.8157f, 13.7755f, 13.0109f, 13.8079f, 13.2109f, 13.8079f)
                curveTo(13.7111f, 13.8098f, 14.1514f, 13.6431f, 14.5408f, 13.3342f)
                curveTo(14.6487f, 13.2488f, 14.7487f, 13.1518f, 14.8193f, 13.0311f)
                curveTo(14.9517f, 12.8046f, 14.9017f, 12.5261f, 14.6997f, 12.3584f)
                curveTo(14.5006f, 12.1926f, 14.2122f, 12.1956f, 14.0161f, 12.3672f)
                close()
                // This arc-shaped mark on the right spans about x 15.16 to 17.26 and y 9.76 to
                // 12.2. It also winds counterclockwise and is cut out the same way; reversing its
                // point order would make it fill in.
                moveTo(16.21f, 10.1988f)
                curveTo(16.2002f, 10.2469f, 16.1992f, 10.2979f, 16.1894f, 10.3459f)
                curveTo(16.1747f, 10.4214f, 16.1609f, 10.4979f, 16.1354f, 10.5695f)
                curveTo(16.0413f, 10.8333f, 15.852f, 11.0118f, 15.6098f, 11.1393f)
                curveTo(15.5558f, 11.1678f, 15.499f, 11.1903f, 15.448f, 11.2227f)
                curveTo(15.2548f, 11.3433f, 15.1626f, 11.5679f, 15.2077f, 11.7778f)
                curveTo(15.2803f, 12.1132f, 15.6372f, 12.2936f, 15.956f, 12.1495f)
                curveTo(16.5385f, 11.8876f, 16.9543f, 11.4718f, 17.1603f, 10.8588f)
                curveTo(17.2152f, 10.696f, 17.2525f, 10.5293f, 17.2554f, 10.3567f)
                curveTo(17.2554f, 10.3351f, 17.2564f, 10.3126f, 17.2554f, 10.291f)
                curveTo(17.2436f, 10.0184f, 17.0436f, 9.8026f, 16.7817f, 9.782f)
                curveTo(16.4993f, 9.7585f, 16.2688f, 9.9262f, 16.21f, 10.1988f)
                close()
                // The third mark, between about x 12.67 and 14.98 and y 9.53 to 11.55, follows the
                // same counterclockwise rule.
                moveTo(13.918f, 9.8369f)
                curveTo(13.8955f, 9.886f, 13.8798f, 9.9399f, 13.8611f, 9.9919f)
                curveTo(13.8229f, 10.1037f, 13.7631f, 10.2018f, 13.6758f, 10.2822f)
                curveTo(13.5532f, 10.394f, 13.4061f, 10.4518f, 13.2453f, 10.4803f)
                curveTo(13.1854f, 10.4911f, 13.1246f, 10.4979f, 13.0668f, 10.5126f)
                curveTo(12.7961f, 10.5823f, 12.6353f, 10.8216f, 12.6696f, 11.1001f)
                curveTo(12.7019f, 11.361f, 12.9246f, 11.5512f, 13.2129f, 11.5532f)
                curveTo(13.2325f, 11.5522f, 13.2659f, 11.5522f, 13.2982f, 11.5483f)
                curveTo(13.5856f, 11.51f, 13.8602f, 11.4286f, 14.1093f, 11.2766f)
                curveTo(14.5271f, 11.0236f, 14.7909f, 10.6548f, 14.9105f, 10.1841f)
                curveTo(14.9782f, 9.9173f, 14.8272f, 9.6496f, 14.5722f, 9.5604f)
                curveTo(14.3152f, 9.4711f, 14.0357f, 9.5878f, 13.918f, 9.8369f)
                // close() ends the last subpath. The nodes then get a fully opaque black fill, and
                // with no stroke brush and a stroke width of 0 only the fill is drawn.
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).build().also { _GarminGolf = it }
    }
