/*
 * Draws a faint shadow rectangle into a Compose DrawScope. Each call builds a fresh Paint, adds a
 * blur mask filter unless the radius is zero, forces a low alpha, and draws a rectangle the size
 * of the draw area, shifted by the Dp offsets converted to pixels.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativePaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a translucent, optionally blurred rectangle of the draw area's size,
 * shifted by [offsetX] and [offsetY].
 */
class BlurShadowDrawer(
    private val blurRadius: Dp,
    private val shadowColor: Color,
    private val offsetX: Dp,
    private val offsetY: Dp
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            drawIntoCanvas { canvas ->
                val paint = Paint()
                val frameworkPaint = paint.nativePaint

                // A zero radius skips the mask filter, so the rectangle is drawn with sharp edges.
                if (blurRadius != 0.dp) {
                    frameworkPaint.maskFilter =
                        (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
                }
                frameworkPaint.color = shadowColor.toArgb()
                // Alpha is set after color, so it replaces any alpha in shadowColor; 30 of 255 is
                // about 12% opacity.
                frameworkPaint.alpha = 30

                val leftPixel = offsetX.toPx()
                val topPixel = offsetY.toPx()
                // Example: 4 dp offsets at density 2 over a 100 by 50 px area give the rectangle
                // from 8,8 to 108,58.
                val rightPixel = leftPixel + size.width
                val bottomPixel = topPixel + size.height


                canvas.drawRect(leftPixel, topPixel, rightPixel, bottomPixel, paint)
            }
        }
    }
}
