/*
 * Paints a filled disc sized to the canvas, then one 2-pixel divider line per wedge that runs from
 * the inner ring out to the outer ring.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min

class RadialWedgeDrawer(private val circleColor: Color, private val wedges: List<WedgeButtonParams>, private val spacing: Float, private val lineColor: Color) :
    (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // For a 200 by 300 canvas this is 99, which puts the outer ring at about 83.2 and the
        // inner ring at about 33.0.
        val maxRadius = min(drawScope.size.width, drawScope.size.height) / 2f - 1f
        val outerRingRadius = maxRadius * 0.84f
        val innerRingWidth = maxRadius * 0.333f
        drawScope.drawCircle(color = circleColor, radius = maxRadius)
        for (wedge in wedges) {
            // Each divider sits half the spacing past its wedge's angle.
            val startAngle = wedge.angle + spacing / 2F
            val innerPoint = polarToOffset(drawScope.center, startAngle, innerRingWidth)
            val outerPoint = polarToOffset(drawScope.center, startAngle, outerRingRadius)
            drawScope.drawLine(color = lineColor, start = innerPoint, end = outerPoint, strokeWidth = 2.0f)
        }
    }
}
