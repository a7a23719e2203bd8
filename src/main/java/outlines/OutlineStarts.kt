package outlines

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * moveTo(startX, startY), horizontalLineTo(x), lineTo(lineX, lineY) on this builder: the steps of
 * VectorPathShapes.newPathMoveHLineTo for an icon that draws inside a path { } block.
 */
fun PathBuilder.newPathMoveHLineTo(startX: Float, startY: Float, x: Float, lineX: Float, lineY: Float): PathBuilder =
    moveTo(startX, startY).horizontalLineTo(x).lineTo(lineX, lineY)
