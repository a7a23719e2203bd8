/*
 * On the first read of FeaturesGroup.MapPoiBankYen, builds a 24-by-24 black vector icon from one
 * straight-edged contour and caches it in mapPoiBankYen for later reads. No autoMirror is set, so
 * the icon keeps its orientation in right-to-left layouts.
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

@Suppress("UnusedReceiverParameter")
val FeaturesGroup.MapPoiBankYen: ImageVector
    get() {
        val current = mapPoiBankYen
        if (current != null) {
            return current
        }
        return ImageVector.Builder(
            name = "MapPoiBankYen",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Each x has a mirror partner about x 12, for example 21.375 and 2.625 (12 ± 9.375)
            // and 14.75 and 9.25 (12 ± 2.75), so the shape is symmetric left to right.
            moveTo(21.375f, 16.375f)
            horizontalLineTo(14.75f)
            verticalLineTo(22.0f)
            horizontalLineTo(9.25f)
            verticalLineTo(16.375f)
            horizontalLineTo(2.625f)
            // There are two bars, at y 13.875 to 16.375 and y 9.25 to 11.75, each 2.5 tall, and
            // both extend 9.375 on either side of center.
            verticalLineTo(13.875f)
            horizontalLineTo(9.25f)
            verticalLineTo(13.0f)
            lineTo(8.5f, 11.75f)
            horizontalLineTo(2.625f)
            verticalLineTo(9.25f)
            horizontalLineTo(6.875f)
            // The two diagonals meet at (12, 8.125), the lowest point of the notch between the
            // arms along the top edge.
            lineTo(2.0f, 2.0f)
            horizontalLineTo(7.75f)
            lineTo(12.0f, 8.125f)
            lineTo(16.25f, 2.0f)
            horizontalLineTo(22.0f)
            lineTo(17.125f, 9.25f)
            horizontalLineTo(21.375f)
            verticalLineTo(11.75f)
            horizontalLineTo(15.5f)
            lineTo(14.75f, 13.0f)
            verticalLineTo(13.875f)
            horizontalLineTo(21.375f)
            verticalLineTo(16.375f)
            close()
        }.build().also { mapPoiBankYen = it }
    }

/**
 * File-private cache for the built yen icon.
 */
private var mapPoiBankYen: ImageVector? = null
