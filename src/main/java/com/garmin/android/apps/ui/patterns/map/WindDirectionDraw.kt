package com.garmin.android.apps.ui.patterns.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The wind direction mark of the weather widget, drawn in [color] on the canvas that
 * WindDirectionCanvas turns by the wind direction. placeholder: no file states its artwork; one
 * solid rect at the top centre, a quarter of the canvas wide and a sixth high, so the turn shows
 * and the wind speed drawn in the middle stays readable.
 */
fun DrawScope.WindDirectionDraw(color: Color) {
    val markWidth = size.width / 4f
    val markHeight = size.height / 6f
    drawRect(
        color = color,
        topLeft = Offset((size.width - markWidth) / 2f, 0f),
        size = Size(markWidth, markHeight),
    )
}
