/*
 * Lazily builds a 24-by-24 Compose ImageVector from one black-filled path, caches it in a
 * file-private field, and exposes it as the MapPoiGasStation extension property on FeaturesGroup.
 * On the first read, the getter runs ImageVector.Builder, adds the path, calls build() and stores
 * the result. Once the field holds a value, later reads return that same instance without
 * rebuilding. The path has three subpaths: an upper rounded rectangle, a thin bar cut out of it by
 * opposite winding, and one open outline that joins a lower body to curved shapes on its right.
 * Only the getter assigns the cache field.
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
 * Getter-only extension property with no backing field of its own; the vector lives in
 * mapPoiGasStationVector below. The getter never reads its FeaturesGroup receiver, so every
 * receiver shares the one cached vector.
 */
val FeaturesGroup.MapPoiGasStation: ImageVector
    get() {
        // Once a vector has been stored, it is returned as is. The !! is needed because Kotlin
        // cannot smart-cast a mutable top-level var after a null check, even though the check just
        // above means it holds a value here.
        if (mapPoiGasStationVector != null) {
            return mapPoiGasStationVector!!
        }
        // The default size is 24 dp by 24 dp over a 24-by-24 viewport, so at default size one path
        // unit is one dp, and every coordinate below lies between 0 and 24. autoMirror = true
        // makes Compose flip the image horizontally when the layout direction is right-to-left.
        mapPoiGasStationVector =
            ImageVector.Builder(
                    name = "MapPoiGasStation",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = true,
                )
                .apply {
                    // The fill is opaque black (alpha byte FF) and stroke = null, so the stroke
                    // width, cap, join and miter values have nothing to act on and only the fill
                    // is drawn. Under NonZero fill, whether a nested contour shows as a hole
                    // depends on its winding direction, not just on being nested.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        stroke = null,
                        strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt,
                        strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f,
                        pathFillType = PathFillType.NonZero,
                    ) {
                        // First subpath, a rounded rectangle spanning x 2.282..14.2717 and y
                        // 2.0..7.7451, about 11.99 by 5.75 units. It is traced from the
                        // bottom-left rightward, then up the right side, left along the top and
                        // down the left, which on a y-down canvas is counterclockwise.
                        moveTo(x = 3.0313f, y = 7.7451f)
                        horizontalLineTo(13.5223f)
                        // Each rounded corner is two cubic curves meeting at the corner's
                        // midpoint; x1,y1 and x2,y2 are the control points and x3,y3 the end
                        // point. This corner runs from (13.5223, 7.7451) to (14.2717, 6.9957),
                        // moving 0.7494 in each axis, so the corner radius is about 0.75 units;
                        // the other three corners use the same offset to within 0.0001.
                        curveTo(
                            x1 = 13.7121f,
                            y1 = 7.7194f,
                            x2 = 13.8881f,
                            y2 = 7.6322f,
                            x3 = 14.0235f,
                            y3 = 7.4969f,
                        )
                        curveTo(
                            x1 = 14.1589f,
                            y1 = 7.3615f,
                            x2 = 14.2461f,
                            y2 = 7.1854f,
                            x3 = 14.2717f,
                            y3 = 6.9957f,
                        )
                        // Right edge at x 14.2717, from the lower corner's end at y 6.9957 up to
                        // 2.7494, where the top-right corner begins.
                        verticalLineTo(2.7494f)
                        curveTo(
                            x1 = 14.2461f,
                            y1 = 2.5596f,
                            x2 = 14.1589f,
                            y2 = 2.3836f,
                            x3 = 14.0235f,
                            y3 = 2.2482f,
                        )
                        curveTo(
                            x1 = 13.8881f,
                            y1 = 2.1128f,
                            x2 = 13.7121f,
                            y2 = 2.0256f,
                            x3 = 13.5223f,
                            y3 = 2.0f,
                        )
                        // Top edge at y 2.0, the topmost point of the vector, running back left to
                        // x 3.0313, the x the subpath started at.
                        horizontalLineTo(3.0313f)
                        curveTo(
                            x1 = 2.8416f,
                            y1 = 2.0256f,
                            x2 = 2.6655f,
                            y2 = 2.1128f,
                            x3 = 2.5302f,
                            y3 = 2.2482f,
                        )
                        curveTo(
                            x1 = 2.3948f,
                            y1 = 2.3836f,
                            x2 = 2.3076f,
                            y2 = 2.5596f,
                            x3 = 2.282f,
                            y3 = 2.7494f,
                        )
                        verticalLineTo(6.9957f)
                        curveTo(
                            x1 = 2.3076f,
                            y1 = 7.1854f,
                            x2 = 2.3948f,
                            y2 = 7.3615f,
                            x3 = 2.5302f,
                            y3 = 7.4969f,
                        )
                        curveTo(
                            x1 = 2.6655f,
                            y1 = 7.6322f,
                            x2 = 2.8416f,
                            y2 = 7.7194f,
                            x3 = 3.0313f,
                            y3 = 7.7451f,
                        )
                        // close() joins the last curve's end to the start point (3.0313, 7.7451),
                        // which it already equals, so it adds no visible edge and only ends the
                        // subpath.
                        close()
                        // Inner bar from x 4.7798 to 11.7738 and y 3.9983 to 4.9974, about 6.99 by
                        // 1.0 units, lying wholly inside the rectangle. It is traced right along
                        // its top and then down, clockwise on screen, the opposite turn to the
                        // outer contour. Under NonZero the two windings cancel inside it, so it
                        // shows as a hole; tracing it in the same direction as the rectangle would
                        // fill it solid.
                        moveTo(x = 4.7798f, y = 3.9983f)
                        horizontalLineTo(11.7738f)
                        verticalLineTo(4.9974f)
                        horizontalLineTo(4.7798f)
                        verticalLineTo(3.9983f)
                        close()
                        // Third subpath: a single outline that takes in the right-hand shapes and
                        // the lower body. It starts on the outer right edge of a curved band and
                        // first climbs to (20.1417, 14.4893).
                        moveTo(x = 21.0159f, y = 16.3627f)
                        curveTo(
                            x1 = 20.5202f,
                            y1 = 15.8556f,
                            x2 = 20.2119f,
                            y2 = 15.1949f,
                            x3 = 20.1417f,
                            y3 = 14.4893f,
                        )
                        curveTo(
                            x1 = 20.2062f,
                            y1 = 14.4196f,
                            x2 = 20.2495f,
                            y2 = 14.3329f,
                            x3 = 20.2666f,
                            y3 = 14.2395f,
                        )
                        // Vertical edge at x 20.2666 up to y 11.2421, then a step out to 20.3914
                        // and a 45-degree line to (20.6412, 10.9923), changing both axes by
                        // 0.2498.
                        verticalLineTo(11.2421f)
                        horizontalLineTo(20.3914f)
                        lineTo(20.6412f, 10.9923f)
                        verticalLineTo(8.2446f)
                        // Corner up and left from (20.6412, 8.2446) to (20.2666, 7.87), an offset
                        // of 0.3746 in each axis; x 20.6412 is the rightmost point of this upper
                        // part.
                        curveTo(
                            x1 = 20.6412f,
                            y1 = 8.1198f,
                            x2 = 20.5163f,
                            y2 = 7.9949f,
                            x3 = 20.2666f,
                            y3 = 7.87f,
                        )
                        horizontalLineTo(20.0168f)
                        curveTo(
                            x1 = 20.0089f,
                            y1 = 7.7737f,
                            x2 = 19.9641f,
                            y2 = 7.6842f,
                            x3 = 19.8919f,
                            y3 = 7.6202f,
                        )
                        // These two curves climb from (19.8919, 7.6202) to (17.7687, 3.8734),
                        // forming the outer edge of an arm whose top, y 3.8734, is the highest
                        // point of this subpath.
                        curveTo(
                            x1 = 19.8085f,
                            y1 = 6.8849f,
                            x2 = 19.5775f,
                            y2 = 6.174f,
                            x3 = 19.2126f,
                            y3 = 5.5301f,
                        )
                        curveTo(
                            x1 = 18.8478f,
                            y1 = 4.8863f,
                            x2 = 18.3566f,
                            y2 = 4.3228f,
                            x3 = 17.7687f,
                            y3 = 3.8734f,
                        )
                        // Short flat top of the arm back to x 17.5189, then a line down-left to
                        // (17.1442, 4.373), where the arm's inner edge begins.
                        horizontalLineTo(17.5189f)
                        lineTo(17.1442f, 4.373f)
                        // The arm's inner edge curves back down to (18.5181, 6.9957); near its
                        // foot the arm is about 1.37 units across, measured from this edge to the
                        // outer edge's x of 19.8919.
                        curveTo(
                            x1 = 17.9112f,
                            y1 = 5.0469f,
                            x2 = 18.4008f,
                            y2 = 5.9815f,
                            x3 = 18.5181f,
                            y3 = 6.9957f,
                        )
                        verticalLineTo(7.87f)
                        // Straight segments step down and left to (16.3949, 8.994), the top-left
                        // of a column whose left side sits at x 16.27.
                        lineTo(18.1434f, 8.2446f)
                        lineTo(17.0193f, 8.7442f)
                        lineTo(16.3949f, 8.994f)
                        curveTo(
                            x1 = 16.27f,
                            y1 = 9.1189f,
                            x2 = 16.27f,
                            y2 = 9.3687f,
                            x3 = 16.27f,
                            y3 = 10.118f,
                        )
                        verticalLineTo(10.7425f)
                        // Small corner at the column's lower-left, from (16.27, 10.7425) to
                        // (16.5198, 10.9923), a radius of about 0.25.
                        curveTo(
                            x1 = 16.27f,
                            y1 = 10.8087f,
                            x2 = 16.2963f,
                            y2 = 10.8723f,
                            x3 = 16.3431f,
                            y3 = 10.9191f,
                        )
                        curveTo(
                            x1 = 16.39f,
                            y1 = 10.966f,
                            x2 = 16.4535f,
                            y2 = 10.9923f,
                            x3 = 16.5198f,
                            y3 = 10.9923f,
                        )
                        // The left edge steps in to x 16.6447 and runs down to 13.4901. A slanted
                        // line to (18.8927, 13.9897) then forms the column's lower edge, dropping
                        // 0.4996 over 2.1231 units of x.
                        horizontalLineTo(16.6447f)
                        verticalLineTo(13.4901f)
                        horizontalLineTo(16.7696f)
                        lineTo(18.8927f, 13.9897f)
                        // The left side drops from x 19.0176 to y 14.4893, while the right side
                        // reached 14.2395 at x 20.2666. This leaves an opening 1.249 units wide
                        // where the curved band below begins.
                        horizontalLineTo(19.0176f)
                        verticalLineTo(14.4893f)
                        curveTo(
                            x1 = 19.0119f,
                            y1 = 14.557f,
                            x2 = 19.02f,
                            y2 = 14.6251f,
                            x3 = 19.0415f,
                            y3 = 14.6895f,
                        )
                        curveTo(
                            x1 = 19.063f,
                            y1 = 14.7539f,
                            x2 = 19.0973f,
                            y2 = 14.8133f,
                            x3 = 19.1425f,
                            y3 = 14.864f,
                        )
                        // Inner edge of the curved band. It bulges right to about (20.6477,
                        // 18.3229), turns along the bottom through (18.6429, 20.609) and comes
                        // back up the left to (16.7696, 18.9854).
                        curveTo(
                            x1 = 19.2223f,
                            y1 = 15.702f,
                            x2 = 19.5731f,
                            y2 = 16.4912f,
                            x3 = 20.1417f,
                            y3 = 17.112f,
                        )
                        curveTo(
                            x1 = 20.427f,
                            y1 = 17.4563f,
                            x2 = 20.6032f,
                            y2 = 17.8779f,
                            x3 = 20.6477f,
                            y3 = 18.3229f,
                        )
                        curveTo(
                            x1 = 20.6922f,
                            y1 = 18.7678f,
                            x2 = 20.603f,
                            y2 = 19.2159f,
                            x3 = 20.3914f,
                            y3 = 19.6099f,
                        )
                        curveTo(
                            x1 = 20.2761f,
                            y1 = 19.9638f,
                            x2 = 20.0332f,
                            y2 = 20.2622f,
                            x3 = 19.71f,
                            y3 = 20.4469f,
                        )
                        curveTo(
                            x1 = 19.3868f,
                            y1 = 20.6316f,
                            x2 = 19.0064f,
                            y2 = 20.6894f,
                            x3 = 18.6429f,
                            y3 = 20.609f,
                        )
                        curveTo(
                            x1 = 18.2114f,
                            y1 = 20.5374f,
                            x2 = 17.808f,
                            y2 = 20.3479f,
                            x3 = 17.4774f,
                            y3 = 20.0613f,
                        )
                        curveTo(
                            x1 = 17.1468f,
                            y1 = 19.7748f,
                            x2 = 16.9018f,
                            y2 = 19.4025f,
                            x3 = 16.7696f,
                            y3 = 18.9854f,
                        )
                        // A straight segment and a curve carry the band's inner edge up-left until
                        // it meets the body's right side at (14.3966, 14.7391).
                        lineTo(16.5198f, 18.2361f)
                        curveTo(
                            x1 = 16.1172f,
                            y1 = 16.9105f,
                            x2 = 15.3869f,
                            y2 = 15.7078f,
                            x3 = 14.3966f,
                            y3 = 14.7391f,
                        )
                        // The body's upper right edge, at x 14.3966, runs up to 10.2429. The lower
                        // right edge later in the outline sits at x 14.1468, 0.2498 further left.
                        verticalLineTo(10.2429f)
                        curveTo(
                            x1 = 14.371f,
                            y1 = 10.0532f,
                            x2 = 14.2838f,
                            y2 = 9.8771f,
                            x3 = 14.1484f,
                            y3 = 9.7418f,
                        )
                        curveTo(
                            x1 = 14.013f,
                            y1 = 9.6064f,
                            x2 = 13.837f,
                            y2 = 9.5192f,
                            x3 = 13.6472f,
                            y3 = 9.4936f,
                        )
                        // Body top edge at y 9.4936, whose corners also have a radius of about
                        // 0.75. The gap down from the upper rectangle's bottom at 7.7451 is about
                        // 1.75 units.
                        horizontalLineTo(3.0313f)
                        curveTo(
                            x1 = 2.8416f,
                            y1 = 9.5192f,
                            x2 = 2.6655f,
                            y2 = 9.6064f,
                            x3 = 2.5302f,
                            y3 = 9.7418f,
                        )
                        curveTo(
                            x1 = 2.3948f,
                            y1 = 9.8771f,
                            x2 = 2.3076f,
                            y2 = 10.0532f,
                            x3 = 2.282f,
                            y3 = 10.2429f,
                        )
                        // Left edge at x 2.282 down to 21.2335; the body spans y 9.4936..21.9829,
                        // about 12.49 units tall.
                        verticalLineTo(21.2335f)
                        curveTo(
                            x1 = 2.3076f,
                            y1 = 21.4232f,
                            x2 = 2.3948f,
                            y2 = 21.5993f,
                            x3 = 2.5302f,
                            y3 = 21.7347f,
                        )
                        curveTo(
                            x1 = 2.6655f,
                            y1 = 21.87f,
                            x2 = 2.8416f,
                            y2 = 21.9572f,
                            x3 = 3.0313f,
                            y3 = 21.9829f,
                        )
                        // Bottom edge at y 21.9829 to x 13.3974, then the lower-right corner up to
                        // (14.1468, 21.2335).
                        horizontalLineTo(13.3974f)
                        curveTo(
                            x1 = 13.5872f,
                            y1 = 21.9572f,
                            x2 = 13.7632f,
                            y2 = 21.87f,
                            x3 = 13.8986f,
                            y3 = 21.7347f,
                        )
                        curveTo(
                            x1 = 14.034f,
                            y1 = 21.5993f,
                            x2 = 14.1212f,
                            y2 = 21.4232f,
                            x3 = 14.1468f,
                            y3 = 21.2335f,
                        )
                        // The lower right edge rises only to y 16.8623 before the outline leaves
                        // along the band's outer edge. Between y 14.7391 and 16.8623 the body has
                        // no right edge, so body and band fill as one region.
                        verticalLineTo(16.8623f)
                        curveTo(
                            x1 = 14.5865f,
                            y1 = 17.4237f,
                            x2 = 14.9246f,
                            y2 = 18.0577f,
                            x3 = 15.1459f,
                            y3 = 18.7356f,
                        )
                        lineTo(15.3957f, 19.485f)
                        curveTo(
                            x1 = 15.5748f,
                            y1 = 20.1607f,
                            x2 = 15.9595f,
                            y2 = 20.764f,
                            x3 = 16.4965f,
                            y3 = 21.2115f,
                        )
                        // The outer edge passes (18.3932, 21.9829), level with the body's bottom
                        // edge. The band there is about 1.37 units thick, since the inner edge's
                        // bottom was at y 20.609.
                        curveTo(
                            x1 = 17.0335f,
                            y1 = 21.659f,
                            x2 = 17.6963f,
                            y2 = 21.9285f,
                            x3 = 18.3932f,
                            y3 = 21.9829f,
                        )
                        curveTo(
                            x1 = 18.998f,
                            y1 = 22.0507f,
                            x2 = 19.6083f,
                            y2 = 21.9158f,
                            x3 = 20.1282f,
                            y3 = 21.5994f,
                        )
                        curveTo(
                            x1 = 20.6481f,
                            y1 = 21.2829f,
                            x2 = 21.0482f,
                            y2 = 20.8028f,
                            x3 = 21.2657f,
                            y3 = 20.2344f,
                        )
                        curveTo(
                            x1 = 21.6002f,
                            y1 = 19.6554f,
                            x2 = 21.7551f,
                            y2 = 18.9901f,
                            x3 = 21.7106f,
                            y3 = 18.323f,
                        )
                        // The last curve ends at (21.0159, 16.4876), 0.1249 below where the
                        // subpath began. No close() follows, so the fill's implicit closing edge
                        // is a short vertical line joining the two points.
                        curveTo(
                            x1 = 21.6661f,
                            y1 = 17.6558f,
                            x2 = 21.4243f,
                            y2 = 17.017f,
                            x3 = 21.0159f,
                            y3 = 16.4876f,
                        )
                    }
                }
                .build()

        // Returns the vector just stored; the assignment above has made the field non-null, and !!
        // only satisfies the compiler.
        return mapPoiGasStationVector!!
    }

/**
 * Cache for MapPoiGasStation: null until the getter first runs, then the built vector. It is
 * private to this file, so only that getter assigns it.
 */
private var mapPoiGasStationVector: ImageVector? = null
