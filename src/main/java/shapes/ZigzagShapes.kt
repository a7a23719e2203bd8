package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.StepSegments

/** Axis-aligned zigzags of the icon outlines. */
object ZigzagShapes {
    /** A new builder at moveTo(x, y), then verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2). */
    @JvmStatic
    fun buildZigzagPath(x: Float, y: Float, y1: Float, x1: Float, y2: Float): PathBuilder =
        PathShapes.buildZigzagPath(x, y, y1, x1, y2)

    /** horizontalLineTo(x1), verticalLineTo(y), horizontalLineTo(x2). */
    @JvmStatic
    fun horizontalZigzagAbs(builder: PathBuilder, x1: Float, y: Float, x2: Float) =
        StepSegments.horizontalVerticalHorizontal(builder, x1, y, x2)
}
