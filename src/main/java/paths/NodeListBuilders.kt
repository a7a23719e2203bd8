package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** Ends the current subpath and returns the builder's nodes. */
object NodeListBuilders {
    /** horizontalLineTo(x), lineTo(lineX, lineY), close. */
    @JvmStatic
    fun completeNodes(builder: PathBuilder, x: Float, lineX: Float, lineY: Float): List<PathNode> =
        builder.horizontalLineTo(x).lineTo(lineX, lineY).close().nodes
}
