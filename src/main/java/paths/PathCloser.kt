package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** The closing run of PathShapes under the name some icons import. */
object PathCloser {
    /** horizontalLineTo(x), lineTo(lineX, lineY), close. */
    @JvmStatic
    fun nodesHorizontalLineClosed(builder: PathBuilder, x: Float, lineX: Float, lineY: Float): List<PathNode> =
        PathShapes.nodesHorizontalLineClosed(builder, x, lineX, lineY)
}
