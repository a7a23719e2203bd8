package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** Ends the current subpath and returns the builder's nodes. */
object PathClosers {
    /** lineTo(x, y), close. */
    @JvmStatic
    fun finishAt(builder: PathBuilder, x: Float, y: Float): List<PathNode> = builder.lineTo(x, y).close().nodes

    /** verticalLineTo(y), horizontalLineTo(x), close. */
    @JvmStatic
    fun finishRelative(builder: PathBuilder, y: Float, x: Float): List<PathNode> =
        builder.verticalLineTo(y).horizontalLineTo(x).close().nodes

    /** horizontalLineTo(x), lineTo(lineX, lineY), close. */
    @JvmStatic
    fun finishNodes(builder: PathBuilder, x: Float, lineX: Float, lineY: Float): List<PathNode> =
        PathShapes.nodesHorizontalLineClosed(builder, x, lineX, lineY)

    @JvmStatic
    fun nodesHorizontalLineClosed(builder: PathBuilder, x: Float, lineX: Float, lineY: Float): List<PathNode> =
        PathShapes.nodesHorizontalLineClosed(builder, x, lineX, lineY)
}
