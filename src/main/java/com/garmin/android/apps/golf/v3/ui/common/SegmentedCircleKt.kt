/*
 * Adds a DrawScope helper that strokes an arc inside a square whose side is the diameter, centred
 * on the draw area.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws an arc of the given diameter centred in the current draw area.
internal fun DrawScope.drawCenteredArc(
    color: Color,
    startAngle: Float,
    sweepAngle: Float,
    diameter: Float,
    style: Stroke,
    blendMode: BlendMode = DrawScope.DefaultBlendMode,
) {
    val arcSize = Size(diameter, diameter)
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset((size.width - arcSize.width) / 2f, (size.height - arcSize.height) / 2f),
        size = arcSize,
        style = style,
        blendMode = blendMode,
    )
}
