/*
 * Builds a 32 by 32 vector icon with Compose's ImageVector builder and keeps it in a file-private
 * cache so it is built only on the first read. The getter checks the cache, and on a miss it
 * builds two filled paths and stores the result before returning it. The first path is a single
 * grey outline with a flat bottom edge. The second is one blue path made of seven closed subpaths
 * below it: four spoked shapes and three parallel slanted strokes.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Extension property on FeaturesGroup, so it reads as FeaturesGroup.WeatherIntermix; every
 * FeaturesGroup receiver shares the one cached instance in _weatherIntermix, because the getter
 * never uses the receiver.
 */
val FeaturesGroup.WeatherIntermix: ImageVector
    get() {
        // Fast path: once an icon has been built and stored, each later read returns that same
        // instance without rebuilding any path data.
        if (_weatherIntermix != null) {
            // The null check just above means this returns the stored value.
            return _weatherIntermix!!
        }
        // Viewport and default size are both 32, so one path unit is one dp at default size; drawn
        // at 64 dp each unit scales to 2 dp, and a point such as x 16 lands at 32 dp.
        _weatherIntermix = Builder(
            name = "WeatherIntermix", defaultWidth = 32.0.dp, defaultHeight = 32.0.dp,
            viewportWidth = 32.0f, viewportHeight = 32.0f
        ).apply {
            // Opaque grey fill with no stroke, so the stroke width, cap, join and miter arguments
            // have no visible effect; EvenOdd decides which regions inside the outline are filled.
            path(
                fill = SolidColor(Color(0xFF6C6C6C)), stroke = null,
                strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 1.0f, pathFillType = EvenOdd
            ) {
                // Start point on the right shoulder; the path runs anticlockwise over the top and
                // left before returning along the bottom.
                moveTo(27.2823f, 9.50891f)
                curveTo(26.9554f, 4.6323f, 22.9383f, 0.7661f, 17.9806f, 0.7661f)
                // From the top arc the outline dips to a smaller bump on the left, ending at
                // (6.4789, 6.8495), the top of that bump.
                curveTo(13.7623f, 0.7661f, 10.2354f, 3.5763f, 9.064f, 7.414f)
                curveTo(8.2731f, 7.0586f, 7.4023f, 6.8495f, 6.4789f, 6.8495f)
                // These two curves trace the left end as a half circle: it goes from y 6.8495 down
                // to y 19.4975, a height of about 12.65, centred near y 13.17.
                curveTo(2.9863f, 6.8495f, 0.1543f, 9.6815f, 0.1543f, 13.1729f)
                curveTo(0.1543f, 16.6655f, 2.9863f, 19.4975f, 6.4789f, 19.4975f)
                // Straight bottom edge at y 19.4975 from x 6.4789 to 26.8297, the lowest point of
                // the grey shape; the blue shapes all start below it, near y 21.5.
                horizontalLineTo(26.8297f)
                curveTo(29.6f, 19.4975f, 31.8457f, 17.2506f, 31.8457f, 14.4803f)
                // Ends at (27.2823, 9.5089), almost the start point; close() joins the last small
                // gap so the fill region is sealed.
                curveTo(31.8457f, 11.8643f, 29.8366f, 9.7398f, 27.2823f, 9.5089f)
                close()
            }
            // Second fill: one opaque blue path whose subpaths each begin with moveTo and end with
            // close(); it is drawn after the grey path, so it paints over it wherever they
            // overlap.
            path(
                fill = SolidColor(Color(0xFF1976D2)), stroke = null,
                strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 1.0f, pathFillType = EvenOdd
            ) {
                // First spoked shape, centred near (6.8, 23.7): short curves round each spoke tip
                // and lineTo steps meet at the inner corners between spokes.
                moveTo(6.38387f, 25.8744f)
                curveTo(
                    6.3507f, 25.8744f, 6.3176f, 25.8698f, 6.2844f,
                    25.8595f
                )
                curveTo(6.1096f, 25.8047f, 6.0125f, 25.6184f, 6.0673f, 25.4435f)
                // Each lineTo pair runs in to an inner corner and back out to the next spoke tip;
                // for example (6.46957, 24.1566) is a corner and (5.11736, 24.46) begins the next
                // tip.
                lineTo(6.46957f, 24.1566f)
                lineTo(5.11736f, 24.46f)
                curveTo(
                    5.0922f, 24.4657f, 5.0682f, 24.468f, 5.0442f,
                    24.468f
                )
                curveTo(4.8922f, 24.468f, 4.7551f, 24.3629f, 4.7208f, 24.2086f)
                curveTo(4.6808f, 24.0291f, 4.7928f, 23.852f, 4.9722f, 23.812f)
                lineTo(6.32423f, 23.5087f)
                lineTo(5.38536f, 22.489f)
                curveTo(5.2608f, 22.3542f, 5.2699f, 22.1439f, 5.4048f, 22.0205f)
                curveTo(5.5396f, 21.8959f, 5.7499f, 21.9039f, 5.8745f, 22.0399f)
                lineTo(6.81272f, 23.0588f)
                lineTo(7.22616f, 21.7361f)
                curveTo(7.281f, 21.5613f, 7.4662f, 21.463f, 7.6422f, 21.5178f)
                curveTo(7.817f, 21.5727f, 7.9142f, 21.759f, 7.8593f,
                    21.9338f
                )
                lineTo(7.4457f, 23.257f)
                lineTo(8.76193f, 22.9617f)
                curveTo(
                    8.9402f, 22.9217f, 9.1185f, 23.0349f,
                    9.1585f, 23.2131f
                )
                curveTo(9.1985f, 23.3926f, 9.0865f, 23.5697f, 8.9071f, 23.6097f)
                lineTo(7.59174f, 23.9048f)
                lineTo(8.50536f, 24.897f)
                curveTo(8.6288f, 25.0319f, 8.6208f, 25.2422f, 8.4859f, 25.3656f)
                curveTo(
                    8.4219f, 25.425f, 8.3408f, 25.4536f,
                    8.2608f, 25.4536f
                )
                curveTo(8.1716f, 25.4536f, 8.0825f, 25.417f, 8.0162f, 25.3462f)
                lineTo(7.10277f, 24.3542f)
                lineTo(6.70045f, 25.6413f)
                // Returns to the moveTo point (6.3839, 25.8744) before close(), so the closing
                // segment is essentially zero length.
                curveTo(6.657f, 25.783f, 6.5256f, 25.8744f, 6.3839f, 25.8744f)
                close()
                // Second spoked shape: the same outline shifted right by about 5.69 units, for
                // example x 6.38387 becomes 12.0727 while y 25.8744 is unchanged.
                moveTo(12.0727f, 25.8744f)
                curveTo(
                    12.0395f, 25.8744f, 12.0064f, 25.8698f,
                    11.9732f, 25.8595f
                )
                curveTo(11.7984f, 25.8047f, 11.7012f, 25.6184f, 11.7561f, 25.4435f)
                lineTo(12.1584f, 24.1566f)
                lineTo(10.806f, 24.46f)
                curveTo(
                    10.7809f, 24.4657f, 10.7569f, 24.468f, 10.7329f,
                    24.468f
                )
                curveTo(10.5809f, 24.468f, 10.4438f, 24.3629f, 10.4095f, 24.2086f)
                curveTo(10.3695f, 24.0291f, 10.4815f, 23.852f, 10.6609f, 23.812f)
                lineTo(12.0129f, 23.5087f)
                lineTo(11.074f, 22.489f)
                curveTo(10.9495f, 22.3542f, 10.9586f, 22.1439f, 11.0935f,
                    22.0205f
                )
                curveTo(
                    11.2283f, 21.8959f, 11.4386f, 21.9039f,
                    11.5632f, 22.0399f
                )
                lineTo(12.5015f, 23.0589f)
                lineTo(12.915f, 21.7361f)
                curveTo(12.9687f, 21.5613f, 13.155f, 21.463f, 13.331f, 21.5178f)
                curveTo(13.5058f, 21.5727f, 13.603f, 21.759f, 13.5481f, 21.9338f)
                lineTo(13.1345f, 23.257f)
                lineTo(14.4506f, 22.9617f)
                curveTo(14.6289f, 22.9217f, 14.8072f, 23.0349f, 14.8472f,
                    23.2131f
                )
                curveTo(
                    14.8872f, 23.3926f, 14.7752f, 23.5697f,
                    14.5958f, 23.6097f
                )
                lineTo(13.2804f, 23.9048f)
                lineTo(14.194f, 24.897f)
                curveTo(14.3175f, 25.0319f, 14.3095f, 25.2422f, 14.1746f,
                    25.3656f
                )
                curveTo(
                    14.1106f, 25.425f, 14.0295f, 25.4536f,
                    13.9495f, 25.4536f
                )
                curveTo(13.8603f, 25.4536f, 13.7712f, 25.417f, 13.7049f, 25.3462f)
                lineTo(12.7915f, 24.3543f)
                lineTo(12.3892f, 25.6413f)
                curveTo(12.3458f, 25.783f, 12.2144f, 25.8744f, 12.0727f, 25.8744f)
                close()
                // First of three parallel slanted strokes: a narrow band from a rounded bottom end
                // near (14.5, 31.2) up to a rounded top end near (18.5, 21.9).
                moveTo(14.523f, 31.2337f)
                curveTo(14.4475f, 31.2337f, 14.371f, 31.2177f, 14.2978f, 31.1834f)
                curveTo(14.0315f, 31.0589f, 13.9172f, 30.7423f, 14.0418f, 30.476f)
                lineTo(17.9641f, 22.132f)
                curveTo(18.0887f, 21.8657f, 18.4041f, 21.7526f, 18.6704f,
                    21.8771f
                )
                curveTo(
                    18.9355f, 22.0017f, 19.0498f, 22.3183f,
                    18.9252f, 22.5834f
                )
                lineTo(15.0041f, 30.9286f)
                curveTo(14.9138f, 31.1206f, 14.723f, 31.2337f, 14.523f, 31.2337f)
                close()
                // Second stroke: the first one shifted right by about 3.61 units, for example
                // 14.523 becomes 18.133 with the same y values.
                moveTo(18.133f, 31.2337f)
                curveTo(18.0576f, 31.2337f, 17.981f, 31.2177f, 17.9079f,
                    31.1834f
                )
                curveTo(
                    17.6416f, 31.0589f, 17.5273f, 30.7423f,
                    17.6519f, 30.476f
                )
                lineTo(21.5742f, 22.132f)
                curveTo(21.6987f, 21.8657f, 22.0142f, 21.7526f, 22.2804f,
                    21.8771f
                )
                curveTo(
                    22.5456f, 22.0017f, 22.6599f, 22.3183f,
                    22.5353f, 22.5834f
                )
                lineTo(18.6142f, 30.9286f)
                curveTo(18.5239f, 31.1206f, 18.333f, 31.2337f, 18.133f, 31.2337f)
                close()
                // Third stroke, traced in the opposite direction from the first two, starting at
                // the bottom-left and going clockwise; even-odd filling does not depend on
                // direction, so it fills the same way.
                moveTo(21.5175f, 31.1834f)
                curveTo(21.5895f, 31.2177f, 21.6672f, 31.2337f, 21.7426f,
                    31.2337f
                )
                curveTo(
                    21.9426f, 31.2337f, 22.1335f, 31.1206f,
                    22.2238f, 30.9286f
                )
                lineTo(26.146f, 22.5834f)
                curveTo(26.2706f, 22.3183f, 26.1563f, 22.0017f, 25.8912f,
                    21.8771f
                )
                curveTo(
                    25.6249f, 21.7526f, 25.3083f, 21.8657f,
                    25.1838f, 22.132f
                )
                lineTo(21.2615f, 30.476f)
                curveTo(21.1369f, 30.7423f, 21.2512f, 31.0589f, 21.5175f, 31.1834f)
                close()
                // Third spoked shape, in the lower row near (9.8, 28.8); this subpath starts at
                // the bottom spoke tip and goes round in the reverse order of the upper shapes.
                moveTo(9.12936f, 31.0197f)
                curveTo(9.1625f, 31.0299f, 9.1957f, 31.0345f, 9.2288f,
                    31.0345f
                )
                curveTo(9.3705f, 31.0345f, 9.5019f, 30.9431f, 9.5454f, 30.8014f)
                lineTo(9.94757f, 29.5146f)
                lineTo(10.8611f, 30.5067f)
                curveTo(
                    10.9274f, 30.5776f, 11.0166f, 30.6142f,
                    11.1057f, 30.6142f
                )
                curveTo(11.1857f, 30.6142f, 11.2668f, 30.5856f, 11.3308f, 30.5262f)
                curveTo(11.4657f, 30.4027f, 11.4737f, 30.1925f, 11.3503f,
                    30.0576f
                )
                lineTo(10.4366f, 29.065f)
                lineTo(11.7526f, 28.7698f)
                curveTo(
                    11.9308f, 28.7298f, 12.044f, 28.5527f,
                    12.0028f, 28.3733f
                )
                curveTo(11.9628f, 28.195f, 11.7846f, 28.0818f, 11.6063f, 28.1218f)
                lineTo(10.2907f, 28.417f)
                // Inner corners such as (10.2907, 28.417) and (10.7042, 27.0939) keep the same
                // offsets from the centre as the upper shapes, so all four spoked shapes match in
                // size.
                lineTo(10.7042f, 27.0939f)
                curveTo(10.7591f, 26.9191f, 10.6608f, 26.7328f, 10.4859f,
                    26.6779f
                )
                curveTo(10.3111f, 26.6231f, 10.1248f, 26.7214f, 10.0699f, 26.8962f)
                lineTo(9.65715f, 28.2181f)
                lineTo(8.71942f, 27.1993f)
                curveTo(8.5948f, 27.0645f, 8.3846f, 27.0565f, 8.2497f,
                    27.1799f
                )
                curveTo(
                    8.1149f, 27.3045f, 8.1057f, 27.5147f,
                    8.2303f, 27.6496f
                )
                lineTo(9.1687f, 28.6687f)
                lineTo(7.81656f, 28.9721f)
                curveTo(7.6371f, 29.0121f, 7.5251f, 29.1893f, 7.5651f, 29.3687f)
                curveTo(7.5994f, 29.523f, 7.7366f, 29.6281f, 7.8886f, 29.6281f)
                curveTo(
                    7.9126f, 29.6281f, 7.9366f, 29.6258f, 7.9617f,
                    29.6201f
                )
                lineTo(9.31407f, 29.3168f)
                lineTo(8.91222f, 30.6037f)
                curveTo(8.8574f, 30.7785f, 8.9545f, 30.9648f, 9.1294f, 31.0197f)
                close()
                // Fourth spoked shape, the lower one shifted left by about 5.69 units, for example
                // 9.12936 becomes 3.44067; this is the last subpath of the blue fill.
                moveTo(3.44067f, 31.0197f)
                curveTo(3.4738f, 31.0299f, 3.507f, 31.0345f, 3.5401f, 31.0345f)
                curveTo(
                    3.6818f, 31.0345f, 3.8133f, 30.9431f,
                    3.8567f, 30.8014f
                )
                lineTo(4.25889f, 29.5146f)
                lineTo(5.17245f, 30.5067f)
                curveTo(5.2387f, 30.5776f, 5.3279f, 30.6142f, 5.417f, 30.6142f)
                curveTo(5.497f, 30.6142f, 5.5782f, 30.5856f, 5.6422f, 30.5262f)
                curveTo(
                    5.777f, 30.4027f, 5.785f, 30.1925f, 5.6616f,
                    30.0576f
                )
                lineTo(4.74796f, 29.065f)
                lineTo(6.06387f, 28.7698f)
                curveTo(6.2422f, 28.7298f, 6.3553f, 28.5527f, 6.3142f, 28.3733f)
                curveTo(6.2742f, 28.195f, 6.0959f, 28.0818f, 5.9176f, 28.1218f)
                lineTo(4.60197f, 28.417f)
                lineTo(5.01553f, 27.0939f)
                curveTo(5.0704f, 26.9191f, 4.9721f, 26.7328f, 4.7973f, 26.6779f)
                curveTo(
                    4.6212f, 26.6231f, 4.4361f, 26.7214f,
                    4.3812f, 26.8962f
                )
                lineTo(3.96846f, 28.2181f)
                lineTo(3.03073f, 27.1993f)
                curveTo(2.9062f, 27.0645f, 2.6959f, 27.0565f, 2.561f, 27.1799f)
                curveTo(
                    2.4262f, 27.3045f, 2.417f, 27.5147f, 2.5416f, 27.6496f)
                lineTo(3.48001f, 28.6687f)
                lineTo(2.12787f, 28.9721f)
                curveTo(1.9485f, 29.0121f, 1.8364f, 29.1893f, 1.8764f, 29.3687f)
                curveTo(
                    1.9107f, 29.523f, 2.0479f, 29.6281f, 2.1999f,
                    29.6281f
                )
                curveTo(2.2239f, 29.6281f, 2.2479f, 29.6258f, 2.273f, 29.6201f)
                lineTo(3.62538f, 29.3168f)
                lineTo(3.22353f, 30.6037f)
                curveTo(3.1687f, 30.7785f, 3.2658f, 30.9648f, 3.4407f, 31.0197f)
                close()
            }
        }.build()
        // Returns the instance assigned just above, so the first read and every later read give
        // back the same object.
        return _weatherIntermix!!
    }

/**
 * Backing cache for the getter; null until the first read, then set once and never cleared in the
 * code shown, so the built ImageVector lasts as long as this file's static state.
 */
private var _weatherIntermix: ImageVector? = null
