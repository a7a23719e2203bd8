/*
 * Builds a 24×24 vector icon from three opaque black filled paths and keeps it in a private field,
 * so every later read of FeaturesGroup.mapPoiCovey returns the same ImageVector. The getter checks
 * that field first, and only when it is null does it run an ImageVector.Builder, add the paths in
 * order, build the vector and store it. The first two paths are traced call by call on PathBuilder
 * objects that helpers in the paths and shapes packages start and finish. The third path comes
 * entirely from helper calls. Nothing resets the field, so a running process keeps the first
 * vector it built.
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
import paths.IconPathsPrimary
import paths.PathEndings
import paths.PathSegments
import shapes.ShapePaths

// Built on first access and reused afterwards.
private var mapPoiCoveyIcon: ImageVector? = null

/**
 * The getter never reads its receiver; the extension only makes the icon reachable through a
 * FeaturesGroup value, alongside other icons declared the same way.
 */
val FeaturesGroup.mapPoiCovey: ImageVector
    get() {
        // Fast path: after the first build, each read returns the stored instance unchanged, so
        // callers can rely on getting the same object every time.
        mapPoiCoveyIcon?.let { return it }
        // Viewport and default size are both 24, so one viewport unit equals 1dp at the default
        // size; when drawn at 48dp, a point at x = 12 lands at 24dp. With autoMirror = true,
        // Compose flips the drawing horizontally when the layout direction is right-to-left.
        mapPoiCoveyIcon = ImageVector.Builder(
            name = "MapPoiCovey",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // startPath receives four numbers and returns the builder that the apply block
            // extends. Every call below appends to that builder in order, so moving or reordering
            // a call changes where the next segment starts. The coordinates in this outline run
            // from about x 1.76 to 13.9.
            val leftPath: PathBuilder = IconPathsPrimary.startPath(3.0094f, 8.939f, 2.5096f, 9.1889f).apply {
                // Each curveTo takes two control points and then an end point, all in absolute
                // viewport units. lineTo, horizontalLineTo and verticalLineTo are absolute as
                // well, and every segment starts where the previous one ended.
                curveTo(2.2597f, 9.1889f, 1.76f, 9.3138f, 2.1348f, 9.4388f)
                lineTo(3.759f, 9.6886f)
                lineTo(4.5086f, 9.9385f)
                lineTo(5.1333f, 10.5632f)
                curveTo(5.5288f, 11.117f, 5.9903f, 11.6204f, 6.5076f, 12.0625f)
                lineTo(7.3822f, 12.6872f)
                lineTo(8.5066f, 13.3119f)
                lineTo(9.3812f, 13.6867f)
                lineTo(10.5057f, 13.9365f)
                curveTo(10.6903f, 13.9618f, 10.8783f, 13.9407f, 11.0527f, 13.8753f)
                curveTo(11.2272f, 13.8099f, 11.3827f, 13.7021f, 11.5052f, 13.5617f)
                curveTo(11.6125f, 13.4724f, 11.6927f, 13.355f, 11.7369f, 13.2225f)
                curveTo(11.781f, 13.0901f, 11.7873f, 12.9479f, 11.755f, 12.8121f)
                curveTo(11.7274f, 12.6757f, 11.6677f, 12.5479f, 11.5808f, 12.4393f)
                curveTo(11.4939f, 12.3306f, 11.3823f, 12.2443f, 11.2553f, 12.1874f)
                lineTo(10.7555f, 11.8126f)
                lineTo(10.3807f, 11.5627f)
                curveTo(10.3576f, 11.5165f, 10.3302f, 11.4703f, 10.3033f, 11.4249f)
                curveTo(10.1847f, 11.2247f, 10.0752f, 11.0399f, 10.3807f, 10.938f)
                // horizontalLineTo changes only x, so the point moves from (10.3807, 10.938) to
                // (11.2553, 10.938).
                horizontalLineTo(11.2553f)
                curveTo(11.5014f, 10.7514f, 11.6774f, 10.4873f, 11.755f, 10.1884f)
                // verticalLineTo keeps x at 11.755, the end of the curve above, and moves y up to
                // 9.6886.
                verticalLineTo(9.6886f)
                lineTo(12.0049f, 9.1889f)
                lineTo(12.3797f, 8.8141f)
                curveTo(12.4884f, 8.625f, 12.5323f, 8.4057f, 12.5047f, 8.1894f)
                curveTo(12.463f, 8.1061f, 12.4214f, 8.0644f, 12.3936f, 8.0367f)
                curveTo(12.3756f, 8.0186f, 12.3634f, 8.0065f, 12.3609f, 7.9925f)
                curveTo(12.3556f, 7.9636f, 12.3922f, 7.9271f, 12.5047f, 7.8146f)
                lineTo(12.8795f, 7.5647f)
                curveTo(13.0044f, 7.4397f, 12.8795f, 7.3148f, 12.7546f, 7.1899f)
                curveTo(12.6608f, 7.0962f, 12.778f, 7.0025f, 12.8951f, 6.9088f)
                curveTo(12.9341f, 6.8775f, 12.9732f, 6.8463f, 13.0044f, 6.8151f)
                curveTo(13.0193f, 6.8002f, 13.0394f, 6.7819f, 13.0629f, 6.7604f)
                curveTo(13.2374f, 6.6011f, 13.5995f, 6.2708f, 13.3792f, 5.9405f)
                curveTo(13.1871f, 5.6523f, 13.3643f, 5.5118f, 13.57f, 5.3487f)
                curveTo(13.6319f, 5.2997f, 13.6963f, 5.2486f, 13.7541f, 5.1908f)
                curveTo(13.8338f, 5.0362f, 13.8766f, 4.8651f, 13.879f, 4.6911f)
                curveTo(13.8697f, 4.6081f, 13.8697f, 4.5243f, 13.879f, 4.4412f)
                // Moves straight up from (13.879, 4.4412) to (13.879, 3.9415).
                verticalLineTo(3.9415f)
                curveTo(13.9026f, 3.8176f, 13.9026f, 3.6905f, 13.879f, 3.5666f)
                // Keeps y at 3.5666, the end of the previous curve, and moves left to x 13.6291.
                horizontalLineTo(13.6291f)
                curveTo(13.5667f, 3.4417f, 13.5667f, 3.2855f, 13.5666f, 3.1294f)
                curveTo(13.5666f, 2.9732f, 13.5666f, 2.817f, 13.5042f, 2.6921f)
                // Keeps y at 2.6921 and steps x back to 13.3792 before the outline turns downward
                // again.
                horizontalLineTo(13.3792f)
                curveTo(13.3212f, 2.811f, 13.2792f, 2.937f, 13.2543f, 3.0669f)
                lineTo(13.0044f, 3.4417f)
                lineTo(12.3797f, 4.4412f)
                curveTo(12.0808f, 4.8897f, 11.7371f, 5.2487f, 11.4022f, 5.5986f)
                curveTo(11.1773f, 5.8335f, 10.9563f, 6.0643f, 10.7555f, 6.3153f)
                curveTo(10.6706f, 6.5084f, 10.5424f, 6.6794f, 10.3807f, 6.8151f)
                lineTo(9.756f, 7.0649f)
                curveTo(9.7793f, 6.8534f, 9.8211f, 6.6444f, 9.881f, 6.4402f)
                curveTo(9.9024f, 6.1908f, 9.9024f, 5.94f, 9.881f, 5.6906f)
                // Moves left at y 5.6906 from x 9.881 to 9.756; the verticalLineTo after it then
                // climbs to y 4.6911 at that same x.
                horizontalLineTo(9.756f)
                verticalLineTo(4.6911f)
                curveTo(9.756f, 4.438f, 9.756f, 4.3558f, 9.7176f, 4.3291f)
                curveTo(9.699f, 4.3163f, 9.6716f, 4.3163f, 9.6311f, 4.3163f)
                curveTo(9.5793f, 4.3163f, 9.5705f, 4.3591f, 9.5601f, 4.4094f)
                curveTo(9.5453f, 4.4804f, 9.5276f, 4.5662f, 9.3812f, 4.5662f)
                curveTo(9.3584f, 4.2607f, 9.2733f, 3.963f, 9.1313f, 3.6916f)
                // Leaves x at 9.1313 from the curve above and raises y slightly to 3.5666.
                verticalLineTo(3.5666f)
                lineTo(8.8815f, 3.3168f)
                curveTo(8.7786f, 3.6394f, 8.7362f, 3.9783f, 8.7565f, 4.3163f)
                curveTo(8.7033f, 4.7382f, 8.6198f, 5.1557f, 8.5066f, 5.5657f)
                curveTo(8.4377f, 5.9172f, 8.311f, 6.255f, 8.1318f, 6.5652f)
                curveTo(7.7813f, 6.9608f, 7.5251f, 7.4306f, 7.3822f, 7.9395f)
                curveTo(7.3684f, 8.3669f, 7.284f, 8.7891f, 7.1323f, 9.1889f)
                curveTo(7.0524f, 9.3429f, 6.9216f, 9.4645f, 6.7621f, 9.5328f)
                curveTo(6.6026f, 9.6012f, 6.4244f, 9.6121f, 6.2578f, 9.5637f)
                curveTo(5.8989f, 9.5039f, 5.6545f, 9.2436f, 5.4151f, 8.9886f)
                curveTo(5.1543f, 8.7108f, 4.8994f, 8.4392f, 4.5086f, 8.4392f)
                // The last segment ends at (3.2592, 8.8141), which is not the starting point, so
                // the outline's end is handled by the finishing call below.
                curveTo(3.759f, 8.4392f, 3.5091f, 8.4392f, 3.2592f, 8.8141f)
            }
            // The last two arguments repeat the first two numbers given to startPath (3.0094,
            // 8.939). The returned value is used directly as the pathData node list. The fill is
            // opaque black (alpha byte 0xFF) and stroke is null, so the stroke width, cap, join
            // and miter values below have no visible effect.
            addPath(
                pathData = PathEndings.finishAndGetNodes(leftPath, 9.0639f, 3.0094f, 8.939f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000L)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            // The second outline spans roughly x 13 to 21.7 and holds two subpaths: the main
            // outline traced here, and a small closed loop that starts at the moveTo further down.
            val rightPath: PathBuilder = IconPathsPrimary.startPath(13.879f, 12.0625f, 13.5042f, 12.3124f).apply {
                curveTo(13.2543f, 12.3124f, 13.0044f, 12.5623f, 13.2543f, 12.5623f)
                // Keeps y at 12.5623 from the curve's end and moves right to x 15.1284.
                horizontalLineTo(15.1284f)
                lineTo(15.6281f, 12.9371f)
                curveTo(15.963f, 13.3127f, 16.3403f, 13.6481f, 16.7526f, 13.9366f)
                lineTo(17.5022f, 14.3114f)
                lineTo(18.5017f, 14.6862f)
                lineTo(19.2514f, 14.9361f)
                horizontalLineTo(20.1259f)
                curveTo(20.2723f, 14.9414f, 20.4176f, 14.9098f, 20.5486f, 14.8443f)
                curveTo(20.6795f, 14.7788f, 20.792f, 14.6815f, 20.8756f, 14.5613f)
                curveTo(20.9476f, 14.4687f, 20.9956f, 14.3598f, 21.0154f, 14.2443f)
                curveTo(21.0352f, 14.1287f, 21.0262f, 14.01f, 20.9891f, 13.8987f)
                curveTo(20.952f, 13.7875f, 20.8881f, 13.6871f, 20.8029f, 13.6065f)
                curveTo(20.7177f, 13.526f, 20.6139f, 13.4677f, 20.5007f, 13.4368f)
                horizontalLineTo(19.6262f)
                curveTo(19.5012f, 13.3119f, 19.3763f, 13.062f, 19.6262f, 12.9371f)
                horizontalLineTo(20.2509f)
                curveTo(20.4417f, 12.7762f, 20.5735f, 12.5564f, 20.6257f, 12.3124f)
                // Keeps x at 20.6257 and moves y from 12.3124 up to 11.3129.
                verticalLineTo(11.3129f)
                lineTo(20.8756f, 10.9381f)
                curveTo(20.9327f, 10.7764f, 20.9327f, 10.6f, 20.8756f, 10.4383f)
                // Both control points share y 10.3446 and 10.3134 with the ends, so this is a
                // short step from (20.8756, 10.4383) to (20.7819, 10.3134).
                curveTo(20.8131f, 10.3758f, 20.7819f, 10.3446f, 20.7819f, 10.3134f)
                curveTo(20.7819f, 10.2821f, 20.8131f, 10.2509f, 20.8756f, 10.1884f)
                lineTo(21.1254f, 9.9386f)
                curveTo(21.2504f, 9.8136f, 21.1254f, 9.6887f, 21.0005f, 9.6887f)
                curveTo(20.8756f, 9.6887f, 21.1254f, 9.4388f, 21.1254f, 9.4388f)
                curveTo(21.1254f, 9.4388f, 21.5003f, 9.064f, 21.3753f, 8.8141f)
                curveTo(21.2904f, 8.6443f, 21.3786f, 8.5322f, 21.483f, 8.3994f)
                curveTo(21.5323f, 8.3368f, 21.5851f, 8.2695f, 21.6252f, 8.1894f)
                curveTo(21.6523f, 8.066f, 21.6523f, 7.9381f, 21.6252f, 7.8146f)
                verticalLineTo(7.4398f)
                curveTo(21.6392f, 7.3571f, 21.6392f, 7.2726f, 21.6252f, 7.1899f)
                // Moves left at y 7.1899 to x 21.3753.
                horizontalLineTo(21.3753f)
                curveTo(21.3128f, 7.1274f, 21.3128f, 7.0025f, 21.3128f, 6.8776f)
                curveTo(21.3128f, 6.7526f, 21.3128f, 6.6277f, 21.2504f, 6.5652f)
                horizontalLineTo(21.1254f)
                curveTo(21.0642f, 6.6827f, 21.022f, 6.8093f, 21.0005f, 6.94f)
                verticalLineTo(7.3148f)
                lineTo(20.6257f, 8.1894f)
                lineTo(19.5012f, 9.8136f)
                lineTo(19.2514f, 10.1884f)
                lineTo(18.7516f, 10.4383f)
                curveTo(18.7383f, 10.272f, 18.7383f, 10.1049f, 18.7516f, 9.9386f)
                curveTo(18.7717f, 9.7308f, 18.7717f, 9.5216f, 18.7516f, 9.3139f)
                horizontalLineTo(18.5017f)
                curveTo(18.5215f, 9.0576f, 18.4786f, 8.8003f, 18.3768f, 8.5642f)
                curveTo(18.3143f, 8.4393f, 18.3143f, 8.3768f, 18.3143f, 8.3456f)
                curveTo(18.3143f, 8.3144f, 18.3143f, 8.3144f, 18.2518f, 8.3144f)
                curveTo(18.2336f, 8.3144f, 18.2206f, 8.3197f, 18.2115f, 8.3289f)
                curveTo(18.2809f, 8.0812f, 18.2951f, 7.8203f, 18.2518f, 7.5647f)
                // addSegment receives the builder itself, so whatever it appends falls between the
                // neighbouring curveTo calls. The curve that follows starts from wherever this
                // call leaves the current point.
                ShapePaths.addSegment(this, 7.3148f, 18.1269f, 8.0645f)
                curveTo(18.1093f, 8.4002f, 18.0676f, 8.7343f, 18.002f, 9.064f)
                curveTo(17.957f, 9.3251f, 17.8728f, 9.5778f, 17.7521f, 9.8136f)
                curveTo(17.5027f, 10.1459f, 17.3318f, 10.5303f, 17.2523f, 10.9381f)
                curveTo(17.2699f, 11.276f, 17.2276f, 11.6144f, 17.1274f, 11.9376f)
                curveTo(17.0756f, 12.0575f, 16.9874f, 12.1582f, 16.8754f, 12.2255f)
                curveTo(16.7633f, 12.2927f, 16.633f, 12.3231f, 16.5027f, 12.3124f)
                curveTo(16.2131f, 12.2545f, 16.004f, 12.0891f, 15.8008f, 11.9284f)
                curveTo(15.5658f, 11.7425f, 15.3385f, 11.5628f, 15.0034f, 11.5628f)
                curveTo(14.3788f, 11.5628f, 14.2538f, 11.5628f, 14.1289f, 11.9376f)
                // Ends the main subpath. The last two arguments equal the first two numbers passed
                // to startPath (13.879, 12.0625).
                PathSegments.finishSubpath(this, 12.1875f, 13.879f, 12.0625f)
                // moveTo opens a separate subpath without drawing a connecting line. Its last
                // curve returns to (18.1269, 8.5642), and close() then seals the loop there.
                moveTo(18.1269f, 8.5642f)
                curveTo(18.1508f, 8.5103f, 18.1718f, 8.4554f, 18.19f, 8.3996f)
                curveTo(18.1894f, 8.4124f, 18.1894f, 8.4259f, 18.1894f, 8.4393f)
                curveTo(18.1894f, 8.5018f, 18.1894f, 8.5642f, 18.1269f, 8.5642f)
                close()
            }
            // The builder's own nodes are passed without a helper, and the fill type is EvenOdd.
            // Under EvenOdd, a point is filled only when a ray from it crosses the outlines an odd
            // number of times. So wherever the small loop lies inside the main outline, that area
            // stays empty instead of being filled twice.
            addPath(
                pathData = rightPath.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000L)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            // The whole shape comes from helpers. startShape receives five numbers, and its result
            // goes to completePath together with 2.0098, which repeats startShape's first
            // argument. The returned value serves as the node list, filled NonZero in opaque black
            // with no stroke.
            addPath(
                pathData = IconPathsPrimary.completePath(
                    ShapePaths.startShape(2.0098f, 21.3079f, 17.5598f, 22.0f, 21.3079f),
                    2.0098f
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000L)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()
        // The !! cannot throw here: the field was assigned just above, and no code ever sets it
        // back to null.
        return mapPoiCoveyIcon!!
    }
