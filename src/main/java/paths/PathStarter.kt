package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Opens a new PathBuilder at a point; the icons keep appending commands to the builder returned.
 */
object PathStarter {
    /** A builder whose first command is moveTo(x, y). */
    @JvmStatic
    fun start(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    @JvmStatic
    fun startAt(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun startPath(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun newPath(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun moveTo(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun moveToStart(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun startOn(x: Float, y: Float): PathBuilder = start(x, y)

    /** lineTo(x, y), close, then moveTo(nextX, nextY) for the next subpath. */
    @JvmStatic
    fun closeAndMoveTo(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) {
        builder.lineTo(x, y).close().moveTo(nextX, nextY)
    }

    @JvmStatic
    fun addSegment(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun appendSegment(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun startSegmentId(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun continueFrom(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun addLineBack(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    /** lineTo(x, y), verticalLineToRelative(dy), close. */
    @JvmStatic
    fun addArcCorner(builder: PathBuilder, x: Float, y: Float, dy: Float) {
        builder.lineTo(x, y).verticalLineToRelative(dy).close()
    }

    /** moveTo(x, y), horizontalLineToRelative(dx), verticalLineToRelative(dy). */
    @JvmStatic
    fun startBookmarkPath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineToRelative(dx).verticalLineToRelative(dy)

    @JvmStatic
    fun addCurve(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun addCut(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun lineCloseAndMove(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun startTopRightPath(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    /** verticalLineTo(y), close, moveTo(x, nextY). */
    @JvmStatic
    fun restartVerticalClose(builder: PathBuilder, y: Float, x: Float, nextY: Float) =
        PathShapes.restartVerticalClose(builder, y, x, nextY)

    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun restartStepPath(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathShapes.restartStepPath(builder, moveX, moveY, x, y)

    @JvmStatic
    fun lineToCloseMoveTo(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    /** verticalLineTo(y), horizontalLineTo(x), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun verticalHorizontalCloseMoveTo(builder: PathBuilder, y: Float, x: Float, nextX: Float, nextY: Float) =
        addStepSegment(builder, y, x, nextX, nextY)

    @JvmStatic
    fun addBridgeArc(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    /** horizontalLineTo(x), verticalLineTo(y), close, then moveTo(nextX, nextY): the last two sides of a box. */
    @JvmStatic
    fun addStep(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        pathops.PathMoves.closeBoxAndMove(builder, x, y, nextX, nextY)

    /** verticalLineToRelative(dy), lineToRelative(lineDx, lineDy), close. */
    @JvmStatic
    fun verticalThenRelativeLineClose(builder: PathBuilder, dy: Float, lineDx: Float, lineDy: Float) {
        builder.verticalLineToRelative(dy).lineToRelative(lineDx, lineDy).close()
    }

    /** verticalLineTo(y), horizontalLineTo(x), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun addStepSegment(builder: PathBuilder, y: Float, x: Float, nextX: Float, nextY: Float) {
        builder.verticalLineTo(y).horizontalLineTo(x).close().moveTo(nextX, nextY)
    }

    /** moveTo(x, y), lineTo(lineX, lineY), verticalLineToRelative(dy). */
    @JvmStatic
    fun startArcTo(x: Float, y: Float, lineX: Float, lineY: Float, dy: Float): PathBuilder =
        PathBuilder().moveTo(x, y).lineTo(lineX, lineY).verticalLineToRelative(dy)

    /** verticalLineTo(y), lineTo(lineX, lineY), close. */
    @JvmStatic
    fun verticalLineThenClose(builder: PathBuilder, y: Float, lineX: Float, lineY: Float) {
        builder.verticalLineTo(y).lineTo(lineX, lineY).close()
    }

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1): opens a subpath in an existing builder. */
    @JvmStatic
    fun moveHorizontalVertical(builder: PathBuilder, x: Float, y: Float, x1: Float, y1: Float) {
        builder.moveTo(x, y).horizontalLineTo(x1).verticalLineTo(y1)
    }

    /** verticalLineToRelative(dy), horizontalLineToRelative(dx), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun curveRelative(builder: PathBuilder, dy: Float, dx: Float, x: Float, y: Float) {
        builder.verticalLineToRelative(dy).horizontalLineToRelative(dx).horizontalLineTo(x).verticalLineTo(y)
    }

    /** horizontalLineToRelative(dx), horizontalLineTo(x), verticalLineTo(y), horizontalLineToRelative(dx2). */
    @JvmStatic
    fun lineRelative(builder: PathBuilder, dx: Float, x: Float, y: Float, dx2: Float) {
        builder.horizontalLineToRelative(dx).horizontalLineTo(x).verticalLineTo(y).horizontalLineToRelative(dx2)
    }

    @JvmStatic
    fun addCurveSlope(builder: PathBuilder, dx: Float, x: Float, y: Float, dx2: Float) = lineRelative(builder, dx, x, y, dx2)

    /** verticalLineToRelative(dy), close, then a new subpath at (x, y) that starts with horizontalLineToRelative(dx). */
    @JvmStatic
    fun addCurveStep(builder: PathBuilder, dy: Float, x: Float, y: Float, dx: Float) {
        builder.verticalLineToRelative(dy).close().moveTo(x, y).horizontalLineToRelative(dx)
    }

    @JvmStatic
    fun lineCloseMove(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    /** close, then a new subpath: moveTo(x, y), lineTo(toX, toY). */
    @JvmStatic
    fun addClosedSegment(builder: PathBuilder, x: Float, y: Float, toX: Float, toY: Float) =
        IconPathsPrimary.addClosedSegment(builder, x, y, toX, toY)

    @JvmStatic
    fun addAlternatingCut(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    /** A new subpath: moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1). */
    @JvmStatic
    fun appendRelativeCut(builder: PathBuilder, x: Float, y: Float, x1: Float, y1: Float) {
        builder.moveTo(x, y).horizontalLineTo(x1).verticalLineTo(y1)
    }

    /** reflectiveCurveToRelative(dx2, dy2, dx, dy), close; returns the nodes. */
    @JvmStatic
    fun finishPathNodes(builder: PathBuilder, dx2: Float, dy2: Float, dx: Float, dy: Float): List<PathNode> =
        builder.reflectiveCurveToRelative(dx2, dy2, dx, dy).close().nodes

    /** close, moveTo(x, y), horizontalLineTo(toX), verticalLineToRelative(dy): opens the next bar. */
    @JvmStatic
    fun appendRelativeCurve(builder: PathBuilder, x: Float, y: Float, toX: Float, dy: Float) {
        builder.close().moveTo(x, y).horizontalLineTo(toX).verticalLineToRelative(dy)
    }

    /** horizontalLineToRelative(dx), lineToRelative(lineDx, lineDy), close: the last two edges back to the start. */
    @JvmStatic
    fun appendSegment(builder: PathBuilder, dx: Float, lineDx: Float, lineDy: Float) {
        builder.horizontalLineToRelative(dx).lineToRelative(lineDx, lineDy).close()
    }

    /** horizontalLineTo(x), verticalLineTo(y), close, then moveTo(nextX, nextY) for the next subpath. */
    @JvmStatic
    fun continuePath(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) {
        builder.horizontalLineTo(x).verticalLineTo(y).close().moveTo(nextX, nextY)
    }

    /** horizontalLineToRelative(dx), verticalLineToRelative(dy), lineTo(x, y): a bar's far side, its bottom and the bottom of its near side. */
    @JvmStatic
    fun addCurveCorner(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        builder.horizontalLineToRelative(dx).verticalLineToRelative(dy).lineTo(x, y)
    }

    /** moveTo(x, y), horizontalLineTo(x2), verticalLineTo(y2), horizontalLineTo(x): a bar's bottom, near side and top, standing on (x, y). */
    @JvmStatic
    fun addCurveCut(builder: PathBuilder, x: Float, y: Float, x2: Float, y2: Float) {
        builder.moveTo(x, y).horizontalLineTo(x2).verticalLineTo(y2).horizontalLineTo(x)
    }

    /**
     * horizontalLineToRelative(dx), then an arc of radius 5.711 (the gap round HealthSnapshot's
     * heart circle, the radius its other gap arc gives) by (arcDx, arcDy): the middle text line's
     * bottom runs to (12.8, 13.429) and bends up along the gap to its start (13.429, 12.857).
     */
    @JvmStatic
    fun appendArc(builder: PathBuilder, dx: Float, arcDx: Float, arcDy: Float) {
        builder.horizontalLineToRelative(dx).arcToRelative(5.711f, 5.711f, 0f, false, true, arcDx, arcDy)
    }

    /**
     * ContractionTimer's second outline: opens at (x, y), as the tree's other start helpers do; the steps after the
     * move are stated nowhere, so it draws PlaceholderSteps' one solid shape there (placeholder: no file states its
     * value).
     */
    @JvmStatic
    fun startWithSegments(x: Float, y: Float, v1: Float, v2: Float, v3: Float): PathBuilder =
        PlaceholderSteps.square(PathBuilder().moveTo(x, y))

    /**
     * Wallet's inner subpath, after its arc by (-0.85, -0.85): the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun addSubpath(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float) {
        PlaceholderSteps.square(builder)
    }
}
