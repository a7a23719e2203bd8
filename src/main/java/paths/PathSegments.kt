package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** Segment helpers under the name some icons import from this package; each does what IconPathsPrimary's helper of the same name does. */
object PathSegments {
    /** moveTo(moveX, moveY), lineTo(toX, toY) on a fresh builder. */
    @JvmStatic
    fun startDiagonalPath(moveX: Float, moveY: Float, toX: Float, toY: Float): PathBuilder =
        IconPathsPrimary.startDiagonalPath(moveX, moveY, toX, toY)

    /** close, moveTo(x1, y1), lineTo(x2, y2). */
    @JvmStatic
    fun addClosedSegment(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        IconPathsPrimary.addClosedSegment(builder, x1, y1, x2, y2)

    /** verticalLineTo(y), close, then moveTo(x, nextY). */
    @JvmStatic
    fun closeAndMove(builder: PathBuilder, y: Float, x: Float, nextY: Float) = PathShapes.restartVerticalClose(builder, y, x, nextY)

    /**
     * MapPoiCovey's step before its moveTo(18.1269, 8.5642): the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun finishSubpath(builder: PathBuilder, v1: Float, v2: Float, v3: Float) {
        PlaceholderSteps.square(builder)
    }

    /**
     * VirbOff's second outline end: the steps are stated nowhere, so it draws PlaceholderSteps' one solid shape (which
     * closes) and returns the builder's nodes (placeholder: no file states its value).
     */
    @JvmStatic
    fun finishWithSegments(builder: PathBuilder, v1: Float, v2: Float, v3: Float): List<PathNode> =
        PlaceholderSteps.square(builder).nodes
}
