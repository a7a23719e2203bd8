/*
 * Builds a 24 by 24 vector icon named MapPoiAnimalsTracks from five separately filled black shapes
 * and exposes it as an extension property on FeaturesGroup. The first read of the property builds
 * the ImageVector and stores it in a file-private variable. Every later read returns that same
 * stored instance, so the path data below is turned into an ImageVector only once per process.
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
 * Holds the built icon. It stays null until the getter first runs, and it is only ever assigned in
 * that getter.
 */
private var _mapPoiAnimalsTracks: ImageVector? = null

public val FeaturesGroup.mapPoiAnimalsTracks: ImageVector
    get() {
        // Once the icon has been built, this returns the stored instance instead of building a new
        // one.
        if (_mapPoiAnimalsTracks != null) {
            return _mapPoiAnimalsTracks!!
        }
        // The 24-unit viewport maps onto 24dp, so one path unit is 1dp at the default size. Drawn
        // at 48dp, each unit becomes 2dp. Because autoMirror is true, the icon is flipped
        // horizontally when the layout direction is right to left.
        _mapPoiAnimalsTracks = Builder(
            name = "MapPoiAnimalsTracks",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Every path in this icon uses these same settings: an opaque black fill (alpha FF)
            // and no stroke. With stroke set to null, the stroke width, cap, join and miter values
            // have no visible effect. NonZero decides which areas count as inside where a single
            // path crosses itself.
            path(
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Each curveTo is a cubic Bézier made of two control points followed by an end
                // point, all in absolute viewport coordinates. The last curve of this shape ends
                // at (5.5879, 6.4754), the same point the shape starts from, so the close that
                // follows adds no visible edge.
                moveTo(5.5879f, 6.4754f)
                curveTo(5.6966f, 6.7112f, 5.8716f, 6.9106f, 6.0917f, 7.0499f)
                curveTo(6.3118f, 7.1891f, 6.5677f, 7.2621f, 6.8286f, 7.2602f)
                curveTo(7.1233f, 7.2935f, 7.4217f, 7.2622f, 7.703f, 7.1686f)
                curveTo(7.9842f, 7.0749f, 8.2414f, 6.9212f, 8.4564f, 6.7182f)
                curveTo(8.6714f, 6.5151f, 8.8391f, 6.2677f, 8.9476f, 5.9933f)
                curveTo(9.0561f, 5.719f, 9.1028f, 5.4243f, 9.0844f, 5.1301f)
                curveTo(8.8596f, 4.4377f, 8.7084f, 3.7237f, 8.6332f, 3.0f)
                curveTo(8.2285f, 3.0081f, 7.8319f, 3.1145f, 7.478f, 3.3099f)
                curveTo(7.1241f, 3.5053f, 6.8237f, 3.7838f, 6.603f, 4.1211f)
                curveTo(5.9263f, 4.7937f, 5.2495f, 5.4664f, 5.5879f, 6.4754f)
                close()
            }
            path(
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // This shape is the largest of the five. It spans roughly x 2.3 to 17.1 and y 8.5
                // to 21.5 across its control points.
                moveTo(5.1367f, 15.8926f)
                lineTo(6.0391f, 16.2289f)
                curveTo(6.3774f, 16.3971f, 6.7722f, 16.4251f, 7.167f, 16.4532f)
                curveTo(7.5617f, 16.4812f, 7.9565f, 16.5092f, 8.2949f, 16.6774f)
                curveTo(8.7837f, 16.9203f, 8.9194f, 17.3388f, 9.0847f, 17.8482f)
                curveTo(9.1482f, 18.044f, 9.216f, 18.2533f, 9.31f, 18.4711f)
                curveTo(9.5227f, 19.0977f, 9.8689f, 19.6713f, 10.3251f, 20.1528f)
                curveTo(11.6786f, 21.4981f, 14.8367f, 21.1618f, 15.9646f, 19.7043f)
                curveTo(17.0925f, 18.2469f, 16.5285f, 14.4352f, 15.2878f, 12.5293f)
                curveTo(14.3642f, 11.1347f, 13.0486f, 10.0405f, 11.5046f, 9.3827f)
                curveTo(9.9605f, 8.725f, 8.2561f, 8.5327f, 6.603f, 8.8297f)
                curveTo(4.3472f, 9.166f, 2.317f, 11.8567f, 3.2193f, 14.0989f)
                curveTo(3.4033f, 14.4966f, 3.6689f, 14.8516f, 3.9991f, 15.1412f)
                curveTo(4.3293f, 15.4308f, 4.7168f, 15.6486f, 5.1367f, 15.7805f)
                // This steps straight down from (5.1367, 15.7805) to (5.1367, 15.8926), which is
                // the shape's starting point. The close after it therefore draws a zero-length
                // edge.
                verticalLineTo(15.8926f)
                close()
            }
            path(
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The first curve of this shape ends at (19.7994, 16.9961). The verticalLineTo
                // right after it keeps that x value and moves only y, to 17.0137.
                moveTo(19.0149f, 16.9547f)
                curveTo(19.2759f, 17.0145f, 19.549f, 16.9961f, 19.7994f, 16.9016f)
                verticalLineTo(17.0137f)
                curveTo(20.7088f, 16.612f, 20.8035f, 15.7604f, 20.8945f, 14.9425f)
                curveTo(20.905f, 14.8475f, 20.9156f, 14.7528f, 20.9273f, 14.6594f)
                curveTo(21.0247f, 14.2683f, 21.0242f, 13.8595f, 20.9259f, 13.4686f)
                curveTo(20.8276f, 13.0777f, 20.6345f, 12.7168f, 20.3634f, 12.4172f)
                curveTo(20.0494f, 12.7293f, 19.6655f, 12.9024f, 19.2896f, 13.0719f)
                curveTo(18.9902f, 13.2068f, 18.6959f, 13.3395f, 18.4459f, 13.5383f)
                curveTo(18.2226f, 13.7196f, 18.0408f, 13.9461f, 17.9124f, 14.2027f)
                curveTo(17.784f, 14.4593f, 17.7121f, 14.7401f, 17.7015f, 15.0265f)
                curveTo(17.6908f, 15.3128f, 17.7416f, 15.5982f, 17.8505f, 15.8635f)
                curveTo(17.9594f, 16.1288f, 18.124f, 16.3681f, 18.3331f, 16.5653f)
                // This curve returns to the start point (19.0149, 16.9547), so the shape is
                // already closed before the close call.
                curveTo(18.5166f, 16.7593f, 18.7539f, 16.8948f, 19.0149f, 16.9547f)
                close()
            }
            path(
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(12.6937f, 4.2332f)
                curveTo(12.0894f, 4.2663f, 11.5052f, 4.4599f, 11.0018f, 4.7938f)
                curveTo(10.7685f, 5.0248f, 10.5952f, 5.3089f, 10.4969f, 5.6214f)
                curveTo(10.3987f, 5.9339f, 10.3784f, 6.2655f, 10.4379f, 6.5875f)
                curveTo(10.6634f, 7.4844f, 11.453f, 7.7086f, 12.2425f, 7.9328f)
                lineTo(13.1448f, 8.3813f)
                curveTo(13.3635f, 8.4319f, 13.5913f, 8.4276f, 13.8079f, 8.3689f)
                curveTo(14.0245f, 8.3102f, 14.223f, 8.1989f, 14.3855f, 8.0449f)
                curveTo(14.987f, 7.5218f, 14.8868f, 6.7993f, 14.7865f, 6.0768f)
                curveTo(14.7364f, 5.7156f, 14.6863f, 5.3543f, 14.7239f, 5.018f)
                curveTo(14.7279f, 4.5972f, 14.8042f, 4.1801f, 14.9494f, 3.7848f)
                horizontalLineTo(14.1599f)
                lineTo(13.032f, 4.1211f)
                horizontalLineTo(12.5809f)
                lineTo(12.6937f, 4.2332f)
                close()
            }
            path(
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // This shape begins with a short vertical step, from y 9.7266 down to 9.6145,
                // before its first curve.
                moveTo(19.3483f, 9.7266f)
                verticalLineTo(9.6145f)
                curveTo(19.279f, 9.0564f, 19.2414f, 8.495f, 19.2355f, 7.9328f)
                // This curve's second control point equals its end point (19.1227, 6.6996). As a
                // result, the curve arrives at that corner along the direction of its first
                // control point.
                curveTo(19.2355f, 7.8207f, 19.1227f, 6.6996f, 19.1227f, 6.6996f)
                lineTo(18.6715f, 7.0359f)
                lineTo(18.2204f, 7.2601f)
                lineTo(17.0925f, 7.7086f)
                curveTo(17.0485f, 7.7159f, 17.0031f, 7.7232f, 16.9565f, 7.7306f)
                curveTo(16.2867f, 7.8381f, 15.3786f, 7.9838f, 15.0623f, 8.7176f)
                curveTo(14.9435f, 8.9221f, 14.8809f, 9.1541f, 14.8809f, 9.3902f)
                curveTo(14.8809f, 9.6264f, 14.9435f, 9.8584f, 15.0623f, 10.0629f)
                lineTo(15.739f, 10.8477f)
                curveTo(15.8163f, 10.9437f, 15.8936f, 11.0496f, 15.9731f, 11.1586f)
                curveTo(16.358f, 11.6859f, 16.7959f, 12.2859f, 17.5436f, 12.193f)
                curveTo(17.8691f, 12.1635f, 18.1826f, 12.0564f, 18.4575f, 11.8808f)
                curveTo(18.7324f, 11.7051f, 18.9606f, 11.4661f, 19.1227f, 11.184f)
                curveTo(19.3132f, 10.7229f, 19.3906f, 10.2233f, 19.3483f, 9.7266f)
                close()
            }
        }.build()
        // The stored value was assigned just above, so the non-null assertion holds on this
        // first-build path.
        return _mapPoiAnimalsTracks!!
    }
