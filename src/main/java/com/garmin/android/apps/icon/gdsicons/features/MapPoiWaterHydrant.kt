/*
 * Lazily builds and caches a 24 by 24 hydrant-shaped icon as an extension property on
 * FeaturesGroup, using a null check on a file-level variable before building. Two NonZero paths
 * are layered. The first is the body outline with a circular hole of radius 3.75. The second fills
 * a disc of radius 2.5 back into that hole with a diamond cut from its middle. Each hole comes
 * from tracing the inner subpath opposite to its outer one, and the result is a transparent ring
 * 1.25 units wide around a filled disc.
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

internal var _mapPoiWaterHydrant: ImageVector? = null

public val FeaturesGroup.MapPoiWaterHydrant: ImageVector
    get() {
        if (_mapPoiWaterHydrant != null) return _mapPoiWaterHydrant!!

        _mapPoiWaterHydrant = ImageVector.Builder(
            name = "MapPoiWaterHydrant", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // NonZero fills wherever the winding number is non-zero. The outline runs
            // counterclockwise on screen (up the right, across the top, down the left), while the
            // circle below runs clockwise, so inside the circle the windings cancel to zero.
            // Reversing either subpath would fill the hole.
            path(fill = SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Outer
                moveTo(18.25f, 9.5f)
                curveTo(18.25f, 9.1685f, 18.1183f, 8.8505f, 17.8839f, 8.6161f)
                curveTo(17.6495f, 8.3817f, 17.3315f, 8.25f, 17.0f, 8.25f)
                horizontalLineTo(15.75f)
                verticalLineTo(7.0f)
                curveTo(15.7427f, 6.2306f, 15.4989f, 5.4821f, 15.0517f, 4.8559f)
                curveTo(14.6044f, 4.2298f, 13.9754f, 3.7564f, 13.25f, 3.5f)
                verticalLineTo(2.0f)
                horizontalLineTo(10.75f)
                verticalLineTo(3.5f)
                curveTo(10.0246f, 3.7564f, 9.3956f, 4.2298f, 8.9483f, 4.8559f)
                curveTo(8.5011f, 5.4821f, 8.2573f, 6.2306f, 8.25f, 7.0f)
                verticalLineTo(8.25f)
                horizontalLineTo(7.0f)
                curveTo(6.6685f, 8.25f, 6.3505f, 8.3817f, 6.1161f, 8.6161f)
                curveTo(5.8817f, 8.8505f, 5.75f, 9.1685f, 5.75f, 9.5f)
                // The side nozzles are 1.25-unit stubs spanning y 9.5 to 12. The left one runs
                // from x 5.75 out to 4.5, and the right one from 18.25 out to 19.5.
                horizontalLineTo(4.5f)
                verticalLineTo(12.0f)
                horizontalLineTo(5.75f)
                curveTo(5.75f, 12.3315f, 5.8817f, 12.6495f, 6.1161f, 12.8839f)
                curveTo(6.3505f, 13.1183f, 6.6685f, 13.25f, 7.0f, 13.25f)
                horizontalLineTo(8.25f)
                verticalLineTo(19.5f)
                // The base widens to x 5.75 to 18.25 for y 19.5 to 22, while the column above it
                // spans x 8.25 to 15.75.
                horizontalLineTo(5.75f)
                verticalLineTo(22.0f)
                horizontalLineTo(18.25f)
                verticalLineTo(19.5f)
                horizontalLineTo(15.75f)
                verticalLineTo(13.25f)
                horizontalLineTo(17.0f)
                curveTo(17.3315f, 13.25f, 17.6495f, 13.1183f, 17.8839f, 12.8839f)
                curveTo(18.1183f, 12.6495f, 18.25f, 12.3315f, 18.25f, 12.0f)
                horizontalLineTo(19.5f)
                verticalLineTo(9.5f)
                horizontalLineTo(18.25f)
                close()

                // Circle center
                moveTo(12.0f, 14.5f)
                curveTo(11.2583f, 14.5f, 10.5333f, 14.2801f, 9.9166f, 13.868f)
                curveTo(9.2999f, 13.456f, 8.8193f, 12.8703f, 8.5354f, 12.1851f)
                curveTo(8.2516f, 11.4998f, 8.1774f, 10.7458f, 8.3221f, 10.0184f)
                curveTo(8.4668f, 9.291f, 8.8239f, 8.6228f, 9.3483f, 8.0983f)
                curveTo(9.8728f, 7.5739f, 10.541f, 7.2168f, 11.2684f, 7.0721f)
                curveTo(11.9958f, 6.9274f, 12.7498f, 7.0016f, 13.4351f, 7.2854f)
                curveTo(14.1203f, 7.5693f, 14.706f, 8.0499f, 15.118f, 8.6666f)
                curveTo(15.5301f, 9.2833f, 15.75f, 10.0083f, 15.75f, 10.75f)
                curveTo(15.75f, 11.7446f, 15.3549f, 12.6984f, 14.6517f, 13.4017f)
                curveTo(13.9484f, 14.1049f, 12.9946f, 14.5f, 12.0f, 14.5f)
                close()
            }
            // The second path, drawn over the first, is a disc of radius 2.5 around the same
            // centre (top y 8.25, right edge x 14.5). The band between radius 2.5 and 3.75
            // therefore stays transparent.
            path(fill = SolidColor(Color.Black), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(12.0f, 8.25f)
                curveTo(11.5056f, 8.25f, 11.0222f, 8.3966f, 10.6111f, 8.6713f)
                curveTo(10.2f, 8.946f, 9.8795f, 9.3365f, 9.6903f, 9.7933f)
                curveTo(9.5011f, 10.2501f, 9.4516f, 10.7528f, 9.548f, 11.2377f)
                curveTo(9.6445f, 11.7227f, 9.8826f, 12.1681f, 10.2322f, 12.5178f)
                curveTo(10.5819f, 12.8674f, 11.0273f, 13.1055f, 11.5123f, 13.202f)
                curveTo(11.9972f, 13.2984f, 12.4999f, 13.2489f, 12.9567f, 13.0597f)
                curveTo(13.4135f, 12.8705f, 13.804f, 12.55f, 14.0787f, 12.1389f)
                curveTo(14.3534f, 11.7278f, 14.5f, 11.2445f, 14.5f, 10.75f)
                curveTo(14.5f, 10.087f, 14.2366f, 9.4511f, 13.7678f, 8.9822f)
                curveTo(13.2989f, 8.5134f, 12.6631f, 8.25f, 12.0f, 8.25f)
                close()
                // The diamond has a half-diagonal of 1.75, spanning x 10.25 to 13.75 and y 9 to
                // 12.5. It is traced clockwise against the disc's counterclockwise outline, so
                // NonZero leaves it unfilled.
                moveTo(12.0f, 12.5f)
                lineTo(10.25f, 10.75f)
                lineTo(12.0f, 9.0f)
                lineTo(13.75f, 10.75f)
                lineTo(12.0f, 12.5f)
                close()
            }
        }.build()

        // The value is non-null here because it was assigned just above.
        return _mapPoiWaterHydrant!!
    }
