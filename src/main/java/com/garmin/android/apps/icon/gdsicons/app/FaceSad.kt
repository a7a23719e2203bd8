/*
 * Builds a vector icon of a sad face on first access and caches it, exposing it as an extension
 * property on AppGroup. The getter returns the cached ImageVector when one exists; otherwise it
 * runs ImageVector.Builder, adds one black filled path and stores the built result in the private
 * field. The path holds six closed subpaths: a filled disc about 20 units across, then a mouth,
 * two eyes and two arcs above the eyes. Each of the five inner subpaths runs opposite to the
 * disc's outline, so NonZero fill cuts them out as openings.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built icon between accesses. It stays null until the first read of FaceSad and is
 * written once from the getter's also block, so later reads reuse the same ImageVector instead of
 * rebuilding the path.
 */
private var faceSad: ImageVector? = null

/**
 * The getter takes no arguments and has no side effects beyond filling the cache on its first
 * call.
 */
public val AppGroup.FaceSad: ImageVector
    get() {
        // The Elvis operator skips the builder entirely once the cache is set. The 24f viewport
        // matches the 24.dp default size, so one path unit draws as one dp at default size; drawn
        // at 48.dp, each unit scales to 2 dp. With autoMirror true, Compose flips the icon
        // horizontally in right-to-left layouts.
        return faceSad ?: ImageVector.Builder(
            name = "FaceSad",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The path is filled only: stroke is null, so the stroke alpha, width, cap, join and
            // miter values have no visible effect. Openings come from winding: under NonZero, an
            // inner subpath that runs opposite to the outer outline has winding number zero and is
            // left unfilled.
            path(
                name = "",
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
                // The outer outline starts at the bottom center (12.0109, 22) and runs through
                // nine cubic curves, from bottom to left to top to right, clockwise on screen with
                // y growing downward, back to its start. This clockwise direction is what the
                // inner subpaths oppose.
                moveTo(12.0109f, 22.0f)
                curveTo(9.7006f, 21.9986f, 7.4617f, 21.1993f, 5.6736f, 19.7377f)
                curveTo(3.8856f, 18.2761f, 2.6582f, 16.2419f, 2.1995f, 13.9798f)
                curveTo(1.7407f, 11.7177f, 2.0788f, 9.3666f, 3.1565f, 7.325f)
                curveTo(4.2341f, 5.2834f, 5.9851f, 3.6767f, 8.1127f, 2.7771f)
                curveTo(10.5583f, 1.7537f, 13.3102f, 1.7407f, 15.7654f, 2.7408f)
                curveTo(18.2205f, 3.7411f, 20.1786f, 5.6729f, 21.2104f, 8.1129f)
                curveTo(22.2422f, 10.5529f, 22.2636f, 13.3021f, 21.2698f, 15.7578f)
                curveTo(20.2761f, 18.2136f, 18.3483f, 20.1756f, 15.909f, 21.2137f)
                curveTo(14.6758f, 21.7351f, 13.35f, 22.0026f, 12.0109f, 22.0f)
                verticalLineTo(22.0f)
                close()
                // The mouth starts at (11.9273, 16.8224) and runs right along the lower edge to
                // the rounded end near x 16.14. It then returns left along the upper edge, which
                // rises to y 15.88 at the middle, rounds the left end near x 7.79, and comes back.
                // Moving right along the bottom and left along the top is counterclockwise, so it
                // is cut out of the disc.
                moveTo(11.9273f, 16.8224f)
                curveTo(13.1907f, 16.8225f, 14.4115f, 17.2792f, 15.3642f, 18.1082f)
                curveTo(15.4582f, 18.1899f, 15.5807f, 18.2309f, 15.705f, 18.2223f)
                curveTo(15.8292f, 18.2137f, 15.9449f, 18.1561f, 16.0266f, 18.0623f)
                curveTo(16.1084f, 17.9684f, 16.1495f, 17.846f, 16.1408f, 17.7219f)
                curveTo(16.1322f, 17.5978f, 16.0746f, 17.4822f, 15.9806f, 17.4005f)
                curveTo(14.8705f, 16.4346f, 13.4514f, 15.8969f, 11.9793f, 15.8846f)
                curveTo(10.5072f, 15.8722f, 9.0792f, 16.3859f, 7.953f, 17.3331f)
                curveTo(7.9059f, 17.3728f, 7.867f, 17.4213f, 7.8386f, 17.476f)
                curveTo(7.8103f, 17.5307f, 7.793f, 17.5904f, 7.7877f, 17.6518f)
                curveTo(7.7825f, 17.7132f, 7.7894f, 17.775f, 7.808f, 17.8337f)
                curveTo(7.8267f, 17.8924f, 7.8567f, 17.9468f, 7.8964f, 17.994f)
                curveTo(7.9362f, 18.0411f, 7.9848f, 18.0799f, 8.0395f, 18.1082f)
                curveTo(8.0942f, 18.1366f, 8.154f, 18.1538f, 8.2155f, 18.1591f)
                curveTo(8.2769f, 18.1643f, 8.3388f, 18.1575f, 8.3975f, 18.1388f)
                curveTo(8.4563f, 18.1202f, 8.5108f, 18.0902f, 8.558f, 18.0505f)
                curveTo(9.5007f, 17.2566f, 10.6943f, 16.8216f, 11.9273f, 16.8225f)
                verticalLineTo(16.8225f)
                verticalLineTo(16.8224f)
                close()
                // The right eye is a round loop from about x 14.13 to 17.29 and y 11.02 to 14.15,
                // centered near (15.73, 12.58). It runs top, left, bottom, right,
                // counterclockwise, so it shows as an opening.
                moveTo(15.7288f, 11.0198f)
                curveTo(15.4193f, 11.0198f, 15.1168f, 11.1115f, 14.8595f, 11.2833f)
                curveTo(14.6022f, 11.4551f, 14.4017f, 11.6992f, 14.2833f, 11.9848f)
                curveTo(14.1649f, 12.2704f, 14.1339f, 12.5847f, 14.1943f, 12.8879f)
                curveTo(14.2547f, 13.1911f, 14.4037f, 13.4696f, 14.6225f, 13.6882f)
                curveTo(14.8414f, 13.9068f, 15.1201f, 14.0557f, 15.4236f, 14.116f)
                curveTo(15.7272f, 14.1764f, 16.0417f, 14.1454f, 16.3276f, 14.0271f)
                curveTo(16.6136f, 13.9088f, 16.8579f, 13.7085f, 17.0299f, 13.4515f)
                curveTo(17.2018f, 13.1944f, 17.2936f, 12.8922f, 17.2936f, 12.5831f)
                curveTo(17.2931f, 12.1686f, 17.1281f, 11.7713f, 16.8347f, 11.4782f)
                curveTo(16.5414f, 11.1851f, 16.1436f, 11.0203f, 15.7288f, 11.0198f)
                close()
                // The left eye repeats the right eye's curves shifted left by 7.4359 units
                // (15.7288 minus 8.2929), with the same direction and the same vertical position.
                moveTo(8.2929f, 11.0198f)
                curveTo(7.9834f, 11.0198f, 7.681f, 11.1115f, 7.4237f, 11.2833f)
                curveTo(7.1664f, 11.4551f, 6.9658f, 11.6992f, 6.8474f, 11.9848f)
                curveTo(6.729f, 12.2704f, 6.6981f, 12.5847f, 6.7584f, 12.8879f)
                curveTo(6.8188f, 13.1911f, 6.9678f, 13.4696f, 7.1867f, 13.6882f)
                curveTo(7.4055f, 13.9068f, 7.6843f, 14.0557f, 7.9878f, 14.116f)
                curveTo(8.2913f, 14.1764f, 8.6059f, 14.1454f, 8.8918f, 14.0271f)
                curveTo(9.1777f, 13.9088f, 9.4221f, 13.7085f, 9.594f, 13.4515f)
                curveTo(9.7659f, 13.1944f, 9.8577f, 12.8922f, 9.8578f, 12.5831f)
                curveTo(9.8573f, 12.1686f, 9.6923f, 11.7712f, 9.3989f, 11.4782f)
                curveTo(9.1055f, 11.1851f, 8.7078f, 11.0202f, 8.2929f, 11.0198f)
                verticalLineTo(11.0198f)
                close()
                // The arc above the right eye starts at its inner end (14.7583, 7.7622). It runs
                // along the lower edge down to the right, about x 19.3 and y 10.06, rounds that
                // end, and comes back along the upper edge. That counterclockwise direction makes
                // it an opening too.
                moveTo(14.7583f, 7.7622f)
                curveTo(14.6782f, 7.7622f, 14.5994f, 7.7827f, 14.5295f, 7.8218f)
                curveTo(14.4595f, 7.8608f, 14.4007f, 7.917f, 14.3587f, 7.9851f)
                curveTo(14.3166f, 8.0532f, 14.2926f, 8.1309f, 14.2891f, 8.2108f)
                curveTo(14.2855f, 8.2907f, 14.3025f, 8.3703f, 14.3384f, 8.4418f)
                curveTo(14.7376f, 9.2381f, 15.484f, 9.7608f, 16.5602f, 9.9952f)
                curveTo(16.9939f, 10.0869f, 17.4362f, 10.1319f, 17.8795f, 10.1296f)
                curveTo(18.117f, 10.1296f, 18.3619f, 10.1177f, 18.6075f, 10.0941f)
                lineTo(18.812f, 10.0712f)
                lineTo(18.9023f, 10.058f)
                curveTo(19.0209f, 10.0417f, 19.1289f, 9.9807f, 19.2039f, 9.8874f)
                curveTo(19.2789f, 9.794f, 19.3153f, 9.6756f, 19.3056f, 9.5563f)
                curveTo(19.2959f, 9.437f, 19.2409f, 9.326f, 19.1518f, 9.246f)
                curveTo(19.0627f, 9.1659f, 18.9463f, 9.1231f, 18.8266f, 9.1261f)
                curveTo(18.801f, 9.1261f, 18.7754f, 9.1282f, 18.7502f, 9.1323f)
                lineTo(18.6841f, 9.1419f)
                lineTo(18.5171f, 9.1604f)
                curveTo(18.3044f, 9.1809f, 18.0909f, 9.1913f, 17.8824f, 9.1913f)
                curveTo(17.5055f, 9.1937f, 17.1293f, 9.156f, 16.7604f, 9.0786f)
                curveTo(15.9754f, 8.9076f, 15.443f, 8.5523f, 15.1778f, 8.0223f)
                curveTo(15.1392f, 7.9441f, 15.0794f, 7.8783f, 15.0053f, 7.8323f)
                curveTo(14.9311f, 7.7864f, 14.8455f, 7.7621f, 14.7583f, 7.7622f)
                verticalLineTo(7.7622f)
                close()
                // The arc above the left eye starts at its outer end (5.1817, 9.1252) and rounds
                // that end first. It then runs right along the lower edge up to about (9.67, 8.44)
                // and back along the upper edge, again counterclockwise, so the arc mirrors the
                // right one across x 12.
                moveTo(5.1817f, 9.1252f)
                curveTo(5.062f, 9.1222f, 4.9456f, 9.1651f, 4.8565f, 9.2451f)
                curveTo(4.7674f, 9.3251f, 4.7124f, 9.4361f, 4.7027f, 9.5554f)
                curveTo(4.693f, 9.6747f, 4.7294f, 9.7932f, 4.8044f, 9.8865f)
                curveTo(4.8794f, 9.9798f, 4.9874f, 10.0409f, 5.106f, 10.0572f)
                lineTo(5.1963f, 10.0703f)
                lineTo(5.3239f, 10.0852f)
                curveTo(5.3473f, 10.088f, 5.3718f, 10.0903f, 5.3977f, 10.0929f)
                horizontalLineTo(5.4008f)
                curveTo(5.6462f, 10.1165f, 5.8912f, 10.1284f, 6.1288f, 10.1284f)
                curveTo(6.5721f, 10.1307f, 7.0143f, 10.0856f, 7.4481f, 9.994f)
                curveTo(8.5243f, 9.7594f, 9.2724f, 9.2369f, 9.6699f, 8.4406f)
                curveTo(9.7254f, 8.3294f, 9.7345f, 8.2009f, 9.6952f, 8.083f)
                curveTo(9.656f, 7.9652f, 9.5716f, 7.8677f, 9.4606f, 7.8118f)
                curveTo(9.4055f, 7.7842f, 9.3455f, 7.7677f, 9.2839f, 7.7632f)
                curveTo(9.2224f, 7.7588f, 9.1607f, 7.7666f, 9.1022f, 7.786f)
                curveTo(9.0437f, 7.8055f, 8.9896f, 7.8363f, 8.943f, 7.8767f)
                curveTo(8.8965f, 7.9171f, 8.8583f, 7.9663f, 8.8308f, 8.0215f)
                curveTo(8.6918f, 8.2953f, 8.482f, 8.527f, 8.2233f, 8.6927f)
                curveTo(7.9245f, 8.8795f, 7.5939f, 9.01f, 7.2481f, 9.0779f)
                curveTo(6.8792f, 9.1552f, 6.5031f, 9.1929f, 6.1262f, 9.1904f)
                curveTo(5.9884f, 9.1904f, 5.8471f, 9.1859f, 5.7065f, 9.1769f)
                lineTo(5.4914f, 9.1596f)
                curveTo(5.3538f, 9.1464f, 5.2784f, 9.1348f, 5.2585f, 9.1315f)
                curveTo(5.2331f, 9.1273f, 5.2074f, 9.1252f, 5.1817f, 9.1252f)
                verticalLineTo(9.1252f)
                close()
            }
        }.build().also { faceSad = it }
    }
