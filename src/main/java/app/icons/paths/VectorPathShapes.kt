package app.icons.paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Starts and continues icon outlines made of horizontal and vertical runs; every coordinate is
 * absolute.
 */
object VectorPathShapes {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun traceHVHV(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2).verticalLineTo(y2)
    }

    /** moveTo(x, y), horizontalLineTo(x1), lineTo(x2, y2). */
    @JvmStatic
    fun newPathMoveHLineTo(x: Float, y: Float, x1: Float, x2: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineTo(x1).lineTo(x2, y2)

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1). */
    @JvmStatic
    fun newPathMoveHV(x: Float, y: Float, x1: Float, y1: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineTo(x1).verticalLineTo(y1)

    /** moveTo(x, y), verticalLineTo(y1), lineTo(x2, y2). */
    @JvmStatic
    fun newPathMoveVLine(x: Float, y: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(y1).lineTo(x2, y2)

    /** lineTo(x, y), verticalLineTo(y1), horizontalLineTo(x1), close. */
    @JvmStatic
    fun finishVectorNodes(builder: PathBuilder, x: Float, y: Float, y1: Float, x1: Float): List<PathNode> =
        builder.lineTo(x, y).verticalLineTo(y1).horizontalLineTo(x1).close().nodes

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1). */
    @JvmStatic
    fun beginOutline(x: Float, y: Float, x1: Float, y1: Float): PathBuilder = newPathMoveHV(x, y, x1, y1)

    /** moveTo(x, y), verticalLineTo(y1), horizontalLineToRelative(dx), verticalLineToRelative(dy). */
    @JvmStatic
    fun newPathMoveVHrVr(x: Float, y: Float, y1: Float, dx: Float, dy: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(y1).horizontalLineToRelative(dx).verticalLineToRelative(dy)

    /** moveTo(x, y), then offsets along y, x and y. */
    @JvmStatic
    fun newPathMoveVrHrVr(x: Float, y: Float, dy: Float, dx: Float, dy2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineToRelative(dy).horizontalLineToRelative(dx).verticalLineToRelative(dy2)

    /** horizontalLineToRelative(dx), verticalLineToRelative(dy), horizontalLineTo(x), verticalLineToRelative(dy2). */
    @JvmStatic
    fun traceHrVrHVr(builder: PathBuilder, dx: Float, dy: Float, x: Float, dy2: Float) {
        builder.horizontalLineToRelative(dx).verticalLineToRelative(dy).horizontalLineTo(x).verticalLineToRelative(dy2)
    }

    /** Offsets along x, y, x and y. */
    @JvmStatic
    fun addRelativeSegments(builder: PathBuilder, dx: Float, dy: Float, dx2: Float, dy2: Float) {
        builder.horizontalLineToRelative(dx).verticalLineToRelative(dy).horizontalLineToRelative(dx2).verticalLineToRelative(dy2)
    }
}
