/*
 * Lazily builds a 24-by-24 Compose ImageVector from two black paths filled with the even-odd rule,
 * caches it in a file-private field, and exposes it as the MapPoiGasStation1 extension property on
 * FeaturesGroup. On the first read, the getter runs ImageVector.Builder, adds both paths in order
 * and stores the built result. Once the field holds a value, later reads return that same
 * instance. The first path is a rounded rectangle with a thin bar cut out of it. The second is a
 * closed outline of a lower body joined to curved shapes on its right, with a plus-shaped hole cut
 * out of the body; since both paths use EvenOdd, their cut-outs appear whichever direction they
 * are traced in.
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
 * Getter-only extension property with no backing field. The getter never reads its receiver, so
 * every FeaturesGroup receiver shares the single vector cached in mapPoiGasStation1Vector.
 */
val FeaturesGroup.MapPoiGasStation1: ImageVector
    get() {
        // Returns the stored vector once built. The !! is required because Kotlin does not
        // smart-cast a mutable top-level var after a null check.
        if (mapPoiGasStation1Vector != null) {
            return mapPoiGasStation1Vector!!
        }
        // The default size is 24 dp over a 24-unit viewport, so one path unit equals one dp at
        // default size. autoMirror = true makes Compose flip the image horizontally in
        // right-to-left layouts.
        mapPoiGasStation1Vector =
            ImageVector.Builder(
                    name = "MapPoiGasStation1",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = true,
                )
                .apply {
                    // First path: opaque black fill with no stroke, so the stroke width, cap, join
                    // and miter settings have no effect. Under EvenOdd, a point is filled only
                    // when an odd number of this path's contours enclose it.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // Rounded rectangle spanning x 2.282..14.2717 and y 2.0..7.7451, traced
                        // leftward from the bottom-right, which is clockwise on a y-down canvas.
                        // Under EvenOdd this direction has no effect on the fill.
                        moveTo(x = 13.5223f, y = 7.7451f)
                        horizontalLineTo(3.0313f)
                        // Each corner is two cubic curves meeting at its midpoint. This one goes
                        // from (3.0313, 7.7451) to (2.282, 6.9957), about 0.75 units in each axis,
                        // so the corners have a radius near 0.75.
                        curveTo(
                            x1 = 2.8416f,
                            y1 = 7.7194f,
                            x2 = 2.6655f,
                            y2 = 7.6322f,
                            x3 = 2.5302f,
                            y3 = 7.4969f,
                        )
                        curveTo(
                            x1 = 2.3948f,
                            y1 = 7.3615f,
                            x2 = 2.3076f,
                            y2 = 7.1854f,
                            x3 = 2.282f,
                            y3 = 6.9957f,
                        )
                        verticalLineTo(2.7494f)
                        curveTo(
                            x1 = 2.3076f,
                            y1 = 2.5596f,
                            x2 = 2.3948f,
                            y2 = 2.3836f,
                            x3 = 2.5302f,
                            y3 = 2.2482f,
                        )
                        curveTo(
                            x1 = 2.6655f,
                            y1 = 2.1128f,
                            x2 = 2.8416f,
                            y2 = 2.0256f,
                            x3 = 3.0313f,
                            y3 = 2.0f,
                        )
                        // Top edge at y 2.0 from x 3.0313 to 13.5223, the topmost edge in the
                        // vector.
                        horizontalLineTo(13.5223f)
                        curveTo(
                            x1 = 13.7121f,
                            y1 = 2.0256f,
                            x2 = 13.8881f,
                            y2 = 2.1128f,
                            x3 = 14.0235f,
                            y3 = 2.2482f,
                        )
                        curveTo(
                            x1 = 14.1589f,
                            y1 = 2.3836f,
                            x2 = 14.2461f,
                            y2 = 2.5596f,
                            x3 = 14.2717f,
                            y3 = 2.7494f,
                        )
                        verticalLineTo(6.9957f)
                        curveTo(
                            x1 = 14.2461f,
                            y1 = 7.1854f,
                            x2 = 14.1589f,
                            y2 = 7.3615f,
                            x3 = 14.0235f,
                            y3 = 7.4969f,
                        )
                        curveTo(
                            x1 = 13.8881f,
                            y1 = 7.6322f,
                            x2 = 13.7121f,
                            y2 = 7.7194f,
                            x3 = 13.5223f,
                            y3 = 7.7451f,
                        )
                        // close() returns to (13.5223, 7.7451), where the last curve already ends,
                        // so it adds no visible edge.
                        close()
                        // Bar from x 4.7798 to 11.7738 and y 3.9983 to 4.9974, about 6.99 by 1.0
                        // units, lying inside the rectangle. Points in the bar are enclosed by two
                        // contours, an even count, so EvenOdd leaves them empty and the bar shows
                        // as a cut-out.
                        moveTo(x = 11.7738f, y = 3.9983f)
                        horizontalLineTo(4.7798f)
                        verticalLineTo(4.9974f)
                        horizontalLineTo(11.7738f)
                        verticalLineTo(3.9983f)
                        close()
                    }
                    // Second path, with the same paint and EvenOdd rule. Its fill is worked out on
                    // its own, so its contours never pair with the first path's to form holes. The
                    // two do not overlap: above y 9.4936 this path stays at x 16.27 or more, and
                    // the first path lies at or above y 7.7451 and left of x 14.2717.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // The outline starts at the lower end of the right-hand stretch at x
                        // 20.2666. It first runs down the outer right edge of a curved band to
                        // (21.0159, 16.3627).
                        moveTo(x = 20.1417f, y = 14.4893f)
                        curveTo(
                            x1 = 20.2119f,
                            y1 = 15.1949f,
                            x2 = 20.5202f,
                            y2 = 15.8556f,
                            x3 = 21.0159f,
                            y3 = 16.3627f,
                        )
                        // A 0.1249-unit vertical edge, after which the band's outer edge bulges
                        // right to x 21.7106 and sweeps down and left around the bottom.
                        verticalLineTo(16.4876f)
                        curveTo(
                            x1 = 21.4243f,
                            y1 = 17.017f,
                            x2 = 21.6661f,
                            y2 = 17.6558f,
                            x3 = 21.7106f,
                            y3 = 18.323f,
                        )
                        curveTo(
                            x1 = 21.7551f,
                            y1 = 18.9901f,
                            x2 = 21.6002f,
                            y2 = 19.6554f,
                            x3 = 21.2657f,
                            y3 = 20.2344f,
                        )
                        curveTo(
                            x1 = 21.0482f,
                            y1 = 20.8028f,
                            x2 = 20.6481f,
                            y2 = 21.2829f,
                            x3 = 20.1282f,
                            y3 = 21.5994f,
                        )
                        // The band's outer edge passes (18.3932, 21.9829), level with the body's
                        // bottom edge at y 21.9829.
                        curveTo(
                            x1 = 19.6083f,
                            y1 = 21.9158f,
                            x2 = 18.998f,
                            y2 = 22.0507f,
                            x3 = 18.3932f,
                            y3 = 21.9829f,
                        )
                        curveTo(
                            x1 = 17.6963f,
                            y1 = 21.9285f,
                            x2 = 17.0335f,
                            y2 = 21.659f,
                            x3 = 16.4965f,
                            y3 = 21.2115f,
                        )
                        curveTo(
                            x1 = 15.9595f,
                            y1 = 20.764f,
                            x2 = 15.5748f,
                            y2 = 20.1607f,
                            x3 = 15.3957f,
                            y3 = 19.485f,
                        )
                        // A straight segment and a curve bring the band's outer edge up-left into
                        // the body's right side at (14.1468, 16.8623).
                        lineTo(15.1459f, 18.7356f)
                        curveTo(
                            x1 = 14.9246f,
                            y1 = 18.0577f,
                            x2 = 14.5865f,
                            y2 = 17.4237f,
                            x3 = 14.1468f,
                            y3 = 16.8623f,
                        )
                        // Lower right edge of the body at x 14.1468 down to 21.2335; the upper
                        // right edge later in the outline sits at 14.3966, 0.2498 further right.
                        verticalLineTo(21.2335f)
                        curveTo(
                            x1 = 14.1212f,
                            y1 = 21.4232f,
                            x2 = 14.034f,
                            y2 = 21.5993f,
                            x3 = 13.8986f,
                            y3 = 21.7347f,
                        )
                        curveTo(
                            x1 = 13.7632f,
                            y1 = 21.87f,
                            x2 = 13.5872f,
                            y2 = 21.9572f,
                            x3 = 13.3974f,
                            y3 = 21.9829f,
                        )
                        // Body bottom edge at y 21.9829 from x 13.3974 to 3.0313, with corners
                        // again of radius about 0.75.
                        horizontalLineTo(3.0313f)
                        curveTo(
                            x1 = 2.8416f,
                            y1 = 21.9572f,
                            x2 = 2.6655f,
                            y2 = 21.87f,
                            x3 = 2.5302f,
                            y3 = 21.7347f,
                        )
                        curveTo(
                            x1 = 2.3948f,
                            y1 = 21.5993f,
                            x2 = 2.3076f,
                            y2 = 21.4232f,
                            x3 = 2.282f,
                            y3 = 21.2335f,
                        )
                        // Left edge at x 2.282 up to 10.2429. The body spans y 9.4936..21.9829,
                        // about 12.49 units, and sits about 1.75 units below the first path's
                        // rectangle.
                        verticalLineTo(10.2429f)
                        curveTo(
                            x1 = 2.3076f,
                            y1 = 10.0532f,
                            x2 = 2.3948f,
                            y2 = 9.8771f,
                            x3 = 2.5302f,
                            y3 = 9.7418f,
                        )
                        curveTo(
                            x1 = 2.6655f,
                            y1 = 9.6064f,
                            x2 = 2.8416f,
                            y2 = 9.5192f,
                            x3 = 3.0313f,
                            y3 = 9.4936f,
                        )
                        // Top edge at y 9.4936 to x 13.6472, then the top-right corner to
                        // (14.3966, 10.2429).
                        horizontalLineTo(13.6472f)
                        curveTo(
                            x1 = 13.837f,
                            y1 = 9.5192f,
                            x2 = 14.013f,
                            y2 = 9.6064f,
                            x3 = 14.1484f,
                            y3 = 9.7418f,
                        )
                        curveTo(
                            x1 = 14.2838f,
                            y1 = 9.8771f,
                            x2 = 14.371f,
                            y2 = 10.0532f,
                            x3 = 14.3966f,
                            y3 = 10.2429f,
                        )
                        // The upper right edge runs down to y 14.7391, where the band's inner edge
                        // leaves the body. Between y 14.7391 and 16.8623 the body has no right
                        // edge, so body and band form one filled region.
                        verticalLineTo(14.7391f)
                        curveTo(
                            x1 = 15.3869f,
                            y1 = 15.7078f,
                            x2 = 16.1172f,
                            y2 = 16.9105f,
                            x3 = 16.5198f,
                            y3 = 18.2361f,
                        )
                        // The band's inner edge curves down through (18.6429, 20.609) and up the
                        // right through (20.6477, 18.3229). At the bottom it lies 21.9829 - 20.609
                        // = 1.3739 units inside the outer edge, which is the band's thickness
                        // there.
                        lineTo(16.7696f, 18.9854f)
                        curveTo(
                            x1 = 16.9018f,
                            y1 = 19.4025f,
                            x2 = 17.1468f,
                            y2 = 19.7748f,
                            x3 = 17.4774f,
                            y3 = 20.0613f,
                        )
                        curveTo(
                            x1 = 17.808f,
                            y1 = 20.3479f,
                            x2 = 18.2114f,
                            y2 = 20.5374f,
                            x3 = 18.6429f,
                            y3 = 20.609f,
                        )
                        curveTo(
                            x1 = 19.0064f,
                            y1 = 20.6894f,
                            x2 = 19.3868f,
                            y2 = 20.6316f,
                            x3 = 19.71f,
                            y3 = 20.4469f,
                        )
                        curveTo(
                            x1 = 20.0332f,
                            y1 = 20.2622f,
                            x2 = 20.2761f,
                            y2 = 19.9638f,
                            x3 = 20.3914f,
                            y3 = 19.6099f,
                        )
                        curveTo(
                            x1 = 20.603f,
                            y1 = 19.2159f,
                            x2 = 20.6922f,
                            y2 = 18.7678f,
                            x3 = 20.6477f,
                            y3 = 18.3229f,
                        )
                        curveTo(
                            x1 = 20.6032f,
                            y1 = 17.8779f,
                            x2 = 20.427f,
                            y2 = 17.4563f,
                            x3 = 20.1417f,
                            y3 = 17.112f,
                        )
                        curveTo(
                            x1 = 19.5731f,
                            y1 = 16.4912f,
                            x2 = 19.2223f,
                            y2 = 15.702f,
                            x3 = 19.1425f,
                            y3 = 14.864f,
                        )
                        // Two small curves ease into (19.0176, 14.4893). This leaves the band's
                        // top opening 20.2666 - 19.0176 = 1.249 units wide between this x and the
                        // right-hand stretch at x 20.2666.
                        curveTo(
                            x1 = 19.0973f,
                            y1 = 14.8133f,
                            x2 = 19.063f,
                            y2 = 14.7539f,
                            x3 = 19.0415f,
                            y3 = 14.6895f,
                        )
                        curveTo(
                            x1 = 19.02f,
                            y1 = 14.6251f,
                            x2 = 19.0119f,
                            y2 = 14.557f,
                            x3 = 19.0176f,
                            y3 = 14.4893f,
                        )
                        // The outline goes up to y 13.9897, steps left to 18.8927, then runs a
                        // slanted edge up to (16.7696, 13.4901), rising 0.4996 over 2.1231 units;
                        // this slant is the lower side of the column above.
                        verticalLineTo(13.9897f)
                        horizontalLineTo(18.8927f)
                        lineTo(16.7696f, 13.4901f)
                        horizontalLineTo(16.6447f)
                        // Column's left edge at x 16.6447 up to 10.9923, then a corner of radius
                        // about 0.25 onto x 16.27.
                        verticalLineTo(10.9923f)
                        horizontalLineTo(16.5198f)
                        curveTo(
                            x1 = 16.4535f,
                            y1 = 10.9923f,
                            x2 = 16.39f,
                            y2 = 10.966f,
                            x3 = 16.3431f,
                            y3 = 10.9191f,
                        )
                        curveTo(
                            x1 = 16.2963f,
                            y1 = 10.8723f,
                            x2 = 16.27f,
                            y2 = 10.8088f,
                            x3 = 16.27f,
                            y3 = 10.7425f,
                        )
                        // Up the left side at x 16.27 to 10.118, then a curve whose control points
                        // stay at x 16.27, ending at (16.3949, 8.994).
                        verticalLineTo(10.118f)
                        curveTo(
                            x1 = 16.27f,
                            y1 = 9.3687f,
                            x2 = 16.27f,
                            y2 = 9.1189f,
                            x3 = 16.3949f,
                            y3 = 8.994f,
                        )
                        // Three straight segments climb up-right to (18.5181, 7.87), the foot of
                        // an arm that rises above the column.
                        lineTo(17.0193f, 8.7442f)
                        lineTo(18.1434f, 8.2446f)
                        lineTo(18.5181f, 7.87f)
                        verticalLineTo(6.9957f)
                        // The arm's inner edge curves up-left to (17.1442, 4.373); the line and
                        // flat run that follow cap the arm at its top, y 3.8734.
                        curveTo(
                            x1 = 18.4008f,
                            y1 = 5.9815f,
                            x2 = 17.9112f,
                            y2 = 5.0469f,
                            x3 = 17.1442f,
                            y3 = 4.373f,
                        )
                        lineTo(17.5189f, 3.8734f)
                        horizontalLineTo(17.7687f)
                        // The arm's outer edge descends from (17.7687, 3.8734) to (19.8919,
                        // 7.6202). Near its foot it lies about 1.37 units right of the inner
                        // edge's x of 18.5181.
                        curveTo(
                            x1 = 18.3566f,
                            y1 = 4.3228f,
                            x2 = 18.8478f,
                            y2 = 4.8863f,
                            x3 = 19.2126f,
                            y3 = 5.5301f,
                        )
                        curveTo(
                            x1 = 19.5775f,
                            y1 = 6.174f,
                            x2 = 19.8085f,
                            y2 = 6.8849f,
                            x3 = 19.8919f,
                            y3 = 7.6202f,
                        )
                        curveTo(
                            x1 = 19.9641f,
                            y1 = 7.6842f,
                            x2 = 20.0089f,
                            y2 = 7.7737f,
                            x3 = 20.0168f,
                            y3 = 7.87f,
                        )
                        // Across to 20.2666, then a corner offset 0.3746 in each axis down to
                        // (20.6412, 8.2446), the column's rightmost x.
                        horizontalLineTo(20.2666f)
                        curveTo(
                            x1 = 20.5163f,
                            y1 = 7.9949f,
                            x2 = 20.6412f,
                            y2 = 8.1198f,
                            x3 = 20.6412f,
                            y3 = 8.2446f,
                        )
                        // The right side at x 20.6412 runs down to 10.9923, then a 45-degree step
                        // of 0.2498 in each axis leads to (20.3914, 11.2421), followed by a move
                        // in to x 20.2666.
                        verticalLineTo(10.9923f)
                        lineTo(20.3914f, 11.2421f)
                        horizontalLineTo(20.2666f)
                        // Down to 14.2395 and a short curve back to the start point (20.1417,
                        // 14.4893), so the close() after it adds no visible edge.
                        verticalLineTo(14.2395f)
                        curveTo(
                            x1 = 20.2495f,
                            y1 = 14.3329f,
                            x2 = 20.2062f,
                            y2 = 14.4196f,
                            x3 = 20.1417f,
                            y3 = 14.4893f,
                        )
                        close()
                        // Plus-shaped hole in the body. Its horizontal span is 4.4676..12.5856 and
                        // its vertical span 11.367..19.485, each 8.118 units, with arms about
                        // 2.498 units wide. It lies wholly within the body (x 2.282..14.1468, y
                        // 9.4936..21.9829), so its points are enclosed by two contours of this
                        // path and EvenOdd leaves them empty.
                        moveTo(x = 7.2777f, y = 11.367f)
                        horizontalLineTo(9.7756f)
                        verticalLineTo(14.1771f)
                        horizontalLineTo(12.5856f)
                        verticalLineTo(16.6749f)
                        horizontalLineTo(9.7756f)
                        verticalLineTo(19.485f)
                        horizontalLineTo(7.2777f)
                        verticalLineTo(16.6749f)
                        horizontalLineTo(4.4676f)
                        verticalLineTo(14.1771f)
                        horizontalLineTo(7.2777f)
                        verticalLineTo(11.367f)
                        close()
                    }
                }
                .build()

        // Returns the vector just stored; the assignment above has made the field non-null, and !!
        // only satisfies the compiler.
        return mapPoiGasStation1Vector!!
    }

/**
 * Cache for MapPoiGasStation1: null until the getter first runs, then the built vector. It is
 * file-private, so only that getter assigns it.
 */
private var mapPoiGasStation1Vector: ImageVector? = null
