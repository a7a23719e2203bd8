package pathops

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import paths.PathNodes

/** Ends the current subpath and returns the builder's nodes. */
object PathClosers {
    /** lineTo(x, y), close. */
    @JvmStatic
    fun closeWithLine(builder: PathBuilder, x: Float, y: Float): List<PathNode> = PathNodes.closeAt(builder, x, y)

    /** lineTo(x, y), horizontalLineTo(toX), close. */
    @JvmStatic
    fun closeWithSteps(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> =
        builder.lineTo(x, y).horizontalLineTo(toX).close().nodes
}
