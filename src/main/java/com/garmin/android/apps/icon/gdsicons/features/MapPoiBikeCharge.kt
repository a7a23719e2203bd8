/*
 * Builds a 24-by-24 vector icon as an extension property on FeaturesGroup and keeps it in a
 * private file-level variable, so the Builder runs only on the first read. One filled path holds
 * two subpaths: an outline of straight edges, a stepped upper-right edge and rounded arcs, and a
 * zigzag polygon inside its rectangular body.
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

val FeaturesGroup.MapPoiBikeCharge: ImageVector
    get() {
        // Once built, the stored vector is returned without running the Builder again.
        _mapPoiBikeCharge?.let {
            return it
        }

        // autoMirror = true lets the icon flip horizontally in right-to-left layouts, and the
        // 24-unit viewport maps one unit to one dp at the default size.
        _mapPoiBikeCharge = Builder(
            name = "MapPoiBikeCharge",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Only the fill is painted: stroke is null, so the width, cap, join and miter settings
            // have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(20.3739f, 6.6125f)
                lineTo(19.7489f, 5.9875f)
                lineTo(19.2489f, 6.4875f)
                lineTo(17.6239f, 4.7375f)
                lineTo(16.7489f, 5.6125f)
                lineTo(18.3739f, 7.2375f)
                lineTo(17.2489f, 8.3625f)
                lineTo(15.4989f, 6.7375f)
                lineTo(14.6239f, 7.6125f)
                lineTo(16.2489f, 9.2375f)
                lineTo(15.6239f, 9.8625f)
                curveTo(15.8581f, 10.3217f, 16.4667f, 10.8433f, 16.9088f, 11.1086f)
                curveTo(17.3508f, 11.3738f, 17.8585f, 11.5094f, 18.3739f, 11.5f)
                lineTo(19.4989f, 11.25f)
                verticalLineTo(19.25f)
                // These four curves draw a half circle of radius 1.125 around (18.3739, 19.25),
                // from x 19.4989 down to y 20.375 and up to x 17.2489, using two cubic segments
                // per quarter.
                curveTo(19.4989f, 19.5484f, 19.3804f, 19.8345f, 19.1694f, 20.0455f)
                curveTo(18.9584f, 20.2565f, 18.6723f, 20.375f, 18.3739f, 20.375f)
                curveTo(18.0755f, 20.375f, 17.7894f, 20.2565f, 17.5784f, 20.0455f)
                curveTo(17.3674f, 19.8345f, 17.2489f, 19.5484f, 17.2489f, 19.25f)
                verticalLineTo(14.25f)
                curveTo(17.2489f, 13.9545f, 17.1907f, 13.6619f, 17.0776f, 13.389f)
                curveTo(16.9646f, 13.116f, 16.7988f, 12.8679f, 16.5899f, 12.659f)
                curveTo(16.381f, 12.4501f, 16.1329f, 12.2843f, 15.8599f, 12.1713f)
                curveTo(15.587f, 12.0582f, 15.2944f, 12.0f, 14.9989f, 12.0f)
                horizontalLineTo(13.8739f)
                verticalLineTo(4.25f)
                curveTo(13.8748f, 3.6743f, 13.655f, 3.1202f, 13.2597f, 2.7016f)
                curveTo(12.8644f, 2.2831f, 12.3237f, 2.032f, 11.7489f, 2.0f)
                horizontalLineTo(4.9989f)
                curveTo(4.4241f, 2.032f, 3.8834f, 2.2831f, 3.4881f, 2.7016f)
                curveTo(3.0928f, 3.1202f, 2.873f, 3.6743f, 2.8739f, 4.25f)
                verticalLineTo(22.0f)
                horizontalLineTo(13.9989f)
                verticalLineTo(13.625f)
                horizontalLineTo(15.6239f)
                verticalLineTo(19.125f)
                // The outer half circle has radius 2.75 around (18.3739, 19.125), because 15.6239
                // + 2.75 = 18.3739, and it reaches down to y 21.875.
                curveTo(15.6239f, 19.8543f, 15.9136f, 20.5538f, 16.4294f, 21.0695f)
                curveTo(16.9451f, 21.5853f, 17.6446f, 21.875f, 18.3739f, 21.875f)
                curveTo(19.1032f, 21.875f, 19.8027f, 21.5853f, 20.3184f, 21.0695f)
                curveTo(20.8342f, 20.5538f, 21.1239f, 19.8543f, 21.1239f, 19.125f)
                verticalLineTo(8.625f)
                curveTo(21.1386f, 8.2585f, 21.0798f, 7.8927f, 20.951f, 7.5492f)
                curveTo(20.8222f, 7.2057f, 20.626f, 6.8915f, 20.3739f, 6.625f)
                // This 0.0125 step ends exactly at the start point (20.3739, 6.6125), so close()
                // adds no visible edge.
                verticalLineTo(6.6125f)
                close()
                // This polygon lies inside the body that spans x 2.87 to 13.87. Under NonZero it
                // shows as a cut-out only if its winding runs opposite to the outline's.
                moveTo(7.2489f, 18.625f)
                verticalLineTo(13.625f)
                horizontalLineTo(4.9989f)
                lineTo(9.4989f, 5.375f)
                verticalLineTo(10.875f)
                horizontalLineTo(11.7489f)
                lineTo(7.2489f, 18.625f)
                close()
            }
        }.build()

        // A mutable top-level property cannot be smart-cast, so !! is needed, and the property is
        // non-null here because it was just assigned.
        return _mapPoiBikeCharge!!
    }

/**
 * Null until the first read of MapPoiBikeCharge.
 */
private var _mapPoiBikeCharge: ImageVector? = null
