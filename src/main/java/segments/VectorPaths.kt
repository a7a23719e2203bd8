package segments

import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.paths.VectorPathShapes

/** Runs of straight lines for the icon outlines; every coordinate is absolute. */
object VectorPaths {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun traceHVHV(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        VectorPathShapes.traceHVHV(builder, x1, y1, x2, y2)

    /** moveTo(x, y), lineTo(lineX, lineY), verticalLineTo(toY). */
    @JvmStatic
    fun startLinePath(x: Float, y: Float, lineX: Float, lineY: Float, toY: Float): PathBuilder =
        PathBuilder().moveTo(x, y).lineTo(lineX, lineY).verticalLineTo(toY)

    /** moveTo(x, y), then horizontalLineTo(toX); the subpath before is left as it is. */
    @JvmStatic
    fun moveHLineTo(builder: PathBuilder, x: Float, y: Float, toX: Float) {
        builder.moveTo(x, y).horizontalLineTo(toX)
    }

    /** horizontalLineTo(x1), verticalLineTo(y1), lineTo(x2, y2). */
    @JvmStatic
    fun lineRectHalf(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.horizontalLineTo(x1).verticalLineTo(y1).lineTo(x2, y2)
    }

    /** horizontalLineTo(x), close, then a new subpath: moveTo(moveX, moveY), verticalLineTo(y). */
    @JvmStatic
    fun closedMoveSegment(builder: PathBuilder, x: Float, moveX: Float, moveY: Float, y: Float) {
        builder.horizontalLineTo(x).close().moveTo(moveX, moveY).verticalLineTo(y)
    }

    /** Offsets along y and x, lineTo(x, y), then close. */
    @JvmStatic
    fun relStepClosedLine(builder: PathBuilder, dy: Float, dx: Float, x: Float, y: Float) {
        builder.verticalLineToRelative(dy).horizontalLineToRelative(dx).lineTo(x, y).close()
    }

    /**
     * verticalLineToRelative(dy), horizontalLineTo(x), verticalLineToRelative(dy2): ExteriorLink's
     * frame steps out around the gap its arrow passes through and back down to the outer edge.
     */
    @JvmStatic
    fun verticalRelStepThree(builder: PathBuilder, dy: Float, x: Float, dy2: Float) {
        builder.verticalLineToRelative(dy).horizontalLineTo(x).verticalLineToRelative(dy2)
    }

    /** moveTo(x, y), verticalLineToRelative(dy), lineToRelative(dx, lineDy). */
    @JvmStatic
    fun startVertical(x: Float, y: Float, dy: Float, dx: Float, lineDy: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineToRelative(dy).lineToRelative(dx, lineDy)

    /** moveTo(x, y), lineTo(lineX, lineY), verticalLineTo(toY). */
    @JvmStatic
    fun moveLineVertical(x: Float, y: Float, lineX: Float, lineY: Float, toY: Float): PathBuilder =
        PathBuilder().moveTo(x, y).lineTo(lineX, lineY).verticalLineTo(toY)
}

/** horizontalLineTo(x1), verticalLineTo(y1), lineTo(x2, y2). */
fun PathBuilder.lineRectHalf(x1: Float, y1: Float, x2: Float, y2: Float) = VectorPaths.lineRectHalf(this, x1, y1, x2, y2)

/** lineTo(x1, y1), lineTo(x2, y2). */
fun PathBuilder.addLineSegments(x1: Float, y1: Float, x2: Float, y2: Float) {
    lineTo(x1, y1)
    lineTo(x2, y2)
}

/** close, then a new subpath: moveTo(x, y), horizontalLineTo(toX). */
fun PathBuilder.closeMoveHorizontal(x: Float, y: Float, toX: Float) {
    close()
    moveTo(x, y)
    horizontalLineTo(toX)
}

/** horizontalLineTo(x), lineTo(x2, y2), close. */
fun PathBuilder.closedLineTriangle(x: Float, x2: Float, y2: Float) {
    horizontalLineTo(x)
    lineTo(x2, y2)
    close()
}
