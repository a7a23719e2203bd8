package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Opens and ends the subpaths of the rounded icon outlines.
 */
object ArcPathFinisher {
    /** moveTo(x, y), then verticalLineTo(toY). */
    @JvmStatic
    fun startArc(x: Float, y: Float, toY: Float): PathBuilder = PathBuilder().moveTo(x, y).verticalLineTo(toY)

    /**
     * horizontalLineToRelative(dx), close, then a new subpath at (moveX, moveY) that starts with
     * horizontalLineToRelative(nextDx).
     */
    @JvmStatic
    fun closeAndMoveHorizontally(builder: PathBuilder, dx: Float, moveX: Float, moveY: Float, nextDx: Float) {
        builder.horizontalLineToRelative(dx).close().moveTo(moveX, moveY).horizontalLineToRelative(nextDx)
    }

    /** lineTo(lineToX, lineToY), horizontalLineTo(horizontalAbs), close. */
    @JvmStatic
    fun traceLineHorizontalCornerClosed(builder: PathBuilder, lineToX: Float, lineToY: Float, horizontalAbs: Float) =
        PathShapes.traceLineHorizontalCornerClosed(builder, lineToX, lineToY, horizontalAbs)

    /** close, then a new subpath at (x, y) with offsets along x and y. */
    @JvmStatic
    fun addSegments(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        builder.close().moveTo(x, y).horizontalLineToRelative(dx).verticalLineToRelative(dy)
    }

    /** Offsets along x and y, then close. */
    @JvmStatic
    fun finishRelative(builder: PathBuilder, dx: Float, dy: Float): List<PathNode> =
        builder.horizontalLineToRelative(dx).verticalLineToRelative(dy).close().nodes

    /** lineTo(x, y), verticalLineTo(toY), close. */
    @JvmStatic
    fun addArcPath(builder: PathBuilder, x: Float, y: Float, toY: Float): List<PathNode> =
        builder.lineTo(x, y).verticalLineTo(toY).close().nodes

    /**
     * horizontalLineToRelative(dx), lineToRelative(lineDx, lineDy), horizontalLineToRelative(dx2):
     * the left half of StealthMode's notch and its flat bottom, mirrored by the steps after it.
     */
    @JvmStatic
    fun cutArc(builder: PathBuilder, dx: Float, lineDx: Float, lineDy: Float, dx2: Float) {
        builder.horizontalLineToRelative(dx).lineToRelative(lineDx, lineDy).horizontalLineToRelative(dx2)
    }

    /** horizontalLineTo(x), close, then moveTo(nextX, nextY): ends an outline that stopped just short of its start x. */
    @JvmStatic
    fun closeAndMoveTo(builder: PathBuilder, x: Float, nextX: Float, nextY: Float) {
        builder.horizontalLineTo(x).close().moveTo(nextX, nextY)
    }

    /**
     * verticalLineToRelative(dy), horizontalLineToRelative(dx), close, then a new subpath at
     * (moveX, moveY): InCall's arrow shaft closes on its start and the screen outline begins.
     */
    @JvmStatic
    fun extendPath(builder: PathBuilder, dy: Float, dx: Float, moveX: Float, moveY: Float) {
        builder.verticalLineToRelative(dy).horizontalLineToRelative(dx).close().moveTo(moveX, moveY)
    }

    /**
     * Location's step between its ground outline's line to (17.68, 13.8) and its line to (22, 21.35); the steps are
     * stated nowhere, so it draws PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun arcFinish(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float) {
        PlaceholderSteps.square(builder)
    }

    /**
     * Wallet's step after its arc by (0.15, 0.5): the steps are stated nowhere, so it draws PlaceholderSteps' one solid
     * shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun addCorner(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float) {
        PlaceholderSteps.square(builder)
    }
}
