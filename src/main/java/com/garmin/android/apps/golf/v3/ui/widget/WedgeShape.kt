/*
 * Builds a pie-slice outline for Compose clipping or drawing, centred in the given size. The outer
 * arc runs on the largest circle that fits. The return edge goes to the centre because the inner
 * oval has zero size.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min

internal class WedgeShape(
    private val startAngle: Float,
    private val sweepAngle: Float
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val center = Offset(size.width / 2, size.height / 2)
        // The smaller side sets the radius: a 200×100 size gives centre (100, 50), radius 50 and
        // bounds (50, 0, 150, 100).
        val wedgeRadius = min(size.width, size.height) / 2
        val outerRectangle = Rect(
            center.x - wedgeRadius,
            center.y - wedgeRadius,
            center.x + wedgeRadius,
            center.y + wedgeRadius
        )

        // Zero-size rectangle at the centre, so the inner arc collapses to a single point.
        val smallerOval = Rect(center.x, center.y, center.x, center.y)
        // Outer arc, a line in to the inner edge, then the inner arc back
        return Outline.Generic(Path().apply {
            val endAngle = startAngle + sweepAngle

            // The path is still empty here, so the arc begins the contour at startAngle. Angles
            // are in degrees, measured clockwise from 3 o'clock.
            arcTo(
                outerRectangle,
                startAngle,
                sweepAngle,
                false
            )
            val endPoint = offsetAtAngle(center, endAngle, 0.0f)
            lineTo(
                endPoint.x,
                endPoint.y
            )
            arcTo(
                smallerOval,
                endAngle,
                -sweepAngle,
                false
            )
            // Closing joins the centre back to the outer arc's first point, which completes the
            // slice.
            close()
        })
    }
}

/** The point at [radius] from [center] along [angleDegrees], clockwise from 3 o'clock as arcTo measures. */
private fun offsetAtAngle(center: Offset, angleDegrees: Float, radius: Float): Offset {
    val radians = Math.toRadians(angleDegrees.toDouble())
    return Offset(center.x + radius * kotlin.math.cos(radians).toFloat(), center.y + radius * kotlin.math.sin(radians).toFloat())
}
