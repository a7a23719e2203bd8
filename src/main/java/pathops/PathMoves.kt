package pathops

import androidx.compose.ui.graphics.vector.PathBuilder
import paths.PathShapes
import paths.PathStarter

/** Steps that end one subpath and move on to the next, as the map point icons draw their windows and doors. */
object PathMoves {
    /** A new builder at moveTo(x, y). */
    @JvmStatic
    fun startAt(x: Float, y: Float): PathBuilder = PathStarter.startAt(x, y)

    /** horizontalLineTo(x), verticalLineTo(y), close, then moveTo(nextX, nextY): the last two sides of a box. */
    @JvmStatic
    fun closeBoxAndMove(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) {
        builder.horizontalLineTo(x).verticalLineTo(y).close().moveTo(nextX, nextY)
    }

    /** close, moveTo(moveX, moveY), then horizontalLineTo(x), verticalLineTo(y): the first two sides of a box. */
    @JvmStatic
    fun closeMoveHorizontalVertical(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathShapes.restartStepPath(builder, moveX, moveY, x, y)
}
