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

    @JvmStatic
    fun beginPolygon(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        polygonStart(x, y, lineX, lineY, toX)

    @JvmStatic
    fun nodesStartPath(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        polygonStart(x, y, lineX, lineY, toX)

    @JvmStatic
    fun startArcPath(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        polygonStart(x, y, lineX, lineY, toX)

    /** lineTo(x, y), lineToRelative(dx, dy), close; the last point is the subpath start. */
    @JvmStatic
    fun addTriangleCorner(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        builder.lineTo(x, y).lineToRelative(dx, dy).close()
    }

    /** lineTo(x, y), close. */
    @JvmStatic
    fun closeNodes(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    /** lineTo(x, y), close. */
    @JvmStatic
    fun finishArcNodes(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    @JvmStatic
    fun closeWithLine(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    /** moveTo(x, y), lineTo(lineX, lineY), horizontalLineTo(toX). */
    @JvmStatic
    fun startStep(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        polygonStart(x, y, lineX, lineY, toX)

    /** lineTo(x, y), horizontalLineTo(toX), close. */
    @JvmStatic
    fun closeTriangleNodes(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> =
        builder.lineTo(x, y).horizontalLineTo(toX).close().nodes

    /** horizontalLineTo(x), verticalLineTo(y), horizontalLineTo(toX), close. */
    @JvmStatic
    fun stepCloseNodes(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> =
        builder.horizontalLineTo(x).verticalLineTo(y).horizontalLineTo(toX).close().nodes
}

/** moveTo(x, y), lineTo(lineX, lineY), horizontalLineTo(toX): the opening edges of a polygon. */
private fun polygonStart(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
    PathBuilder().moveTo(x, y).lineTo(lineX, lineY).horizontalLineTo(toX)
