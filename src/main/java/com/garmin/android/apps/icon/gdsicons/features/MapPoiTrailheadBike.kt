/*
 * Defines another 24-by-24 vector icon on FeaturesGroup with the same lazy caching: the getter
 * returns the stored ImageVector when present, or else builds five paths in order, stores the
 * result and returns it. The geometry is a small filled circle near the top, a filled polygon
 * below it, two equal rings centred at y 15.29 and a full-width bar along the bottom. The rings
 * and the bar are symmetric about x 12, since each pair of matching x coordinates sums to 24; the
 * circle and the polygon are not.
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
 * Stores the icon after the first read. The getter reads this field before building and writes it
 * only through also at the end.
 */
private var mapPoiTrailheadBikeCache: ImageVector? = null

public val FeaturesGroup.mapPoiTrailheadBike: ImageVector
    get() {
        mapPoiTrailheadBikeCache?.let { return it }
        // One viewport unit equals one dp at the 24 dp default size, and autoMirror lets the icon
        // flip horizontally under a right-to-left layout direction.
        return ImageVector.Builder(
                name = "MapPoiTrailheadBike",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true,
            ).apply {
                // Eight cubic segments approximate a circle centred at (14.6087, 3.6149) with
                // radius 1.6149. The start point at y 5.2298 and the leftmost point at x 12.9938
                // both lie 1.6149 from that centre.
                path(fill = SolidColor(Color(4278190080L))) {
                    moveTo(14.6087f, 5.2298f)
                    curveTo(14.9281f, 5.2298f, 15.2403f, 5.1351f, 15.5059f, 4.9577f)
                    curveTo(15.7715f, 4.7802f, 15.9785f, 4.528f, 16.1007f, 4.2329f)
                    curveTo(16.2229f, 3.9378f, 16.2549f, 3.6131f, 16.1926f, 3.2998f)
                    curveTo(16.1303f, 2.9866f, 15.9765f, 2.6988f, 15.7506f, 2.473f)
                    curveTo(15.5248f, 2.2471f, 15.237f, 2.0933f, 14.9238f, 2.031f)
                    curveTo(14.6105f, 1.9687f, 14.2858f, 2.0007f, 13.9907f, 2.1229f)
                    curveTo(13.6956f, 2.2452f, 13.4434f, 2.4521f, 13.266f, 2.7177f)
                    curveTo(13.0885f, 2.9833f, 12.9938f, 3.2955f, 12.9938f, 3.6149f)
                    curveTo(12.9938f, 4.0432f, 13.1639f, 4.454f, 13.4668f, 4.7568f)
                    curveTo(13.7697f, 5.0597f, 14.1804f, 5.2298f, 14.6087f, 5.2298f)
                    close()
                }
                // A closed polygon of straight edges with one rounded corner at its left end.
                // Because the final lineTo already returns to the start point (12.4969, 7.9627),
                // the edge that close() adds has zero length.
                path(fill = SolidColor(Color(4278190080L))) {
                    moveTo(12.4969f, 7.9627f)
                    lineTo(14.1118f, 9.5777f)
                    horizontalLineTo(18.2112f)
                    lineTo(17.5901f, 8.8323f)
                    lineTo(14.8572f, 8.3354f)
                    lineTo(13.118f, 5.4783f)
                    lineTo(11.5031f, 4.7329f)
                    lineTo(7.7764f, 8.7081f)
                    // These two curves round off a corner: they leave and return at x 7.7764,
                    // bulge out to x 7.5989, and span y 8.7081 to 9.5777.
                    curveTo(7.6626f, 8.8242f, 7.5989f, 8.9803f, 7.5989f, 9.1429f)
                    curveTo(7.5989f, 9.3055f, 7.6626f, 9.4615f, 7.7764f, 9.5777f)
                    lineTo(11.5031f, 12.1863f)
                    lineTo(16.7826f, 12.2485f)
                    lineTo(13.3665f, 11.5652f)
                    lineTo(11.0062f, 9.4534f)
                    lineTo(12.4969f, 7.9627f)
                    close()
                }
                // With EvenOdd, the second subpath becomes a hole whatever its winding direction,
                // because points inside it are enclosed by two subpaths and therefore count as
                // outside.
                path(
                    fill = SolidColor(Color(4278190080L)),
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    // This is the outer circle of the right ring, centred at (17.7143, 15.2919)
                    // with radius 4.2236. The start point at y 11.0683 lies that far above the
                    // centre, and the rightmost x 21.9379 lies that far to its right.
                    moveTo(17.7143f, 11.0683f)
                    curveTo(16.879f, 11.0683f, 16.0624f, 11.316f, 15.3678f, 11.7801f)
                    curveTo(14.6732f, 12.2442f, 14.1319f, 12.9038f, 13.8122f, 13.6756f)
                    curveTo(13.4925f, 14.4474f, 13.4089f, 15.2966f, 13.5719f, 16.1159f)
                    curveTo(13.7348f, 16.9352f, 14.1371f, 17.6878f, 14.7278f, 18.2784f)
                    curveTo(15.3185f, 18.8691f, 16.071f, 19.2714f, 16.8903f, 19.4344f)
                    curveTo(17.7096f, 19.5973f, 18.5589f, 19.5137f, 19.3306f, 19.194f)
                    curveTo(20.1024f, 18.8743f, 20.762f, 18.333f, 21.2261f, 17.6384f)
                    curveTo(21.6902f, 16.9438f, 21.9379f, 16.1273f, 21.9379f, 15.2919f)
                    curveTo(21.9379f, 14.1717f, 21.4929f, 13.0974f, 20.7009f, 12.3054f)
                    curveTo(19.9088f, 11.5133f, 18.8345f, 11.0683f, 17.7143f, 11.0683f)
                    close()
                    // The inner circle shares the centre and has radius 3.1056 (18.3975 minus
                    // 15.2919), which leaves a filled band 1.118 units wide.
                    moveTo(17.7143f, 18.3975f)
                    curveTo(17.1001f, 18.3975f, 16.4997f, 18.2154f, 15.9889f, 17.8741f)
                    curveTo(15.4782f, 17.5329f, 15.0802f, 17.0478f, 14.8451f, 16.4804f)
                    curveTo(14.6101f, 15.9129f, 14.5486f, 15.2885f, 14.6684f, 14.686f)
                    curveTo(14.7882f, 14.0836f, 15.084f, 13.5302f, 15.5183f, 13.0959f)
                    curveTo(15.9527f, 12.6616f, 16.506f, 12.3658f, 17.1084f, 12.246f)
                    curveTo(17.7109f, 12.1262f, 18.3353f, 12.1877f, 18.9028f, 12.4227f)
                    curveTo(19.4702f, 12.6578f, 19.9553f, 13.0558f, 20.2965f, 13.5665f)
                    curveTo(20.6378f, 14.0772f, 20.8199f, 14.6777f, 20.8199f, 15.2919f)
                    curveTo(20.8199f, 16.1156f, 20.4927f, 16.9055f, 19.9103f, 17.4879f)
                    curveTo(19.3279f, 18.0703f, 18.538f, 18.3975f, 17.7143f, 18.3975f)
                    close()
                }
                // This ring mirrors the right one about x 12, with centre x 6.2857 = 24 - 17.7143.
                // It has the same outer radius 4.2236 and inner radius 3.1056 and again relies on
                // EvenOdd for its hole.
                path(
                    fill = SolidColor(Color(4278190080L)),
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    moveTo(3.9392f, 11.7801f)
                    curveTo(4.6338f, 11.316f, 5.4504f, 11.0683f, 6.2857f, 11.0683f)
                    curveTo(7.4059f, 11.0683f, 8.4802f, 11.5133f, 9.2723f, 12.3054f)
                    curveTo(10.0644f, 13.0974f, 10.5093f, 14.1717f, 10.5093f, 15.2919f)
                    curveTo(10.5093f, 16.1273f, 10.2616f, 16.9438f, 9.7975f, 17.6384f)
                    curveTo(9.3334f, 18.333f, 8.6738f, 18.8743f, 7.902f, 19.194f)
                    curveTo(7.1303f, 19.5137f, 6.2811f, 19.5973f, 5.4618f, 19.4344f)
                    curveTo(4.6424f, 19.2714f, 3.8899f, 18.8691f, 3.2992f, 18.2784f)
                    curveTo(2.7085f, 17.6878f, 2.3063f, 16.9352f, 2.1433f, 16.1159f)
                    curveTo(1.9803f, 15.2966f, 2.064f, 14.4474f, 2.3836f, 13.6756f)
                    curveTo(2.7033f, 12.9038f, 3.2447f, 12.2442f, 3.9392f, 11.7801f)
                    close()
                    moveTo(4.5604f, 17.8741f)
                    curveTo(5.0711f, 18.2154f, 5.6715f, 18.3975f, 6.2857f, 18.3975f)
                    curveTo(7.1094f, 18.3975f, 7.8993f, 18.0703f, 8.4817f, 17.4879f)
                    curveTo(9.0641f, 16.9055f, 9.3913f, 16.1156f, 9.3913f, 15.2919f)
                    curveTo(9.3913f, 14.6777f, 9.2092f, 14.0772f, 8.8679f, 13.5665f)
                    curveTo(8.5267f, 13.0558f, 8.0417f, 12.6578f, 7.4742f, 12.4227f)
                    curveTo(6.9067f, 12.1877f, 6.2823f, 12.1262f, 5.6799f, 12.246f)
                    curveTo(5.0774f, 12.3658f, 4.5241f, 12.6616f, 4.0897f, 13.0959f)
                    curveTo(3.6554f, 13.5302f, 3.3596f, 14.0836f, 3.2398f, 14.686f)
                    curveTo(3.12f, 15.2885f, 3.1815f, 15.9129f, 3.4165f, 16.4804f)
                    curveTo(3.6516f, 17.0478f, 4.0497f, 17.5329f, 4.5604f, 17.8741f)
                    close()
                }
                // A rectangle from x 2.0621 to 21.9379 and from y 20.7578 to 22.0, so 1.2422 units
                // tall. Its ends line up with the outer edges of the two rings: 6.2857 - 4.2236 =
                // 2.0621 on the left and 17.7143 + 4.2236 = 21.9379 on the right.
                path(fill = SolidColor(Color(4278190080L))) {
                    moveTo(2.0621f, 20.7578f)
                    horizontalLineTo(21.9379f)
                    verticalLineTo(22.0f)
                    horizontalLineTo(2.0621f)
                    verticalLineTo(20.7578f)
                    close()
                }
            }.build().also { mapPoiTrailheadBikeCache = it }
    }
