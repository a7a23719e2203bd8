/*
 * Builds a 24 by 24 vector icon from three filled paths and caches it in a private field, so only
 * the first read of the extension property runs the builder. On a miss the getter builds, stores
 * and returns the icon, and on a hit it returns the stored one. Paths are painted in order: a
 * small curved shape, then a large outline whose two inner loops are cut out by the even-odd rule,
 * then a second small curved shape. Each small shape lies inside one of the cut-outs. All
 * coordinates are absolute viewport units.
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

/**
 * Null before the first read; afterwards it holds the built icon, and nothing here clears it.
 */
private var _mapPoiBinoculars: ImageVector? = null

/**
 * The getter never reads its FeaturesGroup receiver; the receiver only scopes where the property
 * can be called.
 */
public val FeaturesGroup.MapPoiBinoculars: ImageVector
    get() {
        if (_mapPoiBinoculars != null) {
            return _mapPoiBinoculars!!
        }
        // The default size matches the 24-unit viewport, so one unit is one dp at default size;
        // autoMirror lets Compose flip the icon horizontally when the layout direction is
        // right-to-left.
        _mapPoiBinoculars = Builder(name = "MapPoiBinoculars", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // Opaque black fill and a null stroke: only the fill is drawn, so the stroke width,
            // cap, join and miter values do nothing.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Each curveTo is an absolute cubic Bézier given as two control points and then an
                // end point, and that end point starts the next segment. This shape starts at
                // (7.276, 14.4777), about 1.33 units from the centre of the left inner loop of the
                // next path, so it lies inside that cut-out. Because the hole leaves those pixels
                // unpainted, this shape stays visible even though it is drawn first.
                moveTo(7.276f, 14.4777f)
                curveTo(6.8543f, 14.389f, 6.4681f, 14.1779f, 6.1657f, 13.8709f)
                curveTo(5.8632f, 13.5639f, 5.658f, 13.1746f, 5.5756f, 12.7516f)
                curveTo(5.5423f, 12.5704f, 5.5306f, 12.3859f, 5.5407f, 12.2019f)
                curveTo(5.5425f, 12.1309f, 5.52f, 12.0613f, 5.4769f, 12.0047f)
                curveTo(5.4338f, 11.9481f, 5.3728f, 11.908f, 5.3038f, 11.8908f)
                curveTo(5.2348f, 11.8737f, 5.162f, 11.8807f, 5.0975f, 11.9105f)
                curveTo(5.0329f, 11.9404f, 4.9806f, 11.9914f, 4.949f, 12.0551f)
                curveTo(4.7908f, 12.3715f, 4.7116f, 12.7215f, 4.7184f, 13.0752f)
                curveTo(4.7251f, 13.4289f, 4.8175f, 13.7756f, 4.9877f, 14.0857f)
                curveTo(5.1579f, 14.3959f, 5.4008f, 14.66f, 5.6955f, 14.8556f)
                curveTo(5.9902f, 15.0513f, 6.3278f, 15.1725f, 6.6797f, 15.209f)
                curveTo(6.9735f, 15.2396f, 7.2705f, 15.2111f, 7.5532f, 15.1252f)
                curveTo(7.6223f, 15.1029f, 7.6817f, 15.0574f, 7.721f, 14.9963f)
                curveTo(7.7604f, 14.9353f, 7.7774f, 14.8624f, 7.7691f, 14.7902f)
                curveTo(7.7609f, 14.7181f, 7.728f, 14.651f, 7.6759f, 14.6004f)
                curveTo(7.6238f, 14.5498f, 7.5557f, 14.5188f, 7.4833f, 14.5126f)
                // The last curve ends at (7.276, 14.4777), the start point, so close() adds no
                // edge.
                curveTo(7.4134f, 14.5033f, 7.3459f, 14.494f, 7.276f, 14.4777f)
                close()
            }
            // EvenOdd makes the inner loops into holes. A point inside the outer contour and also
            // inside an inner loop crosses two boundaries, so it is left empty. Under NonZero
            // those areas would be filled whenever an inner loop winds the same way as the outer
            // contour.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The outer contour mixes curves with short straight steps, and each straight step
                // runs from the previous end point. For example, the lineTo below goes from
                // (19.7309, 9.3741) to (19.703, 9.3554).
                moveTo(20.7954f, 10.2173f)
                curveTo(20.5829f, 9.9917f, 20.3488f, 9.7873f, 20.0966f, 9.607f)
                curveTo(19.9793f, 9.5224f, 19.8572f, 9.4447f, 19.7309f, 9.3741f)
                lineTo(19.703f, 9.3554f)
                curveTo(19.5818f, 9.2879f, 19.47f, 9.2274f, 19.3349f, 9.1691f)
                lineTo(19.2813f, 9.1434f)
                curveTo(19.2178f, 9.1145f, 19.1542f, 9.0905f, 19.0894f, 9.0659f)
                lineTo(19.0484f, 9.0503f)
                curveTo(18.7016f, 8.6412f, 18.2697f, 8.3125f, 17.783f, 8.0873f)
                curveTo(17.2962f, 7.862f, 16.7662f, 7.7455f, 16.2299f, 7.7458f)
                // horizontalLineTo keeps y at 7.7458 and moves x from 16.2299 to 16.223.
                horizontalLineTo(16.223f)
                curveTo(16.1962f, 7.4073f, 16.0764f, 7.0853f, 15.88f, 6.814f)
                curveTo(15.6511f, 6.3676f, 15.1194f, 6.0548f, 14.5f, 6.0548f)
                curveTo(14.4821f, 6.0548f, 14.4643f, 6.055f, 14.4466f, 6.0556f)
                curveTo(14.4292f, 6.055f, 14.4118f, 6.0548f, 14.3944f, 6.0548f)
                horizontalLineTo(14.3595f)
                lineTo(14.3557f, 6.0605f)
                curveTo(13.9244f, 6.0948f, 13.5464f, 6.2813f, 13.2999f, 6.5548f)
                // A straight top edge at y 6.5548, running from x 13.2999 to x 10.7353, which is
                // 2.5646 units long.
                horizontalLineTo(10.7353f)
                curveTo(10.6191f, 6.4449f, 10.4884f, 6.3503f, 10.3465f, 6.2738f)
                curveTo(10.0794f, 6.1299f, 9.7806f, 6.0546f, 9.4772f, 6.0548f)
                horizontalLineTo(9.4469f)
                curveTo(8.985f, 6.0545f, 8.5399f, 6.2284f, 8.2005f, 6.5419f)
                curveTo(7.8611f, 6.8554f, 7.6523f, 7.2853f, 7.616f, 7.7458f)
                curveTo(7.0559f, 7.7456f, 6.5032f, 7.8728f, 5.9996f, 8.1177f)
                curveTo(5.4959f, 8.3627f, 5.0546f, 8.7191f, 4.709f, 9.1598f)
                curveTo(4.6065f, 9.2064f, 4.5063f, 9.253f, 4.4085f, 9.3042f)
                curveTo(3.6796f, 9.6995f, 3.0711f, 10.2843f, 2.6472f, 10.9969f)
                curveTo(2.2232f, 11.7095f, 1.9996f, 12.5234f, 2.0f, 13.3526f)
                curveTo(2.0003f, 13.5137f, 2.0088f, 13.6746f, 2.0256f, 13.8347f)
                curveTo(2.0256f, 13.8596f, 2.0305f, 13.8828f, 2.0355f, 13.9063f)
                curveTo(2.0389f, 13.9224f, 2.0423f, 13.9388f, 2.0442f, 13.9559f)
                curveTo(2.0605f, 14.0747f, 2.0769f, 14.1889f, 2.1025f, 14.3077f)
                curveTo(2.1025f, 14.3325f, 2.1108f, 14.3573f, 2.1191f, 14.3822f)
                curveTo(2.1232f, 14.3946f, 2.1274f, 14.407f, 2.1305f, 14.4195f)
                curveTo(2.1584f, 14.5359f, 2.1887f, 14.6524f, 2.2236f, 14.7689f)
                curveTo(2.2236f, 14.7871f, 2.2326f, 14.8044f, 2.242f, 14.8226f)
                curveTo(2.2471f, 14.8323f, 2.2522f, 14.8422f, 2.2562f, 14.8527f)
                curveTo(2.2982f, 14.9738f, 2.3424f, 15.0856f, 2.3937f, 15.209f)
                lineTo(2.4216f, 15.265f)
                curveTo(2.4775f, 15.3908f, 2.5404f, 15.5119f, 2.6079f, 15.6307f)
                lineTo(2.6243f, 15.6586f)
                curveTo(2.6988f, 15.7867f, 2.778f, 15.9079f, 2.8572f, 16.0267f)
                curveTo(3.0366f, 16.2754f, 3.2402f, 16.5055f, 3.4652f, 16.7138f)
                curveTo(4.1175f, 17.3208f, 4.9321f, 17.7252f, 5.8101f, 17.8775f)
                curveTo(6.688f, 18.0299f, 7.5914f, 17.9238f, 8.4101f, 17.572f)
                curveTo(9.2288f, 17.2203f, 9.9276f, 16.6382f, 10.4214f, 15.8965f)
                curveTo(10.9153f, 15.1548f, 11.1828f, 14.2855f, 11.1916f, 13.3945f)
                // These few curves carry the contour across the middle, from x 11.1916 to x
                // 12.8152, with y between about 13.35 and 13.53.
                curveTo(11.4318f, 13.4862f, 11.6868f, 13.5335f, 11.9439f, 13.5343f)
                curveTo(12.0397f, 13.534f, 12.1354f, 13.5278f, 12.2304f, 13.5156f)
                curveTo(12.3214f, 13.5074f, 12.4112f, 13.4895f, 12.4983f, 13.462f)
                curveTo(12.6068f, 13.4316f, 12.7128f, 13.3926f, 12.8152f, 13.3456f)
                curveTo(12.8154f, 13.5058f, 12.8239f, 13.666f, 12.8407f, 13.8254f)
                curveTo(12.8407f, 13.8502f, 12.8457f, 13.8734f, 12.8506f, 13.8969f)
                curveTo(12.854f, 13.9131f, 12.8575f, 13.9294f, 12.8594f, 13.9465f)
                curveTo(12.8757f, 14.0653f, 12.892f, 14.1795f, 12.9152f, 14.2983f)
                curveTo(12.9152f, 14.3207f, 12.9228f, 14.343f, 12.9304f, 14.3654f)
                curveTo(12.9354f, 14.3803f, 12.9404f, 14.3952f, 12.9432f, 14.4101f)
                curveTo(12.9492f, 14.4332f, 12.9551f, 14.4563f, 12.961f, 14.4794f)
                curveTo(12.985f, 14.5728f, 13.0089f, 14.6662f, 13.0388f, 14.7595f)
                curveTo(13.0388f, 14.7767f, 13.0467f, 14.793f, 13.0549f, 14.81f)
                curveTo(13.0601f, 14.8207f, 13.0654f, 14.8317f, 13.069f, 14.8434f)
                curveTo(13.1109f, 14.9645f, 13.1576f, 15.0832f, 13.2088f, 15.1997f)
                curveTo(13.2183f, 15.2179f, 13.2268f, 15.2366f, 13.2344f, 15.2557f)
                curveTo(13.2926f, 15.3814f, 13.3555f, 15.5025f, 13.4231f, 15.6213f)
                lineTo(13.4393f, 15.6493f)
                curveTo(13.5139f, 15.7774f, 13.5931f, 15.8986f, 13.6723f, 16.0174f)
                curveTo(13.8509f, 16.2666f, 14.0547f, 16.4968f, 14.2803f, 16.7044f)
                curveTo(15.1527f, 17.5111f, 16.3035f, 17.9488f, 17.4915f, 17.9256f)
                curveTo(18.6794f, 17.9025f, 19.8123f, 17.4204f, 20.6527f, 16.5804f)
                curveTo(21.493f, 15.7403f, 21.9755f, 14.6076f, 21.9991f, 13.4196f)
                // This curve ends at (20.7791, 10.208), so the following lineTo adds a short
                // segment back to the start (20.7954, 10.2173) before close().
                curveTo(22.0227f, 12.2316f, 21.5855f, 11.0807f, 20.7791f, 10.208f)
                lineTo(20.7954f, 10.2173f)
                close()
                // The second contour of the same path forms a roughly circular loop centred near
                // (6.5865, 13.334) with radius about 3.03. The start point is 16.3621 minus
                // 13.334, or 3.0281, below the centre, and the rightmost point at x 9.6146 is
                // 9.6146 minus 6.5865, or 3.0281, to its right.
                moveTo(6.5865f, 16.3621f)
                curveTo(5.9875f, 16.3621f, 5.4021f, 16.1845f, 4.9042f, 15.8518f)
                curveTo(4.4062f, 15.519f, 4.0181f, 15.046f, 3.7889f, 14.4927f)
                curveTo(3.5597f, 13.9394f, 3.4997f, 13.3306f, 3.6165f, 12.7432f)
                curveTo(3.7334f, 12.1558f, 4.0217f, 11.6162f, 4.4452f, 11.1927f)
                curveTo(4.8687f, 10.7693f, 5.4083f, 10.4808f, 5.9957f, 10.3639f)
                curveTo(6.5831f, 10.2471f, 7.192f, 10.3072f, 7.7453f, 10.5364f)
                curveTo(8.2986f, 10.7656f, 8.7715f, 11.1536f, 9.1042f, 11.6516f)
                curveTo(9.437f, 12.1495f, 9.6146f, 12.7351f, 9.6146f, 13.334f)
                curveTo(9.6146f, 14.1355f, 9.2968f, 14.9043f, 8.731f, 15.4719f)
                curveTo(8.1651f, 16.0395f, 7.3973f, 16.3596f, 6.5958f, 16.3621f)
                // The preceding curve stops at x 6.5958, so this step moves back to x 6.5865 at y
                // 16.3621 to meet the loop's start.
                horizontalLineTo(6.5865f)
                close()
                // The third contour is the same loop shifted right by 10.8267 units, centred near
                // (17.4132, 13.334). For example, its rightmost point at x 20.4413 is 9.6146 plus
                // 10.8267.
                moveTo(17.4132f, 16.3621f)
                curveTo(16.8143f, 16.3621f, 16.2289f, 16.1845f, 15.7309f, 15.8518f)
                curveTo(15.233f, 15.519f, 14.8448f, 15.046f, 14.6156f, 14.4927f)
                curveTo(14.3864f, 13.9394f, 14.3265f, 13.3306f, 14.4433f, 12.7432f)
                curveTo(14.5601f, 12.1558f, 14.8485f, 11.6162f, 15.272f, 11.1927f)
                curveTo(15.6955f, 10.7693f, 16.2351f, 10.4808f, 16.8225f, 10.3639f)
                curveTo(17.4099f, 10.2471f, 18.0188f, 10.3072f, 18.5721f, 10.5364f)
                curveTo(19.1254f, 10.7656f, 19.5983f, 11.1536f, 19.931f, 11.6516f)
                curveTo(20.2637f, 12.1495f, 20.4413f, 12.7351f, 20.4413f, 13.334f)
                curveTo(20.4414f, 14.1355f, 20.1236f, 14.9043f, 19.5577f, 15.4719f)
                curveTo(18.9919f, 16.0395f, 18.224f, 16.3596f, 17.4225f, 16.3621f)
                // As in the left loop, this step closes the gap from x 17.4225 back to the start x
                // of 17.4132.
                horizontalLineTo(17.4132f)
                close()
            }
            // This path is drawn last. Its start (18.1027, 14.4777) is the first path's start
            // shifted right by 10.8267, so it sits inside the right loop's hole. Its control
            // points differ from the first path's, for example 17.5881 against 6.8543 plus
            // 10.8267, so it is not an exact shifted copy.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(18.1027f, 14.4777f)
                curveTo(17.5881f, 14.3706f, 17.1294f, 14.0815f, 16.8107f, 13.6635f)
                curveTo(16.4919f, 13.2455f, 16.3345f, 12.7266f, 16.3674f, 12.202f)
                curveTo(16.3705f, 12.13f, 16.3485f, 12.0592f, 16.3053f, 12.0015f)
                curveTo(16.2621f, 11.9439f, 16.2003f, 11.9029f, 16.1304f, 11.8856f)
                curveTo(16.0605f, 11.8684f, 15.9868f, 11.8758f, 15.9217f, 11.9067f)
                curveTo(15.8566f, 11.9376f, 15.8042f, 11.99f, 15.7734f, 12.0551f)
                curveTo(15.5831f, 12.4387f, 15.5094f, 12.8697f, 15.5614f, 13.2947f)
                curveTo(15.6133f, 13.7198f, 15.7886f, 14.1204f, 16.0656f, 14.4469f)
                curveTo(16.3426f, 14.7734f, 16.7091f, 15.0117f, 17.12f, 15.1323f)
                curveTo(17.5309f, 15.2528f, 17.9681f, 15.2503f, 18.3776f, 15.1252f)
                curveTo(18.4491f, 15.1055f, 18.5113f, 15.0609f, 18.5529f, 14.9995f)
                curveTo(18.5945f, 14.9381f, 18.6129f, 14.8639f, 18.6047f, 14.7902f)
                curveTo(18.5966f, 14.7164f, 18.5625f, 14.648f, 18.5085f, 14.5971f)
                curveTo(18.4545f, 14.5463f, 18.3841f, 14.5163f, 18.3101f, 14.5126f)
                // The final curve returns to (18.1027, 14.4777), so close() adds no edge.
                curveTo(18.2402f, 14.5033f, 18.1726f, 14.494f, 18.1027f, 14.4777f)
                close()
            }
        }
        .build()
        // Returns the instance just stored; every later read takes the early return at the top of
        // the getter.
        return _mapPoiBinoculars!!
    }
