/*
 * Builds a 24 by 24 black vector icon once and caches it in a private top-level variable, so every
 * later read returns that same ImageVector. The getter checks the cache, and only on a miss runs
 * the ImageVector.Builder, adds six filled paths in order and stores the built result. Two paths
 * use the even-odd fill rule to cut holes out of their shapes: the first has a triangular opening
 * and the next two are rings. The last three are single closed bands that use the default fill
 * rule. The cache variable is the only state, and only this getter assigns it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Extension property on FeaturesGroup. Each read runs this getter, but the builder work happens
 * only while the cache is still null. Once it is filled, the cached object is returned untouched.
 */
public val FeaturesGroup.MapPoiBikeWarningSlippery: ImageVector
    get() {
        // The fast path. A top-level mutable var cannot be smart-cast after a null check, so the
        // next line needs the non-null assertion even though the check has just passed.
        if (_mapPoiBikeWarningSlippery != null) {
            return _mapPoiBikeWarningSlippery!!
        }
        // The viewport is 24 by 24 units and the default size is 24dp, so one unit maps to 1dp at
        // default size. At 48dp each unit becomes 2dp. With autoMirror set to true, Compose flips
        // the drawing horizontally in a right-to-left layout.
        _mapPoiBikeWarningSlippery = Builder(name = "MapPoiBikeWarningSlippery", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
                24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // There is no stroke and the stroke width is 0, so the stroke cap, join and miter
            // values draw nothing and only the fill shows. The even-odd rule matters here because
            // this path holds a second subpath that lies inside the first.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                // The outer contour runs from about x 6.9 to 18.9 and from y 2.0 to about 10.4.
                // The curves around x 17 to 18.9 near y 2.6 to 5.6 form its rounded right end.
                moveTo(17.3538f, 3.2898f)
                horizontalLineTo(15.7571f)
                lineTo(16.177f, 5.2325f)
                lineTo(11.6455f, 10.1394f)
                curveTo(11.5831f, 10.2078f, 11.5068f, 10.2626f, 11.4215f, 10.3002f)
                curveTo(11.3361f, 10.3378f, 11.2437f, 10.3573f, 11.1501f, 10.3575f)
                curveTo(11.1075f, 10.3573f, 11.065f, 10.3533f, 11.0231f, 10.3457f)
                curveTo(10.9102f, 10.3254f, 10.8045f, 10.2769f, 10.7163f, 10.2047f)
                curveTo(10.6281f, 10.1326f, 10.5604f, 10.0393f, 10.5197f, 9.9339f)
                lineTo(7.8786f, 3.1258f)
                lineTo(6.9034f, 2.714f)
                // This vertical segment reaches y 2.0, the smallest y coordinate anywhere in the
                // icon, so the top edge of the drawing starts here.
                verticalLineTo(2.0f)
                horizontalLineTo(9.9591f)
                lineTo(10.2194f, 2.3795f)
                lineTo(9.0035f, 2.9657f)
                lineTo(9.5748f, 4.4382f)
                horizontalLineTo(14.8673f)
                lineTo(14.3892f, 2.198f)
                horizontalLineTo(17.759f)
                lineTo(18.2681f, 2.6181f)
                curveTo(18.4734f, 2.7879f, 18.635f, 3.0029f, 18.7399f, 3.2455f)
                curveTo(18.8449f, 3.4881f, 18.8902f, 3.7515f, 18.8721f, 4.0145f)
                curveTo(18.8541f, 4.2775f, 18.7732f, 4.5326f, 18.6361f, 4.7592f)
                curveTo(18.499f, 4.9858f, 18.3094f, 5.1775f, 18.0828f, 5.3188f)
                lineTo(17.6786f, 5.5705f)
                lineTo(17.0841f, 4.6489f)
                lineTo(17.4884f, 4.3981f)
                curveTo(17.5402f, 4.3656f, 17.5866f, 4.3256f, 17.6261f, 4.2794f)
                curveTo(17.6767f, 4.2205f, 17.7149f, 4.1524f, 17.7386f, 4.079f)
                curveTo(17.7623f, 4.0056f, 17.771f, 3.9283f, 17.7642f, 3.8515f)
                curveTo(17.7574f, 3.7748f, 17.7353f, 3.7001f, 17.6991f, 3.6318f)
                curveTo(17.6629f, 3.5635f, 17.6134f, 3.5028f, 17.5533f, 3.4533f)
                lineTo(17.3538f, 3.2898f)
                close()
                // This triangle has corners at (9.9986, 5.5308), (11.3016, 8.8893) and (14.403,
                // 5.5308). At y 5.53 the outer contour's left and right edges sit near x 8.8 and
                // 15.9, so the whole triangle lies inside it. Under even-odd fill that makes it a
                // hole.
                moveTo(9.9986f, 5.5308f)
                lineTo(11.3016f, 8.8893f)
                lineTo(14.403f, 5.5308f)
                horizontalLineTo(9.9986f)
                close()
            }
            // A ring made of two contours. The outer one spans x 3.0002 to 9.78 and y 6.288 to
            // 12.9784, which gives a centre near (6.39, 9.63) and a radius of about 3.39. Even-odd
            // fill leaves only the band between the two contours painted.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = EvenOdd) {
                moveTo(6.4983f, 6.288f)
                horizontalLineTo(6.4538f)
                curveTo(5.9931f, 6.2862f, 5.5366f, 6.3749f, 5.1113f, 6.549f)
                curveTo(4.686f, 6.7231f, 4.3005f, 6.979f, 3.9775f, 7.3017f)
                curveTo(3.6637f, 7.6089f, 3.4156f, 7.9746f, 3.2478f, 8.3772f)
                curveTo(3.08f, 8.7799f, 2.9958f, 9.2114f, 3.0002f, 9.6465f)
                curveTo(3.0201f, 10.5263f, 3.3858f, 11.3644f, 4.0209f, 11.9855f)
                curveTo(4.6559f, 12.6065f, 5.511f, 12.9623f, 6.4072f, 12.9784f)
                horizontalLineTo(6.4108f)
                curveTo(7.2956f, 12.9656f, 8.1409f, 12.6165f, 8.7692f, 12.0047f)
                curveTo(9.3975f, 11.3928f, 9.7598f, 10.5657f, 9.78f, 9.6971f)
                curveTo(9.7938f, 8.8075f, 9.4552f, 7.9474f, 8.8355f, 7.2982f)
                curveTo(8.5359f, 6.9833f, 8.1742f, 6.7313f, 7.7724f, 6.5577f)
                curveTo(7.3707f, 6.3841f, 6.9372f, 6.2923f, 6.4983f, 6.288f)
                close()
                // The inner contour spans x 4.0064 to 8.824, a radius of about 2.41. That makes
                // the painted ring close to 1 unit thick: 3.39 minus 2.41 is about 0.98.
                moveTo(6.3583f, 12.0393f)
                curveTo(5.7151f, 12.0175f, 5.1069f, 11.7467f, 4.6663f, 11.2862f)
                curveTo(4.2256f, 10.8256f, 3.9884f, 10.2127f, 4.0064f, 9.5811f)
                verticalLineTo(9.4315f)
                curveTo(4.0175f, 9.1309f, 4.0887f, 8.8355f, 4.2161f, 8.562f)
                curveTo(4.3435f, 8.2885f, 4.5245f, 8.0424f, 4.7488f, 7.8376f)
                curveTo(4.9731f, 7.6328f, 5.2363f, 7.4734f, 5.5234f, 7.3685f)
                curveTo(5.8105f, 7.2636f, 6.1158f, 7.2152f, 6.4219f, 7.2262f)
                horizontalLineTo(6.516f)
                curveTo(7.1445f, 7.2424f, 7.7406f, 7.503f, 8.1734f, 7.9506f)
                curveTo(8.6062f, 8.3983f, 8.8402f, 8.9964f, 8.824f, 9.6134f)
                curveTo(8.8248f, 10.2538f, 8.5673f, 10.8686f, 8.1078f, 11.3232f)
                curveTo(7.6482f, 11.7778f, 7.024f, 12.0353f, 6.3717f, 12.0393f)
                horizontalLineTo(6.3583f)
                close()
            }
            // A second ring with the same structure, centred near (17.38, 9.71). Its outer contour
            // is about 6.78 units wide, matching the first ring, so the two rings sit side by side
            // at the same height.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = EvenOdd) {
                moveTo(17.3702f, 6.4114f)
                horizontalLineTo(17.2165f)
                curveTo(16.7863f, 6.418f, 16.3616f, 6.5076f, 15.9668f, 6.6754f)
                curveTo(15.5719f, 6.8431f, 15.2145f, 7.0855f, 14.9151f, 7.3889f)
                curveTo(14.6156f, 7.6922f, 14.38f, 8.0505f, 14.2216f, 8.4432f)
                curveTo(14.0633f, 8.836f, 13.9853f, 9.2556f, 13.9921f, 9.6779f)
                curveTo(13.9765f, 10.5599f, 14.317f, 11.4121f, 14.9392f, 12.0485f)
                curveTo(15.2505f, 12.355f, 15.6211f, 12.5972f, 16.0293f, 12.7609f)
                curveTo(16.4374f, 12.9246f, 16.8748f, 13.0064f, 17.3156f, 13.0015f)
                horizontalLineTo(17.3276f)
                curveTo(18.2332f, 13.009f, 19.1064f, 12.6709f, 19.763f, 12.0585f)
                curveTo(20.0809f, 11.7636f, 20.3341f, 11.4081f, 20.5073f, 11.0137f)
                curveTo(20.6805f, 10.6194f, 20.7699f, 10.1946f, 20.7702f, 9.7652f)
                verticalLineTo(9.6496f)
                curveTo(20.7571f, 8.7778f, 20.3918f, 7.9468f, 19.7547f, 7.3394f)
                curveTo(19.1176f, 6.7319f, 18.2609f, 6.3979f, 17.3729f, 6.4106f)
                lineTo(17.3702f, 6.4114f)
                close()
                // The inner contour spans x 14.945 to 19.8221, about 4.88 wide. Even-odd fill
                // turns this area into the ring's hole.
                moveTo(17.3965f, 12.0655f)
                horizontalLineTo(17.2214f)
                curveTo(16.5967f, 12.0448f, 16.006f, 11.7814f, 15.5791f, 11.3332f)
                curveTo(15.1523f, 10.8849f, 14.9242f, 10.2886f, 14.945f, 9.6753f)
                curveTo(14.9438f, 9.0433f, 15.1972f, 8.4365f, 15.6498f, 7.9871f)
                curveTo(16.1024f, 7.5377f, 16.7177f, 7.2822f, 17.3614f, 7.2764f)
                horizontalLineTo(17.4231f)
                curveTo(18.0754f, 7.3138f, 18.6881f, 7.5959f, 19.1346f, 8.0643f)
                curveTo(19.5811f, 8.5327f, 19.8272f, 9.1516f, 19.8221f, 9.7931f)
                curveTo(19.8021f, 10.4078f, 19.5368f, 10.9902f, 19.0833f, 11.4145f)
                curveTo(18.6298f, 11.8388f, 18.0246f, 12.0711f, 17.3982f, 12.0612f)
                lineTo(17.3965f, 12.0655f)
                close()
            }
            // No pathFillType is passed, so the builder uses its default non-zero rule. This band
            // is one closed contour with no inner subpath, so nothing is cut out of it. It runs
            // from a top edge between x 15.0776 and 16.654 at y 14.1357 down to y 21.9999.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(15.0776f, 14.1357f)
                curveTo(14.8091f, 14.7924f, 14.7563f, 15.3959f, 15.0086f, 15.9621f)
                curveTo(15.2166f, 16.4287f, 15.5977f, 16.7799f, 16.0315f, 17.066f)
                curveTo(16.4634f, 17.3508f, 16.9999f, 17.6047f, 17.5887f, 17.8573f)
                curveTo(18.7052f, 18.3363f, 19.2263f, 18.7894f, 19.4357f, 19.1407f)
                curveTo(19.5207f, 19.2833f, 19.5683f, 19.4321f, 19.5634f, 19.5959f)
                curveTo(19.5585f, 19.7576f, 19.5027f, 19.9206f, 19.4044f, 20.0934f)
                curveTo(19.186f, 20.4773f, 18.7527f, 20.8964f, 18.1408f, 21.3166f)
                // The bottom end of the band is formed by this line down to (19.4865, 21.9999) and
                // a short flat step to x 19.5152. Together with the later bands, it is the lowest
                // point of the icon.
                lineTo(19.4865f, 21.9999f)
                horizontalLineTo(19.5152f)
                curveTo(19.9936f, 21.6148f, 20.4067f, 21.1843f, 20.6746f, 20.7135f)
                curveTo(21.0588f, 20.0384f, 21.148f, 19.262f, 20.6927f, 18.498f)
                curveTo(20.267f, 17.7836f, 19.4203f, 17.1773f, 18.1919f, 16.6503f)
                curveTo(17.618f, 16.4041f, 17.1823f, 16.1922f, 16.8641f, 15.9824f)
                curveTo(16.5479f, 15.7738f, 16.4014f, 15.6017f, 16.3358f, 15.4545f)
                curveTo(16.2406f, 15.2411f, 16.2346f, 14.872f, 16.654f, 14.1357f)
                horizontalLineTo(15.0776f)
                close()
            }
            // This is the same band shape as the one at the end of the file, shifted 5.1903 units
            // left. Compare x 4.0785 with 9.2688 at y 14.1357. It is traced in the opposite
            // direction, which does not change the painted area for a single closed contour under
            // the default fill rule.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(4.0095f, 15.9621f)
                curveTo(3.7571f, 15.3959f, 3.81f, 14.7924f, 4.0785f, 14.1357f)
                horizontalLineTo(5.6549f)
                curveTo(5.2355f, 14.872f, 5.2415f, 15.2411f, 5.3366f, 15.4545f)
                curveTo(5.4022f, 15.6017f, 5.5487f, 15.7738f, 5.865f, 15.9824f)
                curveTo(6.1831f, 16.1922f, 6.6189f, 16.4041f, 7.1927f, 16.6503f)
                curveTo(8.4212f, 17.1773f, 9.2679f, 17.7836f, 9.6936f, 18.498f)
                curveTo(10.1488f, 19.262f, 10.0596f, 20.0384f, 9.6755f, 20.7135f)
                curveTo(9.4075f, 21.1843f, 8.9944f, 21.6148f, 8.5161f, 21.9999f)
                horizontalLineTo(8.4874f)
                lineTo(7.1417f, 21.3166f)
                curveTo(7.7536f, 20.8964f, 8.1868f, 20.4773f, 8.4053f, 20.0934f)
                curveTo(8.5036f, 19.9206f, 8.5594f, 19.7576f, 8.5642f, 19.5959f)
                curveTo(8.5692f, 19.4321f, 8.5215f, 19.2833f, 8.4365f, 19.1407f)
                curveTo(8.2272f, 18.7894f, 7.7061f, 18.3363f, 6.5896f, 17.8573f)
                curveTo(6.0008f, 17.6047f, 5.4642f, 17.3508f, 5.0324f, 17.066f)
                curveTo(4.5986f, 16.7799f, 4.2175f, 16.4287f, 4.0095f, 15.9621f)
                close()
            }
            // This band copies the one that starts at x 15.0776, shifted 5.8088 units left, with
            // every y value the same. So the three bands are spaced 5.1903 and then 5.8088 units
            // apart across the lower half of the icon.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(9.2688f, 14.1357f)
                curveTo(9.0003f, 14.7924f, 8.9474f, 15.3959f, 9.1998f, 15.9621f)
                curveTo(9.4078f, 16.4287f, 9.7889f, 16.7799f, 10.2227f, 17.066f)
                curveTo(10.6546f, 17.3508f, 11.1911f, 17.6047f, 11.7799f, 17.8573f)
                curveTo(12.8964f, 18.3363f, 13.4175f, 18.7894f, 13.6269f, 19.1407f)
                curveTo(13.7119f, 19.2833f, 13.7595f, 19.4321f, 13.7546f, 19.5959f)
                curveTo(13.7497f, 19.7576f, 13.6939f, 19.9206f, 13.5956f, 20.0934f)
                curveTo(13.3771f, 20.4773f, 12.9439f, 20.8964f, 12.332f, 21.3166f)
                lineTo(13.6777f, 21.9999f)
                horizontalLineTo(13.7064f)
                curveTo(14.1848f, 21.6148f, 14.5979f, 21.1843f, 14.8658f, 20.7135f)
                curveTo(15.25f, 20.0384f, 15.3392f, 19.262f, 14.8839f, 18.498f)
                curveTo(14.4582f, 17.7836f, 13.6115f, 17.1773f, 12.3831f, 16.6503f)
                curveTo(11.8092f, 16.4041f, 11.3735f, 16.1922f, 11.0553f, 15.9824f)
                curveTo(10.7391f, 15.7738f, 10.5926f, 15.6017f, 10.527f, 15.4545f)
                curveTo(10.4318f, 15.2411f, 10.4258f, 14.872f, 10.8452f, 14.1357f)
                horizontalLineTo(9.2688f)
                close()
            }
        }
            .build()
        // The assignment above has just stored a non-null result, so this assertion holds on the
        // first-build path.
        return _mapPoiBikeWarningSlippery!!
    }

/**
 * The cache behind the getter above. It is null until the first read and never cleared afterwards.
 * Being private, it can only be set from within this file.
 */
private var _mapPoiBikeWarningSlippery: ImageVector? = null
