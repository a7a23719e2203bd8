package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** Ends the current subpath and returns the builder's nodes. */
object PathEnds {
    /** verticalLineTo(y), close. */
    @JvmStatic
    fun endNodes(builder: PathBuilder, y: Float): List<PathNode> = builder.verticalLineTo(y).close().nodes
}
