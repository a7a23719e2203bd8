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

    /**
     * lineToRelative(dx, dy), verticalLineToRelative(dy2), horizontalLineTo(x): ExteriorLink's
     * arrowhead back to its base, then along the shaft's top to its outer end.
     */
    @JvmStatic
    fun closeRelativeStep(builder: PathBuilder, dx: Float, dy: Float, dy2: Float, x: Float) {
        builder.lineToRelative(dx, dy).verticalLineToRelative(dy2).horizontalLineTo(x)
    }

    /** lineTo(x, y), close; callers pass the subpath's start point. */
    @JvmStatic
    fun closeAt(builder: PathBuilder, x: Float, y: Float): List<PathNode> = builder.lineTo(x, y).close().nodes

    /** verticalLineTo(y), horizontalLineTo(x), close. */
    @JvmStatic
    fun openNodes(builder: PathBuilder, y: Float, x: Float): List<PathNode> =
        builder.verticalLineTo(y).horizontalLineTo(x).close().nodes

    @JvmStatic
    fun finishWithLine(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    @JvmStatic
    fun lineToCloseNodes(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    /** lineTo(x, y), horizontalLineTo(toX), close. */
    @JvmStatic
    fun closePathNodes(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> =
        pathops.PathClosers.closeWithSteps(builder, x, y, toX)

    @JvmStatic
    fun closePath(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> = closePathNodes(builder, x, y, toX)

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

    /** lineToRelative(dx, dy), then lineTo(x, y). */
    @JvmStatic
    fun addRelativeArc(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        builder.lineToRelative(dx, dy).lineTo(x, y)
    }

    /** moveTo(x, y), lineTo(lineX, lineY), horizontalLineTo(toX). */
    @JvmStatic
    fun nodesOf(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        polygonStart(x, y, lineX, lineY, toX)

    /** lineTo(x, y), horizontalLineTo(toX), close. */
    @JvmStatic
    fun finishNodes(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> =
        builder.lineTo(x, y).horizontalLineTo(toX).close().nodes

    @JvmStatic
    fun closeWithLine(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> = finishNodes(builder, x, y, toX)

    /**
     * verticalLineTo(y), horizontalLineToRelative(dx), close: ColdWarning's stem runs up from its
     * bulb to y 4 and across its 2-unit top to the subpath start (8.5, 4).
     */
    @JvmStatic
    fun finishNodes(builder: PathBuilder, y: Float, dx: Float): List<PathNode> =
        builder.verticalLineTo(y).horizontalLineToRelative(dx).close().nodes

    /** moveTo(x, y), lineTo(lineX, lineY), horizontalLineTo(toX). */
    @JvmStatic
    fun startAt(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        polygonStart(x, y, lineX, lineY, toX)

    @JvmStatic
    fun startPath(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        polygonStart(x, y, lineX, lineY, toX)

    /** lineTo(x, y), close. */
    @JvmStatic
    fun finishAt(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    @JvmStatic
    fun closedNodesAt(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    /** lineTo(x, y), close. */
    @JvmStatic
    fun closePathAt(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    @JvmStatic
    fun buildNodes(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    /** horizontalLineToRelative(dx), lineTo(x, y), close. */
    @JvmStatic
    fun addArcSegment(builder: PathBuilder, dx: Float, x: Float, y: Float) {
        builder.horizontalLineToRelative(dx).lineTo(x, y).close()
    }

    /** Two absolute lines, then close; the second point is the subpath start. */
    @JvmStatic
    fun finishWithTwoLines(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> =
        builder.lineTo(x1, y1).lineTo(x2, y2).close().nodes

    /** lineTo(x, y), horizontalLineTo(toX), close. */
    @JvmStatic
    fun closeToNodes(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> = finishNodes(builder, x, y, toX)

    /** lineTo(x, y), close. */
    @JvmStatic
    fun finish(builder: PathBuilder, x: Float, y: Float): List<PathNode> = closeAt(builder, x, y)

    /** verticalLineTo(y), horizontalLineTo(x), close. */
    @JvmStatic
    fun closeVerticalNodes(builder: PathBuilder, y: Float, x: Float): List<PathNode> =
        builder.verticalLineTo(y).horizontalLineTo(x).close().nodes

    /** lineTo(x, y), horizontalLineTo(toX), close. */
    @JvmStatic
    fun closeThrough(builder: PathBuilder, x: Float, y: Float, toX: Float): List<PathNode> = finishNodes(builder, x, y, toX)

    /** verticalLineToRelative(dy), lineTo(x, y), verticalLineToRelative(dy2). */
    @JvmStatic
    fun arcSegment(builder: PathBuilder, dy: Float, x: Float, y: Float, dy2: Float) {
        builder.verticalLineToRelative(dy).lineTo(x, y).verticalLineToRelative(dy2)
    }

    /** horizontalLineToRelative(dx), verticalLineToRelative(dy), then moveTo(x, y). */
    @JvmStatic
    fun addStepLine(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        builder.horizontalLineToRelative(dx).verticalLineToRelative(dy).moveTo(x, y)
    }

    /** moveTo(x, y), verticalLineToRelative(dy): a new subpath and its first side. */
    @JvmStatic
    fun addSmoothNode(builder: PathBuilder, x: Float, y: Float, dy: Float) {
        builder.moveTo(x, y).verticalLineToRelative(dy)
    }

    /**
     * ContractionTimer's step after PathStarter.startWithSegments: the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun addRelativeCurve(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float) {
        PlaceholderSteps.square(builder)
    }
}

/** moveTo(x, y), lineTo(lineX, lineY), horizontalLineTo(toX): the opening edges of a polygon. */
private fun polygonStart(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
    PathBuilder().moveTo(x, y).lineTo(lineX, lineY).horizontalLineTo(toX)
