package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Ends the current subpath of a builder and hands back the builder's node list for addPath.
 */
object PathNodes {
    /** verticalLineTo(y), close. */
    @JvmStatic
    fun close(builder: PathBuilder, y: Float): List<PathNode> = builder.verticalLineTo(y).close().nodes

    /** lineTo(x, y), close; callers pass the subpath's start point. */
    @JvmStatic
    fun closeAt(builder: PathBuilder, x: Float, y: Float): List<PathNode> = builder.lineTo(x, y).close().nodes

    /** lineTo(x, y), close. */
    @JvmStatic
    fun finishPath(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)
}
