package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** Edges of the icon outlines. */
object ShapeEdges {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2), close. */
    @JvmStatic
    fun rectangleClosed(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        ClosedShapes.rectangleClosed(builder, x1, y1, x2, y2)
}
