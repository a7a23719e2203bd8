/*
 * Lazily builds a 24 by 24 vector image from three solid black paths and caches it, so that later
 * reads of the property return the same instance. The first path is a single small closed shape.
 * The second uses even-odd fill to draw a bottom polygon, a bent polygon, a small solid disc and
 * two rings. Each ring is an outer circle with an inner circle cut out. The third path, drawn
 * last, fills the left ring again with a zigzag band across its middle. Because all three paths
 * share one opaque colour, their overlap changes nothing and only the added band shows.
 */
package com.garmin.android.apps.icon.gdsicons.activity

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
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Cache for the built image. It is null until the getter first runs and holds that instance
 * afterwards.
 */
private var ebikeMountainEnduro: ImageVector? = null
public val ActivityGroup.EbikeMountainEnduro: ImageVector
    get() {
        // Fast path. A set cache skips all building.
        if (ebikeMountainEnduro != null) {
            return ebikeMountainEnduro!!
        }
        // The 24dp size matches the 24-unit viewport, so path coordinates map one to one onto dp.
        // autoMirror flips the image in right-to-left layouts.
        ebikeMountainEnduro = Builder(name = "EbikeMountainEnduro", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // First path, with one contour. With no self-crossing or nested contours, NonZero
            // fills it the same way even-odd would. Stroke is null, so the stroke settings have no
            // visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The shape goes from (7.2044, 5.5187) down to (5.1525, 9.3391). It curves out
                // left to about x 3.96 and back up to (6.0986, 5.0034), then closes with a short
                // line.
                moveTo(7.2044f, 5.5187f)
                lineTo(5.1525f, 9.3391f)
                curveTo(4.7089f, 9.0519f, 3.6666f, 8.3122f, 3.9638f, 7.5484f)
                curveTo(4.2611f, 6.7845f, 6.0986f, 5.0034f, 6.0986f, 5.0034f)
                lineTo(7.2044f, 5.5187f)
                close()
            }
            // Second path. Under EvenOdd, a contour that lies inside another becomes a hole, and a
            // contour inside nothing is filled.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // A closed polygon along the bottom, from y 18.3158 to 22, filled solid.
                moveTo(20.4211f, 18.3158f)
                lineTo(16.2105f, 19.3684f)
                lineTo(14.1053f, 18.8421f)
                lineTo(12.5263f, 20.4211f)
                lineTo(10.9474f, 19.8947f)
                lineTo(8.3158f, 22.0f)
                lineTo(22.0f, 19.8947f)
                lineTo(20.4211f, 18.3158f)
                close()
                // A closed polygon whose last four curves round the corner from (5.7368, 10.2632)
                // back to (6.0526, 11.0526).
                moveTo(6.0526f, 11.0526f)
                lineTo(10.1053f, 12.3158f)
                lineTo(11.7368f, 16.7368f)
                lineTo(12.2632f, 16.2105f)
                lineTo(11.7368f, 11.3158f)
                lineTo(9.0f, 10.1579f)
                lineTo(9.8947f, 7.7895f)
                lineTo(12.5263f, 8.8421f)
                lineTo(15.6842f, 7.2632f)
                lineTo(15.1579f, 6.7368f)
                lineTo(12.5263f, 7.4211f)
                lineTo(9.8947f, 5.6842f)
                horizontalLineTo(7.7895f)
                lineTo(5.7368f, 10.2632f)
                curveTo(5.7025f, 10.3353f, 5.6835f, 10.4137f, 5.681f, 10.4935f)
                curveTo(5.6784f, 10.5733f, 5.6924f, 10.6528f, 5.7221f, 10.727f)
                curveTo(5.7517f, 10.8011f, 5.7964f, 10.8683f, 5.8533f, 10.9244f)
                curveTo(5.9102f, 10.9804f, 5.9781f, 11.0241f, 6.0526f, 11.0526f)
                close()
                // Outer circle of the right ring, centred at (17.2632, 13.5789). Its radius is
                // 4.2106, from 17.2632 minus 13.0526. The curves are quarter-circle cubic Bezier
                // segments.
                moveTo(13.0526f, 13.5789f)
                curveTo(13.0526f, 14.4117f, 13.2996f, 15.2258f, 13.7622f, 15.9182f)
                curveTo(14.2249f, 16.6106f, 14.8825f, 17.1503f, 15.6519f, 17.469f)
                curveTo(16.4212f, 17.7877f, 17.2678f, 17.871f, 18.0846f, 17.7086f)
                curveTo(18.9014f, 17.5461f, 19.6516f, 17.1451f, 20.2404f, 16.5562f)
                curveTo(20.8293f, 15.9674f, 21.2303f, 15.2171f, 21.3928f, 14.4004f)
                curveTo(21.5552f, 13.5836f, 21.4719f, 12.737f, 21.1532f, 11.9676f)
                curveTo(20.8345f, 11.1983f, 20.2948f, 10.5407f, 19.6024f, 10.078f)
                curveTo(18.91f, 9.6154f, 18.0959f, 9.3684f, 17.2632f, 9.3684f)
                curveTo(16.1465f, 9.3684f, 15.0755f, 9.812f, 14.2859f, 10.6017f)
                curveTo(13.4962f, 11.3913f, 13.0526f, 12.4622f, 13.0526f, 13.5789f)
                close()
                // Inner circle of the right ring. Its radius is 3.1579, from 17.2632 minus
                // 14.1053. Even-odd fill empties it, which leaves a ring about 1.05 units wide.
                moveTo(17.2632f, 10.4211f)
                curveTo(17.8877f, 10.4211f, 18.4983f, 10.6063f, 19.0176f, 10.9533f)
                curveTo(19.5369f, 11.3002f, 19.9417f, 11.7934f, 20.1807f, 12.3705f)
                curveTo(20.4197f, 12.9475f, 20.4822f, 13.5825f, 20.3604f, 14.195f)
                curveTo(20.2385f, 14.8076f, 19.9378f, 15.3703f, 19.4961f, 15.8119f)
                curveTo(19.0545f, 16.2536f, 18.4918f, 16.5543f, 17.8792f, 16.6762f)
                curveTo(17.2667f, 16.798f, 16.6317f, 16.7355f, 16.0547f, 16.4965f)
                curveTo(15.4777f, 16.2574f, 14.9845f, 15.8527f, 14.6375f, 15.3334f)
                curveTo(14.2905f, 14.8141f, 14.1053f, 14.2035f, 14.1053f, 13.5789f)
                curveTo(14.1053f, 12.7414f, 14.438f, 11.9382f, 15.0302f, 11.346f)
                curveTo(15.6224f, 10.7538f, 16.4256f, 10.4211f, 17.2632f, 10.4211f)
                close()
                // Outer circle of the left ring, centred at (6.2105, 16.7368). Its radius is
                // 4.2106, from 10.4211 minus 6.2105.
                moveTo(10.4211f, 16.7368f)
                curveTo(10.4211f, 15.9041f, 10.1741f, 15.09f, 9.7114f, 14.3976f)
                curveTo(9.2488f, 13.7052f, 8.5912f, 13.1655f, 7.8218f, 12.8468f)
                curveTo(7.0525f, 12.5281f, 6.2059f, 12.4448f, 5.3891f, 12.6072f)
                curveTo(4.5723f, 12.7697f, 3.8221f, 13.1707f, 3.2332f, 13.7596f)
                curveTo(2.6444f, 14.3484f, 2.2434f, 15.0986f, 2.0809f, 15.9154f)
                curveTo(1.9184f, 16.7322f, 2.0018f, 17.5788f, 2.3205f, 18.3481f)
                curveTo(2.6392f, 19.1175f, 3.1789f, 19.7751f, 3.8713f, 20.2378f)
                curveTo(4.5637f, 20.7004f, 5.3778f, 20.9474f, 6.2105f, 20.9474f)
                curveTo(7.3272f, 20.9474f, 8.3982f, 20.5038f, 9.1878f, 19.7141f)
                curveTo(9.9775f, 18.9245f, 10.4211f, 17.8535f, 10.4211f, 16.7368f)
                close()
                // Full inner circle of the left ring, with radius 3.1579, from 9.3684 minus
                // 6.2105. In this path it cuts out the whole inner disc, so only the ring remains.
                moveTo(6.2105f, 19.8947f)
                curveTo(5.586f, 19.8947f, 4.9754f, 19.7095f, 4.4561f, 19.3625f)
                curveTo(3.9368f, 19.0155f, 3.532f, 18.5223f, 3.293f, 17.9453f)
                curveTo(3.054f, 17.3683f, 2.9915f, 16.7333f, 3.1133f, 16.1208f)
                curveTo(3.2352f, 15.5082f, 3.5359f, 14.9455f, 3.9776f, 14.5039f)
                curveTo(4.4192f, 14.0622f, 4.9819f, 13.7615f, 5.5944f, 13.6396f)
                curveTo(6.207f, 13.5178f, 6.842f, 13.5803f, 7.419f, 13.8193f)
                curveTo(7.996f, 14.0583f, 8.4892f, 14.4631f, 8.8362f, 14.9824f)
                curveTo(9.1832f, 15.5017f, 9.3684f, 16.1123f, 9.3684f, 16.7368f)
                curveTo(9.3684f, 17.5744f, 9.0357f, 18.3776f, 8.4435f, 18.9698f)
                curveTo(7.8513f, 19.562f, 7.048f, 19.8947f, 6.2105f, 19.8947f)
                close()
                // A small circle centred at (10.4211, 3.5789) with radius 1.579. It lies inside no
                // other contour, so it is a solid disc.
                moveTo(10.4211f, 5.1579f)
                curveTo(10.7333f, 5.1579f, 11.0386f, 5.0653f, 11.2983f, 4.8918f)
                curveTo(11.5579f, 4.7183f, 11.7603f, 4.4717f, 11.8798f, 4.1832f)
                curveTo(11.9993f, 3.8947f, 12.0306f, 3.5772f, 11.9697f, 3.2709f)
                curveTo(11.9087f, 2.9646f, 11.7584f, 2.6833f, 11.5375f, 2.4625f)
                curveTo(11.3167f, 2.2416f, 11.0354f, 2.0913f, 10.7291f, 2.0303f)
                curveTo(10.4228f, 1.9694f, 10.1053f, 2.0007f, 9.8168f, 2.1202f)
                curveTo(9.5283f, 2.2397f, 9.2817f, 2.4421f, 9.1082f, 2.7017f)
                curveTo(8.9347f, 2.9614f, 8.8421f, 3.2667f, 8.8421f, 3.5789f)
                curveTo(8.8421f, 3.9977f, 9.0085f, 4.3993f, 9.3046f, 4.6954f)
                curveTo(9.6007f, 4.9915f, 10.0023f, 5.1579f, 10.4211f, 5.1579f)
                close()
            }
            // Third path. It repeats the left outer circle, but splits the hole into two halves.
            // This leaves a filled zigzag band between them. It is painted after the second path
            // in the same opaque black, so the ring that both fill looks unchanged and only the
            // band is new.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The same outer circle as the second path's left ring, with radius 4.2106 about
                // (6.2105, 16.7368).
                moveTo(10.4211f, 16.7368f)
                curveTo(10.4211f, 15.9041f, 10.1741f, 15.09f, 9.7114f, 14.3976f)
                curveTo(9.2488f, 13.7052f, 8.5912f, 13.1655f, 7.8218f, 12.8468f)
                curveTo(7.0525f, 12.5281f, 6.2059f, 12.4448f, 5.3891f, 12.6072f)
                curveTo(4.5723f, 12.7697f, 3.8221f, 13.1707f, 3.2332f, 13.7596f)
                curveTo(2.6444f, 14.3484f, 2.2434f, 15.0986f, 2.0809f, 15.9154f)
                curveTo(1.9184f, 16.7322f, 2.0018f, 17.5788f, 2.3205f, 18.3481f)
                curveTo(2.6392f, 19.1175f, 3.1789f, 19.7751f, 3.8713f, 20.2378f)
                curveTo(4.5637f, 20.7004f, 5.3778f, 20.9474f, 6.2105f, 20.9474f)
                curveTo(7.3272f, 20.9474f, 8.3982f, 20.5038f, 9.1878f, 19.7141f)
                curveTo(9.9775f, 18.9245f, 10.4211f, 17.8535f, 10.4211f, 16.7368f)
                close()
                // Left hole. It arcs round the left side from the bottom point (6.2105, 19.8947)
                // to the top point (6.2105, 13.5789). It then comes back down by lines through
                // (4.1053, 17.2632).
                moveTo(6.2105f, 19.8947f)
                curveTo(5.373f, 19.8947f, 4.5698f, 19.562f, 3.9776f, 18.9698f)
                curveTo(3.3853f, 18.3776f, 3.0526f, 17.5744f, 3.0526f, 16.7368f)
                curveTo(3.0526f, 15.8993f, 3.3853f, 15.0961f, 3.9776f, 14.5039f)
                curveTo(4.5698f, 13.9117f, 5.373f, 13.5789f, 6.2105f, 13.5789f)
                lineTo(4.1053f, 17.2632f)
                lineTo(6.2105f, 19.8947f)
                close()
                // Right hole. It runs from the bottom point through (8.3158, 16.2105) to the top
                // point, then arcs round the right side back down. The strip between the two
                // zigzags, about x 4.1 to 8.3, is not enclosed by either hole, so it stays filled.
                moveTo(6.2105f, 19.8947f)
                lineTo(8.3158f, 16.2105f)
                lineTo(6.2105f, 13.5789f)
                curveTo(7.048f, 13.5789f, 7.8513f, 13.9117f, 8.4435f, 14.5039f)
                curveTo(9.0357f, 15.0961f, 9.3684f, 15.8993f, 9.3684f, 16.7368f)
                curveTo(9.3684f, 17.5744f, 9.0357f, 18.3776f, 8.4435f, 18.9698f)
                curveTo(7.8513f, 19.562f, 7.048f, 19.8947f, 6.2105f, 19.8947f)
                close()
            }
        }.build()
        // The cache was assigned just above, so the non-null assertion holds.
        return ebikeMountainEnduro!!
    }
