package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** Ends the current subpath and returns the builder's nodes. */
object PathEndings {
    /** horizontalLineTo(x), lineTo(lineX, lineY), close. */
    @JvmStatic
    fun nodesHorizontalLineClosed(builder: PathBuilder, x: Float, lineX: Float, lineY: Float): List<PathNode> =
        PathClosers.nodesHorizontalLineClosed(builder, x, lineX, lineY)
}
