package pathops

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import paths.IconPathsPrimary
import paths.PathNodes

/** Segments of the map point icons: straight runs along the axes and closing lines. */
object PathSegments {
    /** A new builder at moveTo(moveX, moveY), then lineTo(x, y). */
    @JvmStatic
    fun startWithLine(moveX: Float, moveY: Float, x: Float, y: Float): PathBuilder =
        IconPathsPrimary.startDiagonalPath(moveX, moveY, x, y)

    /** horizontalLineTo(x), close; the builder's nodes. */
    @JvmStatic
    fun closeWithHorizontalLine(builder: PathBuilder, x: Float): List<PathNode> = builder.horizontalLineTo(x).close().nodes

    /** horizontalLineTo(x), verticalLineTo(y), close; the builder's nodes. */
    @JvmStatic
    fun closeWithHorizontalAndVertical(builder: PathBuilder, x: Float, y: Float): List<PathNode> =
        IconPathsPrimary.closeAt(builder, x, y)

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
    @JvmStatic
    fun verticalHorizontalVertical(builder: PathBuilder, y1: Float, x: Float, y2: Float) {
        builder.verticalLineTo(y1).horizontalLineTo(x).verticalLineTo(y2)
    }

    /** lineTo(x1, y1), lineTo(x2, y2), close; the builder's nodes. */
    @JvmStatic
    fun closeWithTwoLines(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
        builder.lineTo(x1, y1)
        return PathNodes.closeAt(builder, x2, y2)
    }

    /** close, moveTo(moveX, moveY), then lineTo(x, y). */
    @JvmStatic
    fun closeMoveLine(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) {
        builder.close().moveTo(moveX, moveY).lineTo(x, y)
    }
}
