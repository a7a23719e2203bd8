/*
 * Defines a 24×24 vector icon as an extension property on FeaturesGroup and caches it in a
 * file-private field, so the drawing is built once and then reused. The getter hands back the
 * cached ImageVector when one exists; otherwise it runs the Compose vector Builder, adds two
 * black-filled paths, stores the result and returns it. The first path is a small rounded bar
 * above the main shape. The second path is one large outline plus several inner subpaths that wind
 * the opposite way, so the NonZero fill rule leaves them as holes.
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
 * Starts as null and is filled by the first read of MapPoiTaxi. Nothing in this file resets it, so
 * after that first build every later read gets the same ImageVector instance.
 */
private var mapPoiTaxi: ImageVector? = null

/**
 * Only the getter decides between the cached instance and a new build. Callers must go through
 * this property; the backing field cannot be reached from outside the file because it is private.
 */
val FeaturesGroup.MapPoiTaxi: ImageVector
    get() {
        // Fast path: once a build has been stored, the getter returns it at once and the Builder
        // is never run again.
        if (mapPoiTaxi != null) {
            return mapPoiTaxi!!
        }
        // With defaultWidth and defaultHeight both 24dp over a 24×24 viewport, one path unit maps
        // to 1dp at the default size. For example, the top bar's width of about 4.68 units draws
        // as about 4.68dp. autoMirror = true lets Compose flip the icon horizontally in
        // right-to-left layouts.
        mapPoiTaxi = Builder(name = "MapPoiTaxi", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
                // Both paths use the same paint: a solid opaque black fill and stroke = null.
                // Because nothing is stroked, the line width, cap, join and miter values here have
                // no visible effect.
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // A closed capsule spanning x 9.7231–14.4033 and y 3.1455–4.4104, so it is
                    // about 4.68 wide and 1.265 tall. Each rounded end is made of two cubic curves
                    // of radius about 0.6325, which is half the height. It sits clear of the main
                    // outline below it, so it is drawn as a separate path.
                    moveTo(13.7709f, 4.4104f)
                    horizontalLineTo(10.3556f)
                    curveTo(10.1878f, 4.4104f, 10.0269f, 4.3437f, 9.9083f, 4.2251f)
                    curveTo(9.7897f, 4.1065f, 9.7231f, 3.9457f, 9.7231f, 3.7779f)
                    curveTo(9.7231f, 3.6102f, 9.7897f, 3.4493f, 9.9083f, 3.3307f)
                    curveTo(10.0269f, 3.2121f, 10.1878f, 3.1455f, 10.3556f, 3.1455f)
                    horizontalLineTo(13.7709f)
                    curveTo(13.9386f, 3.1455f, 14.0995f, 3.2121f, 14.2181f, 3.3307f)
                    curveTo(14.3367f, 3.4493f, 14.4033f, 3.6102f, 14.4033f, 3.7779f)
                    curveTo(14.4033f, 3.9457f, 14.3367f, 4.1065f, 14.2181f, 4.2251f)
                    curveTo(14.0995f, 4.3437f, 13.9386f, 4.4104f, 13.7709f, 4.4104f)
                    close()
                }
                // This path holds the main body. Its later subpaths are traced clockwise on
                // screen, while the outline runs the other way. Under NonZero their winding
                // numbers cancel to zero, so each one becomes a transparent cut-out rather than an
                // extra filled area.
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The outer outline starts on the right edge and goes counter-clockwise on
                    // screen. It runs up and across the top edge at y 5.6753 from right to left,
                    // then down the left side.
                    moveTo(21.1075f, 9.0906f)
                    lineTo(20.3485f, 9.3436f)
                    curveTo(20.0956f, 9.4701f, 20.0956f, 9.8496f, 19.8426f, 9.8496f)
                    lineTo(18.4511f, 6.1813f)
                    curveTo(18.4043f, 6.0458f, 18.32f, 5.9264f, 18.2081f, 5.8369f)
                    curveTo(18.0961f, 5.7473f, 17.9611f, 5.6913f, 17.8187f, 5.6753f)
                    horizontalLineTo(6.4343f)
                    curveTo(6.2919f, 5.6913f, 6.1569f, 5.7473f, 6.0449f, 5.8369f)
                    curveTo(5.933f, 5.9264f, 5.8487f, 6.0458f, 5.8018f, 6.1813f)
                    lineTo(4.5369f, 9.8496f)
                    horizontalLineTo(4.4104f)
                    curveTo(4.1574f, 9.8496f, 4.2839f, 9.4701f, 3.9044f, 9.3436f)
                    lineTo(3.1455f, 9.0906f)
                    // A rounded bulge on the left that reaches out to about x 2.0. It spans
                    // roughly y 9.08–11.24 before the outline turns down along the left side.
                    curveTo(3.0124f, 9.0729f, 2.8772f, 9.0819f, 2.7476f, 9.117f)
                    curveTo(2.6181f, 9.1521f, 2.4968f, 9.2126f, 2.3909f, 9.295f)
                    curveTo(2.2849f, 9.3774f, 2.1964f, 9.48f, 2.1305f, 9.5969f)
                    curveTo(2.0646f, 9.7139f, 2.0227f, 9.8428f, 2.0071f, 9.9761f)
                    curveTo(1.9892f, 10.1358f, 2.0054f, 10.2976f, 2.0545f, 10.4507f)
                    curveTo(2.1037f, 10.6037f, 2.1847f, 10.7447f, 2.2922f, 10.8642f)
                    curveTo(2.3998f, 10.9837f, 2.5314f, 11.079f, 2.6785f, 11.144f)
                    curveTo(2.8256f, 11.2089f, 2.9847f, 11.242f, 3.1455f, 11.241f)
                    horizontalLineTo(3.272f)
                    // This curve brings the left side down to y 16.5537, where the next curve
                    // turns toward the left leg at x 4.0309.
                    curveTo(3.6515f, 11.241f, 3.019f, 12.7589f, 3.272f, 16.5537f)
                    curveTo(3.4707f, 16.8557f, 3.729f, 17.114f, 4.0309f, 17.3127f)
                    // The left leg drops to about y 20.73, is rounded at its bottom corners, and
                    // comes back up at x 8.0787.
                    verticalLineTo(19.8425f)
                    curveTo(4.0124f, 19.9522f, 4.0182f, 20.0647f, 4.0479f, 20.1719f)
                    curveTo(4.0777f, 20.2792f, 4.1306f, 20.3785f, 4.203f, 20.463f)
                    curveTo(4.2754f, 20.5475f, 4.3656f, 20.615f, 4.467f, 20.6608f)
                    curveTo(4.5684f, 20.7066f, 4.6786f, 20.7295f, 4.7899f, 20.728f)
                    horizontalLineTo(7.3198f)
                    curveTo(7.431f, 20.7295f, 7.5413f, 20.7066f, 7.6427f, 20.6608f)
                    curveTo(7.7441f, 20.615f, 7.8342f, 20.5475f, 7.9066f, 20.463f)
                    curveTo(7.9791f, 20.3785f, 8.032f, 20.2792f, 8.0617f, 20.1719f)
                    curveTo(8.0915f, 20.0647f, 8.0973f, 19.9522f, 8.0787f, 19.8425f)
                    // This stretch forms the bottom edge between the legs, at y 17.6921, from x
                    // 8.4582 to 15.9213. Short curves round its two inner corners.
                    verticalLineTo(18.0716f)
                    curveTo(8.0787f, 17.971f, 8.1187f, 17.8745f, 8.1899f, 17.8033f)
                    curveTo(8.261f, 17.7321f, 8.3575f, 17.6921f, 8.4582f, 17.6921f)
                    horizontalLineTo(15.9213f)
                    curveTo(16.0219f, 17.6921f, 16.1185f, 17.7321f, 16.1896f, 17.8033f)
                    curveTo(16.2608f, 17.8745f, 16.3008f, 17.971f, 16.3008f, 18.0716f)
                    // The right leg reaches about y 20.8545, so it ends slightly lower than the
                    // left leg's 20.728. It is narrower too, about 3.67 wide against the left
                    // leg's 4.05.
                    verticalLineTo(19.969f)
                    curveTo(16.2822f, 20.0787f, 16.288f, 20.1912f, 16.3177f, 20.2984f)
                    curveTo(16.3475f, 20.4056f, 16.4004f, 20.505f, 16.4728f, 20.5895f)
                    curveTo(16.5453f, 20.674f, 16.6354f, 20.7415f, 16.7368f, 20.7873f)
                    curveTo(16.8382f, 20.8331f, 16.9485f, 20.856f, 17.0597f, 20.8545f)
                    horizontalLineTo(19.2101f)
                    curveTo(19.3214f, 20.856f, 19.4316f, 20.8331f, 19.533f, 20.7873f)
                    curveTo(19.6345f, 20.7415f, 19.7246f, 20.674f, 19.797f, 20.5895f)
                    curveTo(19.8694f, 20.505f, 19.9223f, 20.4056f, 19.9521f, 20.2984f)
                    curveTo(19.9818f, 20.1912f, 19.9876f, 20.0787f, 19.9691f, 19.969f)
                    verticalLineTo(17.4392f)
                    lineTo(20.728f, 16.6802f)
                    // This curve takes the right side back up to y 11.3675. There the outline
                    // forms a bulge that mirrors the left one, reaching about x 22.0.
                    curveTo(20.981f, 12.8854f, 20.3485f, 11.3675f, 20.728f, 11.3675f)
                    horizontalLineTo(20.8545f)
                    curveTo(21.0153f, 11.3685f, 21.1744f, 11.3354f, 21.3215f, 11.2705f)
                    curveTo(21.4686f, 11.2055f, 21.6002f, 11.1102f, 21.7078f, 10.9907f)
                    curveTo(21.8153f, 10.8712f, 21.8963f, 10.7302f, 21.9455f, 10.5772f)
                    curveTo(21.9946f, 10.4241f, 22.0108f, 10.2623f, 21.9929f, 10.1026f)
                    curveTo(21.9773f, 9.9692f, 21.9354f, 9.8404f, 21.8695f, 9.7234f)
                    curveTo(21.8036f, 9.6065f, 21.7151f, 9.5038f, 21.6091f, 9.4214f)
                    curveTo(21.5032f, 9.3391f, 21.3819f, 9.2785f, 21.2524f, 9.2435f)
                    curveTo(21.1228f, 9.2084f, 20.9876f, 9.1994f, 20.8545f, 9.2171f)
                    lineTo(21.1075f, 9.0906f)
                    // Closing the outline here completes the outer boundary. Every moveTo that
                    // follows starts a new subpath in this same path, which is why their winding
                    // direction decides whether they cut holes.
                    close()
                    // A circular hole of radius about 1.2651 centred near (5.8018, 14.6563), drawn
                    // as eight cubic arcs. It starts at the bottom point and goes clockwise on
                    // screen, opposite to the outline.
                    moveTo(5.8018f, 15.9212f)
                    curveTo(5.5517f, 15.9212f, 5.3071f, 15.8471f, 5.0991f, 15.7081f)
                    curveTo(4.8911f, 15.5691f, 4.7289f, 15.3715f, 4.6332f, 15.1404f)
                    curveTo(4.5375f, 14.9092f, 4.5124f, 14.6549f, 4.5612f, 14.4095f)
                    curveTo(4.61f, 14.1642f, 4.7305f, 13.9388f, 4.9074f, 13.7619f)
                    curveTo(5.0843f, 13.585f, 5.3097f, 13.4645f, 5.5551f, 13.4157f)
                    curveTo(5.8004f, 13.3669f, 6.0548f, 13.3919f, 6.2859f, 13.4877f)
                    curveTo(6.517f, 13.5834f, 6.7146f, 13.7455f, 6.8536f, 13.9536f)
                    curveTo(6.9926f, 14.1616f, 7.0668f, 14.4061f, 7.0668f, 14.6563f)
                    curveTo(7.0668f, 14.9918f, 6.9335f, 15.3135f, 6.6963f, 15.5508f)
                    curveTo(6.4591f, 15.788f, 6.1373f, 15.9212f, 5.8018f, 15.9212f)
                    close()
                    // The first of five small capsule holes, each about 1.77 wide and 1.265 tall.
                    // The three in the upper row sit at y 12.3794–13.6444 and start at x 8.33,
                    // 11.24 and 14.28. The lower row uses y 14.2768–15.5418.
                    moveTo(8.9642f, 13.6444f)
                    curveTo(8.7964f, 13.6444f, 8.6356f, 13.5777f, 8.5169f, 13.4591f)
                    curveTo(8.3983f, 13.3405f, 8.3317f, 13.1796f, 8.3317f, 13.0119f)
                    curveTo(8.3317f, 12.8442f, 8.3983f, 12.6833f, 8.5169f, 12.5647f)
                    curveTo(8.6356f, 12.4461f, 8.7964f, 12.3794f, 8.9642f, 12.3794f)
                    horizontalLineTo(9.4701f)
                    curveTo(9.6379f, 12.3794f, 9.7987f, 12.4461f, 9.9174f, 12.5647f)
                    curveTo(10.036f, 12.6833f, 10.1026f, 12.8442f, 10.1026f, 13.0119f)
                    curveTo(10.1026f, 13.1796f, 10.036f, 13.3405f, 9.9174f, 13.4591f)
                    curveTo(9.7987f, 13.5777f, 9.6379f, 13.6444f, 9.4701f, 13.6444f)
                    horizontalLineTo(8.9642f)
                    close()
                    // A lower-row capsule hole spanning x 9.85–11.62. The straight edges at x
                    // 10.4821 and 10.9881 fall inside the end curves' range. The end point 11.1145
                    // sits on the same line as the start point, so the close adds no visible
                    // segment.
                    moveTo(11.1145f, 15.5418f)
                    horizontalLineTo(10.4821f)
                    curveTo(10.3143f, 15.5418f, 10.1535f, 15.4751f, 10.0349f, 15.3565f)
                    curveTo(9.9163f, 15.2379f, 9.8496f, 15.077f, 9.8496f, 14.9093f)
                    curveTo(9.8496f, 14.7416f, 9.9163f, 14.5807f, 10.0349f, 14.4621f)
                    curveTo(10.1535f, 14.3435f, 10.3143f, 14.2768f, 10.4821f, 14.2768f)
                    horizontalLineTo(10.9881f)
                    curveTo(11.1558f, 14.2768f, 11.3167f, 14.3435f, 11.4353f, 14.4621f)
                    curveTo(11.5539f, 14.5807f, 11.6205f, 14.7416f, 11.6205f, 14.9093f)
                    curveTo(11.6205f, 15.077f, 11.5539f, 15.2379f, 11.4353f, 15.3565f)
                    curveTo(11.3167f, 15.4751f, 11.1558f, 15.5418f, 10.9881f, 15.5418f)
                    horizontalLineTo(11.1145f)
                    close()
                    // An upper-row capsule hole centred near x 12.13, between the two outer
                    // capsules of that row.
                    moveTo(12.3795f, 13.6444f)
                    horizontalLineTo(11.8735f)
                    curveTo(11.7058f, 13.6444f, 11.5449f, 13.5777f, 11.4263f, 13.4591f)
                    curveTo(11.3077f, 13.3405f, 11.241f, 13.1796f, 11.241f, 13.0119f)
                    curveTo(11.241f, 12.8442f, 11.3077f, 12.6833f, 11.4263f, 12.5647f)
                    curveTo(11.5449f, 12.4461f, 11.7058f, 12.3794f, 11.8735f, 12.3794f)
                    horizontalLineTo(12.3795f)
                    curveTo(12.5472f, 12.3794f, 12.7081f, 12.4461f, 12.8267f, 12.5647f)
                    curveTo(12.9453f, 12.6833f, 13.0119f, 12.8442f, 13.0119f, 13.0119f)
                    curveTo(13.0119f, 13.1796f, 12.9453f, 13.3405f, 12.8267f, 13.4591f)
                    curveTo(12.7081f, 13.5777f, 12.5472f, 13.6444f, 12.3795f, 13.6444f)
                    close()
                    moveTo(14.0239f, 15.5418f)
                    horizontalLineTo(13.5179f)
                    curveTo(13.3502f, 15.5418f, 13.1893f, 15.4751f, 13.0707f, 15.3565f)
                    curveTo(12.9521f, 15.2379f, 12.8855f, 15.077f, 12.8855f, 14.9093f)
                    curveTo(12.8855f, 14.7416f, 12.9521f, 14.5807f, 13.0707f, 14.4621f)
                    curveTo(13.1893f, 14.3435f, 13.3502f, 14.2768f, 13.5179f, 14.2768f)
                    horizontalLineTo(14.0239f)
                    curveTo(14.1916f, 14.2768f, 14.3525f, 14.3435f, 14.4711f, 14.4621f)
                    curveTo(14.5897f, 14.5807f, 14.6564f, 14.7416f, 14.6564f, 14.9093f)
                    curveTo(14.6564f, 15.077f, 14.5897f, 15.2379f, 14.4711f, 15.3565f)
                    curveTo(14.3525f, 15.4751f, 14.1916f, 15.5418f, 14.0239f, 15.5418f)
                    close()
                    // The right-most capsule hole in the upper row, spanning x 14.2769–16.0478.
                    moveTo(15.4153f, 13.6444f)
                    horizontalLineTo(14.9093f)
                    curveTo(14.7416f, 13.6444f, 14.5807f, 13.5777f, 14.4621f, 13.4591f)
                    curveTo(14.3435f, 13.3405f, 14.2769f, 13.1796f, 14.2769f, 13.0119f)
                    curveTo(14.2769f, 12.8442f, 14.3435f, 12.6833f, 14.4621f, 12.5647f)
                    curveTo(14.5807f, 12.4461f, 14.7416f, 12.3794f, 14.9093f, 12.3794f)
                    horizontalLineTo(15.4153f)
                    curveTo(15.5831f, 12.3794f, 15.7439f, 12.4461f, 15.8625f, 12.5647f)
                    curveTo(15.9811f, 12.6833f, 16.0478f, 12.8442f, 16.0478f, 13.0119f)
                    curveTo(16.0478f, 13.1796f, 15.9811f, 13.3405f, 15.8625f, 13.4591f)
                    curveTo(15.7439f, 13.5777f, 15.5831f, 13.6444f, 15.4153f, 13.6444f)
                    close()
                    // A four-sided hole with a short top edge at y 6.9402 and a longer bottom edge
                    // at y 10.735, running from about x 5.8 to 18.45. Its corners are softened
                    // with short curves, and it is also traced clockwise so that NonZero cuts it
                    // out.
                    moveTo(6.0548f, 10.735f)
                    curveTo(5.9283f, 10.735f, 5.6754f, 10.6085f, 5.8018f, 10.3555f)
                    lineTo(6.6873f, 7.1932f)
                    curveTo(6.7263f, 7.1243f, 6.781f, 7.0655f, 6.8469f, 7.0216f)
                    curveTo(6.9128f, 6.9776f, 6.9881f, 6.9498f, 7.0668f, 6.9402f)
                    horizontalLineTo(17.1862f)
                    curveTo(17.2787f, 6.9615f, 17.3633f, 7.0084f, 17.4304f, 7.0755f)
                    curveTo(17.4975f, 7.1426f, 17.5444f, 7.2272f, 17.5657f, 7.3197f)
                    lineTo(18.4511f, 10.3555f)
                    curveTo(18.4511f, 10.482f, 18.3247f, 10.735f, 18.1982f, 10.735f)
                    horizontalLineTo(6.0548f)
                    close()
                    moveTo(18.4511f, 15.9212f)
                    curveTo(18.201f, 15.9212f, 17.9564f, 15.8471f, 17.7484f, 15.7081f)
                    curveTo(17.5404f, 15.5691f, 17.3782f, 15.3715f, 17.2825f, 15.1404f)
                    curveTo(17.1868f, 14.9092f, 17.1617f, 14.6549f, 17.2105f, 14.4095f)
                    curveTo(17.2593f, 14.1642f, 17.3798f, 13.9388f, 17.5567f, 13.7619f)
                    curveTo(17.7336f, 13.585f, 17.959f, 13.4645f, 18.2044f, 13.4157f)
                    curveTo(18.4497f, 13.3669f, 18.7041f, 13.3919f, 18.9352f, 13.4877f)
                    curveTo(19.1663f, 13.5834f, 19.3639f, 13.7455f, 19.5029f, 13.9536f)
                    curveTo(19.6419f, 14.1616f, 19.7161f, 14.4061f, 19.7161f, 14.6563f)
                    curveTo(19.7161f, 14.9918f, 19.5828f, 15.3135f, 19.3456f, 15.5508f)
                    curveTo(19.1084f, 15.788f, 18.7866f, 15.9212f, 18.4511f, 15.9212f)
                    close()
                }
            }
                .build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        // Returning the field rather than the local build keeps the first and all later reads on
        // the same instance.
        return mapPoiTaxi!!
    }
