/*
 * Builds a 24 by 24 unit vector icon on first read of this extension property and keeps it in a
 * private top-level variable, so later reads return the same ImageVector. The image is nine filled
 * paths. Eight are small circles of radius about 0.79 units, each drawn with four cubic curves.
 * The ninth is a large outline filled with the even-odd rule, with a small inner subpath that cuts
 * a hole in it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built icon: null until the getter first runs, then set once and never reset by
 * this code.
 */
private var _whBabyMovement: ImageVector? = null

/**
 * The getter never uses its FeaturesGroup receiver, so every receiver shares the one cached
 * instance.
 */
val FeaturesGroup.whBabyMovement: ImageVector
    get() {
        // The non-null assertion holds because the value was just checked, and the only write to
        // this private variable is the assignment below.
        if (_whBabyMovement != null) return _whBabyMovement!!
        // The 24dp default size matches the 24-unit viewport, so one path unit draws as 1dp at
        // default size. autoMirror set to true makes Compose flip the icon horizontally in
        // right-to-left layouts.
        _whBabyMovement = ImageVector.Builder(
            name = "WhBabyMovement",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
            autoMirror = true
        ).apply {
            // Opaque black fill (alpha byte 0xFF). No stroke brush is given and the stroke width
            // is 0, so only the fill is painted and the cap, join and miter settings have no
            // visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The circle starts at its lowest point (y grows downward) and goes through the
                // right, top and left points with four cubic curves. Worked numbers: the radius is
                // 5.6897 - 4.9002 = 0.7895, and the control offset is 5.3362 - 4.9002 = 0.436,
                // about 0.5523 times the radius, which is the usual factor for a quarter circle.
                moveTo(4.9002f, 5.1596f)
                curveTo(5.3362f, 5.1596f, 5.6897f, 4.8058f, 5.6897f, 4.3693f)
                curveTo(5.6897f, 3.9329f, 5.3362f, 3.5791f, 4.9002f, 3.5791f)
                curveTo(4.4642f, 3.5791f, 4.1108f, 3.9329f, 4.1108f, 4.3693f)
                curveTo(4.1108f, 4.8058f, 4.4642f, 5.1596f, 4.9002f, 5.1596f)
                // The last curve already ends at the start point, so close only seals the subpath
                // and adds no visible edge.
                close()
            }
            // Even-odd filling leaves unpainted any area that the outline's subpaths cover an even
            // number of times. This lets the second subpath below punch a hole through the large
            // shape.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer outline starts and ends at (17.5168, 10.844) and uses absolute
                // coordinates throughout.
                moveTo(17.5168f, 10.844f)
                // When the first control point equals the curve's start point, as here, the curve
                // leaves along the line toward the second control point. The same pattern appears
                // in several curves further down.
                curveTo(16.5013f, 10.7544f, 16.5645f, 11.5762f, 16.5645f, 11.5762f)
                curveTo(16.5645f, 11.5762f, 14.844f, 9.6797f, 13.0025f, 9.4374f)
                curveTo(12.7569f, 9.3978f, 12.5059f, 9.4072f, 12.2639f, 9.4651f)
                curveTo(12.0219f, 9.523f, 11.7937f, 9.6281f, 11.5925f, 9.7745f)
                curveTo(11.5757f, 9.9989f, 11.5242f, 10.2193f, 11.4399f, 10.4278f)
                curveTo(11.3873f, 10.5595f, 11.3347f, 10.707f, 11.2873f, 10.8703f)
                curveTo(11.1204f, 11.6027f, 11.1866f, 12.3691f, 11.4767f, 13.0619f)
                curveTo(11.8398f, 14.0786f, 11.7293f, 15.9172f, 11.4767f, 16.2228f)
                curveTo(11.4477f, 16.2566f, 11.421f, 16.2672f, 10.9803f, 16.4408f)
                // From here the outline turns back in a tight rounded end near (6.6, 17.7). It
                // then returns roughly alongside this segment, about 0.65 units away, which leaves
                // a narrow filled band between the two runs.
                curveTo(10.4609f, 16.6455f, 9.3663f, 17.0769f, 7.015f, 18.0403f)
                curveTo(6.9731f, 18.0566f, 6.9285f, 18.0656f, 6.8835f, 18.0666f)
                curveTo(6.8141f, 18.0662f, 6.7463f, 18.0456f, 6.6883f, 18.0072f)
                curveTo(6.6304f, 17.9689f, 6.5849f, 17.9145f, 6.5573f, 17.8507f)
                curveTo(6.5223f, 17.7647f, 6.5226f, 17.6683f, 6.5581f, 17.5826f)
                curveTo(6.5935f, 17.4968f, 6.6613f, 17.4284f, 6.7467f, 17.3923f)
                curveTo(7.5206f, 17.0762f, 8.3174f, 16.7647f, 9.0098f, 16.4939f)
                curveTo(9.9791f, 16.1149f, 10.7441f, 15.8158f, 10.9558f, 15.696f)
                curveTo(11.1453f, 15.0063f, 11.1453f, 14.2783f, 10.9558f, 13.5887f)
                curveTo(10.6086f, 12.6141f, 10.3718f, 11.4814f, 10.6191f, 10.649f)
                curveTo(10.6662f, 10.4886f, 10.7176f, 10.3451f, 10.7656f, 10.2109f)
                // A very short straight piece, moving 0.0166 right and 0.0465 up, joins two
                // curves.
                lineTo(10.7822f, 10.1644f)
                curveTo(10.8271f, 10.0507f, 10.8657f, 9.9346f, 10.898f, 9.8167f)
                curveTo(10.7437f, 9.796f, 10.5867f, 9.8098f, 10.4384f, 9.8572f)
                curveTo(10.2901f, 9.9045f, 10.1542f, 9.9843f, 10.0404f, 10.0906f)
                curveTo(9.9429f, 10.2094f, 9.8785f, 10.3518f, 9.8535f, 10.5035f)
                curveTo(9.8286f, 10.6552f, 9.844f, 10.8108f, 9.8983f, 10.9546f)
                curveTo(9.9672f, 11.2781f, 9.9509f, 11.6139f, 9.8509f, 11.9292f)
                curveTo(9.7207f, 12.6538f, 9.7368f, 13.3972f, 9.8983f, 14.1155f)
                // Two axis-aligned steps. The first keeps x at 9.8983 and drops 14.6423 - 14.1155
                // = 0.5268 units. The second keeps that y and moves 9.8983 - 8.846 = 1.0523 units
                // left.
                verticalLineTo(14.6423f)
                horizontalLineTo(8.846f)
                curveTo(8.846f, 14.6423f, 7.3149f, 14.321f, 6.3574f, 14.8741f)
                curveTo(6.3177f, 14.8977f, 6.2738f, 14.9131f, 6.2282f, 14.9195f)
                curveTo(6.1825f, 14.9259f, 6.1361f, 14.9231f, 6.0915f, 14.9114f)
                curveTo(6.0469f, 14.8996f, 6.0052f, 14.8791f, 5.9686f, 14.851f)
                curveTo(5.9321f, 14.8229f, 5.9015f, 14.7878f, 5.8786f, 14.7477f)
                curveTo(5.8552f, 14.7084f, 5.8398f, 14.6648f, 5.8335f, 14.6195f)
                curveTo(5.8272f, 14.5742f, 5.83f, 14.5281f, 5.8418f, 14.4839f)
                curveTo(5.8536f, 14.4397f, 5.8741f, 14.3984f, 5.9021f, 14.3622f)
                curveTo(5.9301f, 14.3261f, 5.965f, 14.2959f, 6.0049f, 14.2735f)
                curveTo(6.7259f, 13.8547f, 7.7819f, 13.9861f, 8.4947f, 14.0748f)
                curveTo(8.6246f, 14.091f, 8.743f, 14.1058f, 8.846f, 14.1155f)
                curveTo(8.8369f, 13.2951f, 8.9431f, 12.4776f, 9.1617f, 11.6869f)
                curveTo(9.2259f, 11.4876f, 9.235f, 11.2746f, 9.188f, 11.0705f)
                curveTo(9.1144f, 10.8179f, 9.1066f, 10.5506f, 9.1656f, 10.2942f)
                curveTo(9.2246f, 10.0378f, 9.3482f, 9.8008f, 9.5247f, 9.6059f)
                curveTo(9.6449f, 9.5218f, 9.7696f, 9.4445f, 9.8983f, 9.3741f)
                // The wide upper-left lobe of the outline runs through (2.0062, 10.2012) before
                // curving down and back to the right.
                curveTo(9.1985f, 6.4872f, 5.6892f, 6.74f, 5.6892f, 6.74f)
                curveTo(5.6892f, 6.74f, 2.1325f, 7.0192f, 2.0062f, 10.2012f)
                curveTo(1.9351f, 11.9936f, 2.4899f, 12.5825f, 2.9825f, 13.1052f)
                curveTo(3.3644f, 13.5105f, 3.7089f, 13.876f, 3.6951f, 14.7319f)
                curveTo(3.6635f, 16.6916f, 3.7898f, 18.9464f, 6.6099f, 19.9632f)
                curveTo(9.43f, 20.98f, 17.0222f, 20.6375f, 16.7381f, 15.4326f)
                curveTo(16.5855f, 12.9249f, 13.0551f, 11.4814f, 13.0551f, 11.4814f)
                curveTo(13.0551f, 11.4814f, 13.8549f, 10.0801f, 16.212f, 12.535f)
                curveTo(16.5685f, 13.0247f, 16.9778f, 13.4734f, 17.4326f, 13.8732f)
                curveTo(17.9588f, 14.2103f, 18.5375f, 14.1576f, 18.6533f, 13.9364f)
                // This final curve ends exactly at the starting point, so the close after it adds
                // no visible segment.
                curveTo(19.1899f, 12.8722f, 18.527f, 10.9546f, 17.5168f, 10.844f)
                close()
                // A second subpath inside the outer outline, spanning about x 3.58 to 5.45 and y
                // 10.44 to 12.70. Under the even-odd rule its area is left unfilled. It begins
                // with a 0.042-unit step left.
                moveTo(5.0788f, 12.6826f)
                horizontalLineTo(5.0368f)
                curveTo(4.6853f, 12.6513f, 4.3536f, 12.5064f, 4.0917f, 12.2698f)
                curveTo(3.8297f, 12.0331f, 3.6517f, 11.7176f, 3.5846f, 11.3708f)
                curveTo(3.5525f, 11.2304f, 3.5596f, 11.084f, 3.6051f, 10.9474f)
                curveTo(3.6505f, 10.8108f, 3.7327f, 10.6893f, 3.8424f, 10.5964f)
                curveTo(4.037f, 10.4959f, 4.2519f, 10.4413f, 4.4707f, 10.4368f)
                curveTo(4.6896f, 10.4322f, 4.9066f, 10.4778f, 5.1052f, 10.57f)
                curveTo(5.1482f, 10.5863f, 5.1876f, 10.6111f, 5.221f, 10.6428f)
                curveTo(5.2544f, 10.6745f, 5.2812f, 10.7125f, 5.2998f, 10.7547f)
                curveTo(5.3184f, 10.7968f, 5.3285f, 10.8423f, 5.3294f, 10.8883f)
                curveTo(5.3303f, 10.9344f, 5.322f, 10.9802f, 5.3051f, 11.0231f)
                curveTo(5.2699f, 11.1084f, 5.2033f, 11.1768f, 5.119f, 11.2141f)
                curveTo(5.0347f, 11.2514f, 4.9393f, 11.2547f, 4.8526f, 11.2233f)
                curveTo(4.6741f, 11.1386f, 4.4738f, 11.1111f, 4.2791f, 11.1442f)
                curveTo(4.272f, 11.1879f, 4.272f, 11.2323f, 4.2791f, 11.276f)
                curveTo(4.3738f, 11.8818f, 5.0946f, 12.0082f, 5.1262f, 12.0082f)
                curveTo(5.2183f, 12.0145f, 5.3041f, 12.0572f, 5.3648f, 12.1268f)
                curveTo(5.4255f, 12.1965f, 5.4561f, 12.2874f, 5.4498f, 12.3796f)
                curveTo(5.4435f, 12.4719f, 5.4009f, 12.5578f, 5.3313f, 12.6186f)
                curveTo(5.2618f, 12.6793f, 5.1709f, 12.7099f, 5.0788f, 12.7036f)
                // The previous curve ends at (5.0788, 12.7036). This vertical step of 0.021 units
                // returns to the subpath's start point before close.
                verticalLineTo(12.6826f)
                close()
            }
            // Same circle construction with the same 0.7895 radius, centered at (7.5309, 4.3693).
            // It starts at the rightmost point and winds the opposite way from the first circle.
            // Each circle is its own path filled with the non-zero rule, so the direction does not
            // change what is painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(8.3204f, 4.3693f)
                curveTo(8.3204f, 4.8058f, 7.9669f, 5.1596f, 7.5309f, 5.1596f)
                curveTo(7.0949f, 5.1596f, 6.7415f, 4.8058f, 6.7415f, 4.3693f)
                curveTo(6.7415f, 3.9329f, 7.0949f, 3.5791f, 7.5309f, 3.5791f)
                curveTo(7.9669f, 3.5791f, 8.3204f, 3.9329f, 8.3204f, 4.3693f)
                close()
            }
            // Circle centered at (10.1616, 5.423), traced from its lowest point like the first
            // circle.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10.1616f, 6.2132f)
                curveTo(10.5976f, 6.2132f, 10.9511f, 5.8594f, 10.9511f, 5.423f)
                curveTo(10.9511f, 4.9865f, 10.5976f, 4.6327f, 10.1616f, 4.6327f)
                curveTo(9.7256f, 4.6327f, 9.3722f, 4.9865f, 9.3722f, 5.423f)
                curveTo(9.3722f, 5.8594f, 9.7256f, 6.2132f, 10.1616f, 6.2132f)
                close()
            }
            // Circle centered at (11.74, 7.5302), traced from its rightmost point.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(12.5295f, 7.5302f)
                curveTo(12.5295f, 7.9667f, 12.176f, 8.3205f, 11.74f, 8.3205f)
                curveTo(11.304f, 8.3205f, 10.9506f, 7.9667f, 10.9506f, 7.5302f)
                curveTo(10.9506f, 7.0938f, 11.304f, 6.74f, 11.74f, 6.74f)
                curveTo(12.176f, 6.74f, 12.5295f, 7.0938f, 12.5295f, 7.5302f)
                close()
            }
            // Circle centered at (16.4753, 8.0571), traced from its lowest point.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(16.4753f, 8.8473f)
                curveTo(16.9113f, 8.8473f, 17.2647f, 8.4935f, 17.2647f, 8.0571f)
                curveTo(17.2647f, 7.6206f, 16.9113f, 7.2668f, 16.4753f, 7.2668f)
                curveTo(16.0393f, 7.2668f, 15.6858f, 7.6206f, 15.6858f, 8.0571f)
                curveTo(15.6858f, 8.4935f, 16.0393f, 8.8473f, 16.4753f, 8.8473f)
                close()
            }
            // Circle centered at (19.106, 9.1107), traced from its rightmost point.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(19.8955f, 9.1107f)
                curveTo(19.8955f, 9.5471f, 19.542f, 9.9009f, 19.106f, 9.9009f)
                curveTo(18.67f, 9.9009f, 18.3166f, 9.5471f, 18.3166f, 9.1107f)
                curveTo(18.3166f, 8.6743f, 18.67f, 8.3205f, 19.106f, 8.3205f)
                curveTo(19.542f, 8.3205f, 19.8955f, 8.6743f, 19.8955f, 9.1107f)
                close()
            }
            // Circle centered at (21.2105, 11.218). Worked numbers: 21.2105 + 0.7895 = 22.0, so
            // its right edge lies exactly on x = 22, leaving 2 units of margin inside the 24-unit
            // viewport.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(21.2105f, 12.0082f)
                curveTo(21.6465f, 12.0082f, 22.0f, 11.6544f, 22.0f, 11.218f)
                curveTo(22.0f, 10.7815f, 21.6465f, 10.4277f, 21.2105f, 10.4277f)
                curveTo(20.7745f, 10.4277f, 20.4211f, 10.7815f, 20.4211f, 11.218f)
                curveTo(20.4211f, 11.6544f, 20.7745f, 12.0082f, 21.2105f, 12.0082f)
                close()
            }
            // The last circle shares the previous circle's x center of 21.2105, so it also touches
            // x = 22. It spans y 13.0618 to 14.6423, leaving a gap of 13.0618 - 12.0082 = 1.0536
            // units below the circle above.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The start point (22.0, 13.8521) is the circle's rightmost point, and the four
                // curves run through its bottom, left and top points.
                moveTo(22.0f, 13.8521f)
                curveTo(22.0f, 14.2885f, 21.6465f, 14.6423f, 21.2105f, 14.6423f)
                curveTo(20.7745f, 14.6423f, 20.4211f, 14.2885f, 20.4211f, 13.8521f)
                curveTo(20.4211f, 13.4156f, 20.7745f, 13.0618f, 21.2105f, 13.0618f)
                curveTo(21.6465f, 13.0618f, 22.0f, 13.4156f, 22.0f, 13.8521f)
                close()
            }
        }.build()

        // The assertion holds because the variable was assigned the built vector just above.
        return _whBabyMovement!!
    }
