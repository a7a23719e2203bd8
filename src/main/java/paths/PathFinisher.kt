package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import pathops.PathSegments

/** Runs that finish a subpath of the grid icons. */
object PathFinisher {
    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
    @JvmStatic
    fun appendSteps(builder: PathBuilder, y1: Float, x: Float, y2: Float) = PathSegments.verticalHorizontalVertical(builder, y1, x, y2)

    /** horizontalLineTo(x), close; the builder's nodes. */
    @JvmStatic
    fun finish(builder: PathBuilder, x: Float): List<PathNode> = PathSegments.closeWithHorizontalLine(builder, x)

    /** lineTo(x, y), verticalLineTo(toY), close; the builder's nodes. */
    @JvmStatic
    fun finishWithLines(builder: PathBuilder, x: Float, y: Float, toY: Float): List<PathNode> =
        builder.lineTo(x, y).verticalLineTo(toY).close().nodes
}
