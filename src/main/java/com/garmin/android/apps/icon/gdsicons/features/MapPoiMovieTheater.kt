/*
 * Lazily builds a 24 by 24 dp black vector icon from three filled paths: two rings and one
 * polygonal body below and between them. The FeaturesGroup extension getter returns the
 * ImageVector in the private field when it is set; otherwise it builds, stores and returns it, so
 * later reads reuse one instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built icon; starts null and is assigned only by the getter below.
 */
@Suppress("UnusedReceiverParameter", "ObjectPropertyName")
private var _mapPoiMovieTheater: ImageVector? = null

public val FeaturesGroup.`MapPoiMovieTheater`: ImageVector
    get() {
        if (_mapPoiMovieTheater != null) {
            return _mapPoiMovieTheater!!
        }
        // Paths are drawn in the order added, and each path carries its own fill type, which is
        // why the rings and the body are separate paths.
        _mapPoiMovieTheater = Builder(name = "MapPoiMovieTheater", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror =
                true).apply {
            // EvenOdd makes the inner loop a hole whatever its direction: the outer loop is
            // centred on (14.875, 5.75) with radius 3.75 (y runs 2.0 to 9.5), the inner one has
            // the same centre and radius 1.25 (y 4.5 to 7.0), leaving a ring 2.5 wide.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
                // Each loop is built from cubic segments and ends back at its start point before
                // close().
                moveTo(14.875f, 2.0f)
                curveTo(14.1333f, 2.0f, 13.4083f, 2.2199f, 12.7916f, 2.632f)
                curveTo(12.1749f, 3.044f, 11.6943f, 3.6297f, 11.4105f, 4.3149f)
                curveTo(11.1266f, 5.0002f, 11.0524f, 5.7542f, 11.1971f, 6.4816f)
                curveTo(11.3418f, 7.209f, 11.6989f, 7.8772f, 12.2234f, 8.4017f)
                curveTo(12.7478f, 8.9261f, 13.416f, 9.2832f, 14.1434f, 9.4279f)
                curveTo(14.8708f, 9.5726f, 15.6248f, 9.4984f, 16.3101f, 9.2146f)
                curveTo(16.9953f, 8.9307f, 17.581f, 8.4501f, 17.993f, 7.8334f)
                curveTo(18.4051f, 7.2167f, 18.625f, 6.4917f, 18.625f, 5.75f)
                curveTo(18.625f, 4.7554f, 18.2299f, 3.8016f, 17.5267f, 3.0984f)
                curveTo(16.8234f, 2.3951f, 15.8696f, 2.0f, 14.875f, 2.0f)
                close()
                moveTo(14.875f, 7.0f)
                curveTo(14.6278f, 7.0f, 14.3861f, 6.9267f, 14.1805f, 6.7893f)
                curveTo(13.975f, 6.652f, 13.8148f, 6.4568f, 13.7202f, 6.2284f)
                curveTo(13.6255f, 5.9999f, 13.6008f, 5.7486f, 13.649f, 5.5061f)
                curveTo(13.6973f, 5.2637f, 13.8163f, 5.0409f, 13.9911f, 4.8661f)
                curveTo(14.1659f, 4.6913f, 14.3887f, 4.5722f, 14.6311f, 4.524f)
                curveTo(14.8736f, 4.4758f, 15.125f, 4.5005f, 15.3534f, 4.5951f)
                curveTo(15.5818f, 4.6898f, 15.777f, 4.85f, 15.9143f, 5.0555f)
                curveTo(16.0517f, 5.2611f, 16.125f, 5.5028f, 16.125f, 5.75f)
                curveTo(16.125f, 6.0815f, 15.9933f, 6.3995f, 15.7589f, 6.6339f)
                curveTo(15.5245f, 6.8683f, 15.2065f, 7.0f, 14.875f, 7.0f)
                close()
            }
            // The body is one closed polygon; its two horizontalLineTo steps at y 22 form flat
            // feet, each 1.25 wide (7.375 to 8.625 and 14.875 to 16.125).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // From (17.5, 14.0) the edge goes out to x 21.625 and back in to (16.875, 9.875),
                // giving the wedge on the right before the long top edge to (5.75, 11.5).
                moveTo(17.5f, 14.0f)
                lineTo(21.625f, 15.875f)
                lineTo(20.625f, 9.25f)
                lineTo(17.25f, 12.125f)
                lineTo(16.875f, 9.875f)
                lineTo(5.75f, 11.5f)
                lineTo(6.75f, 18.125f)
                lineTo(8.625f, 17.75f)
                lineTo(7.375f, 22.0f)
                horizontalLineTo(8.625f)
                lineTo(9.875f, 17.625f)
                lineTo(13.5f, 17.125f)
                lineTo(14.875f, 22.0f)
                horizontalLineTo(16.125f)
                lineTo(14.625f, 16.875f)
                lineTo(17.875f, 16.375f)
                lineTo(17.5f, 14.0f)
                close()
            }
            // Second ring with the same radii, outer 3.75 and inner 1.25, around (6.125, 7.0), so
            // its top at y 3.25 sits 1.25 lower than the first ring's top.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(4.0416f, 3.882f)
                curveTo(4.6583f, 3.4699f, 5.3833f, 3.25f, 6.125f, 3.25f)
                curveTo(7.1196f, 3.25f, 8.0734f, 3.6451f, 8.7767f, 4.3484f)
                curveTo(9.4799f, 5.0516f, 9.875f, 6.0054f, 9.875f, 7.0f)
                curveTo(9.875f, 7.7417f, 9.6551f, 8.4667f, 9.243f, 9.0834f)
                curveTo(8.831f, 9.7001f, 8.2453f, 10.1807f, 7.5601f, 10.4646f)
                curveTo(6.8748f, 10.7484f, 6.1208f, 10.8226f, 5.3934f, 10.678f)
                curveTo(4.666f, 10.5333f, 3.9978f, 10.1761f, 3.4734f, 9.6517f)
                curveTo(2.9489f, 9.1272f, 2.5917f, 8.459f, 2.4471f, 7.7316f)
                curveTo(2.3024f, 7.0042f, 2.3766f, 6.2502f, 2.6604f, 5.5649f)
                curveTo(2.9443f, 4.8797f, 3.4249f, 4.2941f, 4.0416f, 3.882f)
                close()
                // This inner loop starts at (5.4305, 8.0393) rather than on an axis point; under
                // EvenOdd only the closed outline matters, not the start point or direction.
                moveTo(5.4305f, 8.0393f)
                curveTo(5.6361f, 8.1767f, 5.8778f, 8.25f, 6.125f, 8.25f)
                curveTo(6.4565f, 8.25f, 6.7745f, 8.1183f, 7.0089f, 7.8839f)
                curveTo(7.2433f, 7.6495f, 7.375f, 7.3315f, 7.375f, 7.0f)
                curveTo(7.375f, 6.7528f, 7.3017f, 6.5111f, 7.1643f, 6.3055f)
                curveTo(7.027f, 6.1f, 6.8318f, 5.9398f, 6.6034f, 5.8451f)
                curveTo(6.3749f, 5.7505f, 6.1236f, 5.7258f, 5.8811f, 5.774f)
                curveTo(5.6387f, 5.8222f, 5.4159f, 5.9413f, 5.2411f, 6.1161f)
                curveTo(5.0663f, 6.2909f, 4.9472f, 6.5137f, 4.899f, 6.7561f)
                curveTo(4.8508f, 6.9986f, 4.8755f, 7.2499f, 4.9701f, 7.4784f)
                curveTo(5.0648f, 7.7068f, 5.225f, 7.902f, 5.4305f, 8.0393f)
                close()
            }
        }
        .build()
        // Returns the instance stored above; the double bang is there because a mutable top-level
        // property is not smart-cast.
        return _mapPoiMovieTheater!!
    }
