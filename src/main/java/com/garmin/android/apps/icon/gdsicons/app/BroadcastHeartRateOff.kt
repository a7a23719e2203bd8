/*
 * Builds a 24 by 24 vector image from one filled path holding three closed subpaths and exposes it
 * as an extension property on AppGroup. The getter reads a file-private cache field, builds the
 * ImageVector only when that field is null, stores it, and returns the stored instance, so later
 * reads share one object.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built image; it is null until the first read of the property below and is never reset
 * here.
 */
private var broadcastHeartRateOff: ImageVector? = null

val AppGroup.BroadcastHeartRateOff: ImageVector get() {
    if (broadcastHeartRateOff != null) return broadcastHeartRateOff!!
    // Viewport and default size are both 24, so at default size one path unit is one dp;
    // autoMirror is not passed, so the image is not flipped in right-to-left layouts.
    broadcastHeartRateOff = ImageVector.Builder(
        name = "BroadcastHeartRateOff",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        path(
            fill = SolidColor(Color(4278190080)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(17.95f, 3.0f)
            arcToRelative(7.9f, 7.9f, 0.0f, false, true, 1.028f, 0.566f)
            lineToRelative(-0.792f, 0.689f)
            arcTo(7.267f, 7.267f, 0.0f, false, false, 17.5f, 3.9f)
            lineToRelative(0.45f, -0.9f)
            close()
            // Relative steps add to the current point: the path reaches (2.017, 19.895), jumps to
            // (20.982, 3.406), and the final lineToRelative lands on (21.769, 4.312), one
            // thousandth short of the start, a gap that close joins.
            moveTo(21.77f, 4.312f)
            lineTo(20.793f, 5.161f)
            arcTo(8.629f, 8.629f, 0.0f, false, true, 22.0f, 7.0f)
            lineToRelative(-0.9f, 0.4f)
            arcToRelative(7.294f, 7.294f, 0.0f, false, false, -1.05f, -1.593f)
            lineToRelative(-0.765f, 0.665f)
            curveToRelative(0.323f, 0.38f, 0.598f, 0.794f, 0.815f, 1.228f)
            lineToRelative(-0.9f, 0.45f)
            arcToRelative(4.802f, 4.802f, 0.0f, false, false, -0.664f, -1.026f)
            lineToRelative(-1.272f, 1.105f)
            curveToRelative(1.07f, 1.605f, 0.932f, 3.685f, -0.414f, 5.121f)
            lineTo(10.0f, 20.0f)
            lineToRelative(-2.965f, -2.878f)
            lineToRelative(-4.168f, 3.623f)
            lineToRelative(-0.85f, -0.85f)
            lineTo(20.982f, 3.406f)
            lineToRelative(0.787f, 0.906f)
            close()
            moveTo(11.4f, 7.75f)
            curveToRelative(1.066f, -1.173f, 2.612f, -1.512f, 3.956f, -1.035f)
            lineTo(5.311f, 15.448f)
            lineTo(3.15f, 13.35f)
            curveToRelative(-1.5f, -1.65f, -1.5f, -4.05f, 0.0f, -5.65f)
            curveToRelative(1.5f, -1.6f, 4.0f, -1.6f, 5.5f, 0.0f)
            lineTo(10.0f, 9.15f)
            lineToRelative(1.4f, -1.4f)
            close()
        }
    }.build()
    return broadcastHeartRateOff!!
}
