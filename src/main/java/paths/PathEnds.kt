package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** Ends the current subpath and returns the builder's nodes. */
object PathEnds {
    /** verticalLineTo(y), close. */
    @JvmStatic
    fun endNodes(builder: PathBuilder, y: Float): List<PathNode> = builder.verticalLineTo(y).close().nodes

    /** verticalLineTo(y), lineTo(x1, y1), horizontalLineTo(x2), close; returns the nodes. */
    @JvmStatic
    fun finishPath(builder: PathBuilder, y: Float, x1: Float, y1: Float, x2: Float): List<PathNode> =
        builder.verticalLineTo(y).lineTo(x1, y1).horizontalLineTo(x2).close().nodes
}
