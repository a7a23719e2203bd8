package com.garmin.camat.map.draw

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.garmin.camat.map.gfx.RotationBehavior
import kotlin.math.cos
import kotlin.math.sin

/**
 * Graphics layer block for rotating elements in the context of the Map.
 */
class MapRotationLayerBlock(
    val rotationBehavior: RotationBehavior,
    val rotation: Double,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layerScope: GraphicsLayerScope) {
        // Branches follow the declaration order of RotationBehavior
        val calculatedRotation = when (rotationBehavior.ordinal) {
            // Follows the map rotation unchanged.
            0 -> rotation.toFloat()
            // Orient the controls toward the screen.
            // In the context of Map coordinates, this means extending controls
            // beyond 90 degrees either side to keep them pointed towards the top of the
            // screen properly.
            1 -> {
                // Dot product for a course-up heading from north = 1,0.
                val dot = 1 * cos(Math.toRadians(rotation)) + 0 * sin(Math.toRadians(rotation))
                // cos(rotation) >= 0 means the angle lies within 90 degrees of north. For example,
                // 120 gives cos -0.5, so 300 is applied, which equals -60.
                if (dot >= 0) {
                    rotation.toFloat()
                } else {
                    rotation.toFloat() + 180
                }
            }
            // Stays upright whatever the map rotation is.
            2 -> 0f
            else -> throw NoWhenBranchMatchedException()
        }

        // Degrees about the layer's pivot, which is its centre by default.
        layerScope.rotationZ = calculatedRotation
    }
}
