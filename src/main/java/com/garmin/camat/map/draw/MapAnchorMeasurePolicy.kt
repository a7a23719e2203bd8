/*
 * Positions one child so that the corner, edge midpoint or centre picked by the alignment lands on
 * the projected screen point, and reports the child's own size as the layout size. Position and
 * rotation are State values read during measure and placement, so their changes redo the layout,
 * and the child is drawn in a layer rotated according to the rotation behavior.
 */
package com.garmin.camat.map.draw

import android.graphics.PointF
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.garmin.camat.map.gfx.RotationBehavior

internal class MapAnchorMeasurePolicy(
    private val alignment: Alignment,
    private val screenPosition: State<PointF>,
    private val rotation: State<Double>,
    private val rotationBehavior: RotationBehavior,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Only the first child is used, and first() throws if the list is empty.
        val placeable = measurables.first().measure(constraints)

        // Any alignment not listed, custom ones included, centres the child; for example, width 40
        // at Center gives an offset of -20.
        val xOffset = when (alignment) {
            Alignment.TopStart, Alignment.CenterStart, Alignment.BottomStart -> 0
            Alignment.TopEnd, Alignment.CenterEnd, Alignment.BottomEnd -> -placeable.width
            else -> -placeable.width / 2
        }
        val yOffset = when (alignment) {
            Alignment.TopStart, Alignment.TopCenter, Alignment.TopEnd -> 0
            Alignment.BottomStart, Alignment.BottomCenter, Alignment.BottomEnd -> -placeable.height
            else -> -placeable.height / 2
        }
        // it only takes values of whole pixel
        val xRef = screenPosition.value.x.dp.roundToPx() + xOffset
        // Screen coordinates are read as dp and rounded to pixels, so the child lands on whole
        // pixels.
        val yRef = screenPosition.value.y.dp.roundToPx() + yOffset

        return layout(
            placeable.width,
            placeable.height,
        ) {
            val degrees = when (rotationBehavior) {
                RotationBehavior.FORCE_HORIZONTAL -> 0f
                RotationBehavior.ROTATE -> rotation.value.toFloat()
                // The angle is first brought into 0 to 360, then angles strictly between 90 and
                // 270 are turned by 180; for example, -200 becomes 160, then -20.
                RotationBehavior.ROTATE_FORCE_UP -> {
                    // follows the map rotation but keeps the content upright
                    val normalized = ((rotation.value % 360.0) + 360.0) % 360.0
                    (if (normalized > 90.0 && normalized < 270.0) normalized - 180.0 else normalized).toFloat()
                }
            }
            placeable.placeWithLayer(xRef, yRef) { rotationZ = degrees }
        }
    }
}
