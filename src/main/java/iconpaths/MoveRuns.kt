package iconpaths

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.PathMoves
import paths.PathStarter

/** Steps that end one subpath and move on to the next. */
object MoveRuns {
    /** A new builder at moveTo(x, y). */
    @JvmStatic
    fun startAt(x: Float, y: Float): PathBuilder = PathStarter.startAt(x, y)

    /** lineTo(x, y), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun lineCloseMove(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) {
        builder.lineTo(x, y).close().moveTo(nextX, nextY)
    }

    /** horizontalLineTo(x), verticalLineTo(y), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun horizontalVerticalCloseMove(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        PathMoves.closeBoxAndMove(builder, x, y, nextX, nextY)

    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun closeMoveHorizontalVertical(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathMoves.closeMoveHorizontalVertical(builder, moveX, moveY, x, y)
}
