package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** Opening runs for the icon outlines; every coordinate is absolute. */
object PathSegments {
    /** moveTo(x, y), verticalLineTo(y1), horizontalLineTo(x1). */
    @JvmStatic
    fun buildCornerDown(x: Float, y: Float, y1: Float, x1: Float): PathBuilder = PathShapes.buildCornerDown(x, y, y1, x1)

    /** Same as PathShapes.drawCornerStep; the name some icons call it by. */
    @JvmStatic
    fun drawCornerStep(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float): Unit = shapes.PathShapes.drawCornerStep(builder, v1, v2, v3, v4)

    /** Same as PathShapes.drawSlopeDown; the name some icons call it by. */
    @JvmStatic
    fun drawSlopeDown(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float): Unit = shapes.PathShapes.drawSlopeDown(builder, v1, v2, v3, v4)
}
