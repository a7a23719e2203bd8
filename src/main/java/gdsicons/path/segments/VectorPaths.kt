package gdsicons.path.segments

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** The line runs of segments.VectorPaths under the name some icons import. */
object VectorPaths {
    @JvmStatic
    fun startLinePath(x: Float, y: Float, lineX: Float, lineY: Float, toY: Float): PathBuilder =
        segments.VectorPaths.startLinePath(x, y, lineX, lineY, toY)

    @JvmStatic
    fun lineRectHalf(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        segments.VectorPaths.lineRectHalf(builder, x1, y1, x2, y2)

    /** A new subpath: moveTo(x, y), horizontalLineTo(toX). */
    @JvmStatic
    fun moveToSubpath(builder: PathBuilder, x: Float, y: Float, toX: Float) {
        builder.moveTo(x, y).horizontalLineTo(toX)
    }

    /** close, then a new subpath: moveTo(x, y), horizontalLineTo(toX). */
    @JvmStatic
    fun closeMoveHorizontal(builder: PathBuilder, x: Float, y: Float, toX: Float) {
        builder.close().moveTo(x, y).horizontalLineTo(toX)
    }

    /** horizontalLineTo(x), close, then a new subpath: moveTo(moveX, moveY), horizontalLineTo(toX). */
    @JvmStatic
    fun closedMoveSegment(builder: PathBuilder, x: Float, moveX: Float, moveY: Float, toX: Float) {
        builder.horizontalLineTo(x).close().moveTo(moveX, moveY).horizontalLineTo(toX)
    }

    /** horizontalLineTo(x), close, then a new subpath: moveTo(moveX, moveY), horizontalLineTo(toX). */
    @JvmStatic
    fun addOutline(builder: PathBuilder, x: Float, moveX: Float, moveY: Float, toX: Float) =
        closedMoveSegment(builder, x, moveX, moveY, toX)

    /** The same opening as startLinePath: moveTo(x, y), lineTo(lineX, lineY), verticalLineTo(toY). */
    @JvmStatic
    fun beginPath(x: Float, y: Float, lineX: Float, lineY: Float, toY: Float): PathBuilder = startLinePath(x, y, lineX, lineY, toY)

    /** moveTo(x, y), horizontalLineTo(toX): opens a new subpath with a short horizontal edge. */
    @JvmStatic
    fun extendPath(builder: PathBuilder, x: Float, y: Float, toX: Float) {
        builder.moveTo(x, y).horizontalLineTo(toX)
    }

    /** close, then a new subpath: moveTo(x, y), verticalLineTo(toY). */
    @JvmStatic
    fun addLineSegments(builder: PathBuilder, x: Float, y: Float, toY: Float) {
        builder.close().moveTo(x, y).verticalLineTo(toY)
    }

    /** horizontalLineTo(x), verticalLineTo(y), lineTo(lineX, lineY). */
    @JvmStatic
    fun appendLines(builder: PathBuilder, x: Float, y: Float, lineX: Float, lineY: Float) {
        builder.horizontalLineTo(x).verticalLineTo(y).lineTo(lineX, lineY)
    }

    /** horizontalLineToRelative(dx), lineTo(x, y), close; the builder's nodes. */
    @JvmStatic
    fun closedTriangleNodes(builder: PathBuilder, dx: Float, x: Float, y: Float): List<PathNode> =
        builder.horizontalLineToRelative(dx).lineTo(x, y).close().nodes
}
