package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** Opening runs for the icon outlines; every coordinate is absolute. */
object PathSegments {
    /** moveTo(x, y), verticalLineTo(y1), horizontalLineTo(x1). */
    @JvmStatic
    fun buildCornerDown(x: Float, y: Float, y1: Float, x1: Float): PathBuilder = PathShapes.buildCornerDown(x, y, y1, x1)

    /** verticalLineTo(y), lineTo(x1, y1), horizontalLineTo(x2). */
    @JvmStatic
    fun drawSlopeDown(builder: PathBuilder, y: Float, x1: Float, y1: Float, x2: Float) = PathShapes.drawSlopeDown(builder, y, x1, y1, x2)
}
