/*
 * Lazily builds one filled vector path on a 24 by 24 viewport and caches the result in a
 * file-private variable for reuse on later reads. The path is one outer contour plus three smaller
 * contours, each lying fully inside it. The fill uses EvenOdd, so each of those inner contours is
 * cut out whatever direction it is drawn in. The outer contour has a ring around (12, 3.75), an
 * upper cross curve, two straight-sided sections that drop into bowls near y 14, and a central
 * column widening to a base at y = 22.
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
 * Stays null until the first read of the property below, which is the only writer.
 */
private var mapPoiScales: ImageVector? = null

/**
 * First read constructs and stores the image. Every later read reuses that stored instance.
 */
val FeaturesGroup.MapPoiScales: ImageVector
    get() {
        // Early return skips the whole `Builder` chain once a value exists.
        if (mapPoiScales != null) {
            return mapPoiScales!!
        }

        // Default size of 24 dp matches the 24-unit viewport, so one coordinate unit is one dp.
        // `autoMirror = true` flips the drawing in right-to-left layouts.
        mapPoiScales =
            Builder(
                name = "MapPoiScales",


                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            ).apply {
                // No stroke brush is passed, so the stroke settings do not show. EvenOdd means a
                // point inside both the outer contour and an inner contour is crossed twice and
                // stays unfilled. This is what makes the ring and the two triangles below into
                // openings.
                path(
                    fill = SolidColor(Color(0xFF000000)),


                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4f,
                    pathFillType = EvenOdd,
                ) {
                    // Outer contour starts on the lower left of the upper ring. The ring is
                    // centred on (11.9979, 3.75) with radius 1.75, since it reaches y = 2 at the
                    // top.
                    moveTo(x = 11.0257f, y = 2.2949f)
                    curveTo(x1 = 11.3135f, y1 = 2.1026f, x2 = 11.6518f, y2 = 2f, x3 = 11.9979f, y3 = 2f)
                    curveTo(x1 = 12.2278f, y1 = 2f, x2 = 12.4553f, y2 = 2.0453f, x3 = 12.6676f, y3 = 2.1332f)
                    curveTo(x1 = 12.88f, y1 = 2.2212f, x2 = 13.0729f, y2 = 2.3501f, x3 = 13.2354f, y3 = 2.5126f)
                    curveTo(x1 = 13.3979f, y1 = 2.6751f, x2 = 13.5268f, y2 = 2.868f, x3 = 13.6147f, y3 = 3.0803f)
                    curveTo(x1 = 13.7027f, y1 = 3.2926f, x2 = 13.7479f, y2 = 3.5202f, x3 = 13.7479f, y3 = 3.75f)
                    curveTo(x1 = 13.7479f, y1 = 4.0961f, x2 = 13.6453f, y2 = 4.4345f, x3 = 13.453f, y3 = 4.7222f)
                    curveTo(x1 = 13.4357f, y1 = 4.7481f, x2 = 13.4178f, y2 = 4.7735f, x3 = 13.3992f, y3 = 4.7983f)
                    // From the ring the edge sweeps right along the upper cross curve, which dips
                    // to (17.1229, 7.125), and rises to the rounded tip near (21.49, 5.96) before
                    // turning back.
                    curveTo(x1 = 14.09f, y1 = 5.0661f, x2 = 14.7199f, y2 = 5.4746f, x3 = 15.2479f, y3 = 6f)
                    curveTo(x1 = 15.752f, y1 = 6.5472f, x2 = 16.4029f, y2 = 6.9377f, x3 = 17.1229f, y3 = 7.125f)
                    curveTo(x1 = 17.7522f, y1 = 7.1604f, x2 = 18.3816f, y2 = 7.0554f, x3 = 18.9653f, y3 = 6.8176f)
                    curveTo(x1 = 19.549f, y1 = 6.5798f, x2 = 20.0725f, y2 = 6.2151f, x3 = 20.4979f, y3 = 5.75f)
                    curveTo(x1 = 20.5368f, y1 = 5.6874f, x2 = 20.5881f, y2 = 5.6335f, x3 = 20.6487f, y3 = 5.5916f)
                    curveTo(x1 = 20.7092f, y1 = 5.5496f, x2 = 20.7777f, y2 = 5.5205f, x3 = 20.8499f, y3 = 5.5061f)
                    curveTo(x1 = 20.9222f, y1 = 5.4917f, x2 = 20.9966f, y2 = 5.4922f, x3 = 21.0686f, y3 = 5.5077f)
                    curveTo(x1 = 21.1406f, y1 = 5.5231f, x2 = 21.2087f, y2 = 5.5532f, x3 = 21.2686f, y3 = 5.596f)
                    curveTo(x1 = 21.3285f, y1 = 5.6388f, x2 = 21.3791f, y2 = 5.6935f, x3 = 21.4171f, y3 = 5.7566f)
                    curveTo(x1 = 21.455f, y1 = 5.8197f, x2 = 21.4797f, y2 = 5.8899f, x3 = 21.4895f, y3 = 5.9629f)
                    curveTo(x1 = 21.4992f, y1 = 6.0359f, x2 = 21.4939f, y2 = 6.1101f, x3 = 21.4739f, y3 = 6.181f)
                    curveTo(x1 = 21.4538f, y1 = 6.2519f, x2 = 21.4195f, y2 = 6.3179f, x3 = 21.3729f, y3 = 6.375f)
                    curveTo(x1 = 20.941f, y1 = 7.1234f, x2 = 20.3224f, y2 = 7.7471f, x3 = 19.5775f, y3 = 8.1853f)
                    curveTo(x1 = 18.9909f, y1 = 8.5304f, x2 = 18.3417f, y2 = 8.7511f, x3 = 17.6702f, y3 = 8.8361f)
                    // Right hanging section runs from (17.6702, 8.8361) down to y = 14.25. The
                    // bowl below then spans x 13.623 to 21.1229 and bottoms out at (17.3729,
                    // 16.875), before the edge climbs back to (17.3186, 8.868).
                    lineTo(x = 19.8132f, y = 14.25f)
                    horizontalLineTo(x = 21.1229f)
                    curveTo(x1 = 20.8416f, y1 = 15.0186f, x2 = 20.3311f, y2 = 15.6825f, x3 = 19.6605f, y3 = 16.1519f)
                    curveTo(x1 = 18.99f, y1 = 16.6213f, x2 = 18.1915f, y2 = 16.8737f, x3 = 17.3729f, y3 = 16.875f)
                    curveTo(x1 = 16.5544f, y1 = 16.8737f, x2 = 15.7559f, y2 = 16.6213f, x3 = 15.0853f, y3 = 16.1519f)
                    curveTo(x1 = 14.4148f, y1 = 15.6825f, x2 = 13.9043f, y2 = 15.0186f, x3 = 13.623f, y3 = 14.25f)
                    horizontalLineTo(x = 15.0761f)
                    lineTo(x = 17.3186f, y = 8.868f)
                    curveTo(x1 = 17.2535f, y1 = 8.8716f, x2 = 17.1883f, y2 = 8.8739f, x3 = 17.1229f, y3 = 8.875f)
                    curveTo(x1 = 16.2273f, y1 = 8.8074f, x2 = 15.3652f, y2 = 8.5057f, x3 = 14.6229f, y3 = 8f)
                    curveTo(x1 = 14.1038f, y1 = 7.6777f, x2 = 13.5334f, y2 = 7.4491f, x3 = 12.9377f, y3 = 7.3234f)
                    // Central column widens from about x 12.94 to 13.60 on the right and 10.41 to
                    // 11.18 on the left. It meets a base whose straight bottom edge runs from x
                    // 17.4979 back to 6.6229 at y = 22.
                    lineTo(x = 13.6022f, y = 18.3348f)
                    curveTo(x1 = 14.2529f, y1 = 18.5157f, x2 = 14.8705f, y2 = 18.8109f, x3 = 15.4247f, y3 = 19.2104f)
                    curveTo(x1 = 16.387f, y1 = 19.9042f, x2 = 17.1112f, y2 = 20.8785f, x3 = 17.4979f, y3 = 22f)
                    horizontalLineTo(x = 6.6229f)
                    curveTo(x1 = 7.0097f, y1 = 20.8785f, x2 = 7.7339f, y2 = 19.9042f, x3 = 8.6961f, y3 = 19.2104f)
                    curveTo(x1 = 9.2201f, y1 = 18.8327f, x2 = 9.8007f, y2 = 18.5482f, x3 = 10.4124f, y3 = 18.3654f)
                    lineTo(x = 11.1759f, y = 7.2945f)
                    curveTo(x1 = 10.5282f, y1 = 7.454f, x2 = 9.9162f, y2 = 7.7357f, x3 = 9.3729f, y3 = 8.125f)
                    curveTo(x1 = 8.662f, y1 = 8.6093f, x2 = 7.8412f, y2 = 8.9066f, x3 = 6.9863f, y3 = 8.9902f)
                    // Left hanging section mirrors the right one at slightly different numbers.
                    // The bowl spans x 2.748 to 10.2479 at y = 14.125 and is lowest at (6.498,
                    // 16.7331).
                    lineTo(x = 8.8436f, y = 14.125f)
                    horizontalLineTo(x = 10.2479f)
                    curveTo(x1 = 9.9638f, y1 = 14.8905f, x2 = 9.4522f, y2 = 15.5507f, x3 = 8.7818f, y3 = 16.0169f)
                    curveTo(x1 = 8.1115f, y1 = 16.4832f, x2 = 7.3145f, y2 = 16.7331f, x3 = 6.498f, y3 = 16.7331f)
                    curveTo(x1 = 5.6814f, y1 = 16.7331f, x2 = 4.8844f, y2 = 16.4832f, x3 = 4.2141f, y3 = 16.0169f)
                    curveTo(x1 = 3.5437f, y1 = 15.5507f, x2 = 3.0321f, y2 = 14.8905f, x3 = 2.748f, y3 = 14.125f)
                    horizontalLineTo(x = 4.3339f)
                    lineTo(x = 6.5224f, y = 8.982f)
                    // Edge returns along the left half of the cross curve to the tip near (2.51,
                    // 6.1). It then rises through (8.7479, 6) back to the ring, and `close()` ends
                    // at the start point (11.0257, 2.2949).
                    curveTo(x1 = 5.7812f, y1 = 8.9179f, x2 = 5.0621f, y2 = 8.689f, x3 = 4.4184f, y3 = 8.3103f)
                    curveTo(x1 = 3.6735f, y1 = 7.8721f, x2 = 3.0549f, y2 = 7.2484f, x3 = 2.623f, y3 = 6.5f)
                    curveTo(x1 = 2.5765f, y1 = 6.4446f, x2 = 2.5425f, y2 = 6.3799f, x3 = 2.5235f, y3 = 6.3102f)
                    curveTo(x1 = 2.5044f, y1 = 6.2405f, x2 = 2.5007f, y2 = 6.1674f, x3 = 2.5126f, y3 = 6.0962f)
                    curveTo(x1 = 2.5245f, y1 = 6.0249f, x2 = 2.5517f, y2 = 5.957f, x3 = 2.5923f, y3 = 5.8973f)
                    curveTo(x1 = 2.6329f, y1 = 5.8375f, x2 = 2.686f, y2 = 5.7873f, x3 = 2.748f, y3 = 5.75f)
                    curveTo(x1 = 2.8033f, y1 = 5.7035f, x2 = 2.868f, y2 = 5.6696f, x3 = 2.9378f, y3 = 5.6505f)
                    curveTo(x1 = 3.0075f, y1 = 5.6315f, x2 = 3.0805f, y2 = 5.6277f, x3 = 3.1518f, y3 = 5.6396f)
                    curveTo(x1 = 3.2231f, y1 = 5.6515f, x2 = 3.2909f, y2 = 5.6787f, x3 = 3.3507f, y3 = 5.7193f)
                    curveTo(x1 = 3.4104f, y1 = 5.76f, x2 = 3.4607f, y2 = 5.8131f, x3 = 3.498f, y3 = 5.875f)
                    curveTo(x1 = 3.9348f, y1 = 6.3176f, x2 = 4.4634f, y2 = 6.6589f, x3 = 5.0466f, y3 = 6.8749f)
                    curveTo(x1 = 5.6298f, y1 = 7.0908f, x2 = 6.2532f, y2 = 7.1762f, x3 = 6.873f, y3 = 7.125f)
                    curveTo(x1 = 7.593f, y1 = 6.9377f, x2 = 8.2439f, y2 = 6.5472f, x3 = 8.7479f, y3 = 6f)
                    curveTo(x1 = 9.2788f, y1 = 5.478f, x2 = 9.9087f, y2 = 5.0707f, x3 = 10.5984f, y3 = 4.8005f)
                    curveTo(x1 = 10.4416f, y1 = 4.5917f, x2 = 10.3329f, y2 = 4.3495f, x3 = 10.2816f, y3 = 4.0914f)
                    curveTo(x1 = 10.214f, y1 = 3.7519f, x2 = 10.2487f, y2 = 3.4001f, x3 = 10.3812f, y3 = 3.0803f)
                    curveTo(x1 = 10.5136f, y1 = 2.7605f, x2 = 10.7379f, y2 = 2.4872f, x3 = 11.0257f, y3 = 2.2949f)
                    close()
                    // Small circle of radius 0.375 centred on (11.9979, 3.75) sits inside the
                    // outer ring, so EvenOdd leaves it open.
                    moveTo(x = 12.2063f, y = 3.4382f)
                    curveTo(x1 = 12.1446f, y1 = 3.397f, x2 = 12.0721f, y2 = 3.375f, x3 = 11.9979f, y3 = 3.375f)
                    curveTo(x1 = 11.8985f, y1 = 3.375f, x2 = 11.8031f, y2 = 3.4145f, x3 = 11.7328f, y3 = 3.4848f)
                    curveTo(x1 = 11.6625f, y1 = 3.5552f, x2 = 11.6229f, y2 = 3.6505f, x3 = 11.6229f, y3 = 3.75f)
                    curveTo(x1 = 11.6229f, y1 = 3.8242f, x2 = 11.6449f, y2 = 3.8967f, x3 = 11.6861f, y3 = 3.9583f)
                    curveTo(x1 = 11.7273f, y1 = 4.02f, x2 = 11.7859f, y2 = 4.0681f, x3 = 11.8544f, y3 = 4.0964f)
                    curveTo(x1 = 11.923f, y1 = 4.1248f, x2 = 11.9984f, y2 = 4.1323f, x3 = 12.0711f, y3 = 4.1178f)
                    curveTo(x1 = 12.1438f, y1 = 4.1033f, x2 = 12.2107f, y2 = 4.0676f, x3 = 12.2631f, y3 = 4.0152f)
                    curveTo(x1 = 12.3156f, y1 = 3.9627f, x2 = 12.3513f, y2 = 3.8959f, x3 = 12.3657f, y3 = 3.8232f)
                    curveTo(x1 = 12.3802f, y1 = 3.7504f, x2 = 12.3728f, y2 = 3.675f, x3 = 12.3444f, y3 = 3.6065f)
                    curveTo(x1 = 12.316f, y1 = 3.538f, x2 = 12.2679f, y2 = 3.4794f, x3 = 12.2063f, y3 = 3.4382f)
                    close()
                    // Triangle with apex (6.7244, 10.1035) and base from x 5.0131 to 8.1789 at y
                    // 14.125 lies inside the left hanging section, so it is left unfilled.
                    moveTo(x = 8.1789f, y = 14.125f)
                    lineTo(x = 6.7244f, y = 10.1035f)
                    lineTo(x = 5.0131f, y = 14.125f)
                    horizontalLineTo(x = 8.1789f)
                    close()
                    // Triangle with apex (17.4905, 10.0803) and base from x 15.7531 to 19.141 at y
                    // 14.25 lies inside the right hanging section. The explicit `lineTo` back to
                    // the apex means `close()` adds no extra segment.
                    moveTo(x = 17.4905f, y = 10.0803f)
                    lineTo(x = 15.7531f, y = 14.25f)
                    horizontalLineTo(x = 19.141f)
                    lineTo(x = 17.4905f, y = 10.0803f)
                    close()
                }
            }
                .build()

        // Non-null here because the `Builder` result was stored just above.
        return mapPoiScales!!
    }
