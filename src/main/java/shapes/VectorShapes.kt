package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** The rectangle and bar helpers of the newsfeed icons; every coordinate is absolute. */
object VectorShapes {
    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2): three sides of a box. */
    @JvmStatic
    fun stepUp(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder = PathShapes.startBox(x, y, x1, y1, x2)

    /** moveTo(x, y), verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2). */
    @JvmStatic
    fun zigzagPath(x: Float, y: Float, y1: Float, x1: Float, y2: Float): PathBuilder = PathShapes.buildZigzagPath(x, y, y1, x1, y2)

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2), close; returns the nodes. */
    @JvmStatic
    fun closeTriangle(builder: PathBuilder, y1: Float, x: Float, y2: Float): List<PathNode> =
        builder.verticalLineTo(y1).horizontalLineTo(x).verticalLineTo(y2).close().nodes
}
