package iconpaths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import pathops.PathMoves
import paths.NodeListBuilders

/** Runs that close a subpath. */
object ClosingRuns {
    /** horizontalLineTo(x), lineTo(lineX, lineY), close; the builder's nodes. */
    @JvmStatic
    fun horizontalLineCloseNodes(builder: PathBuilder, x: Float, lineX: Float, lineY: Float): List<PathNode> =
        NodeListBuilders.completeNodes(builder, x, lineX, lineY)

    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun closeMoveHorizontalVertical(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathMoves.closeMoveHorizontalVertical(builder, moveX, moveY, x, y)
}
