package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** The restart helpers of PathShapes under the name some icons import. */
object PathRestarts {
    /** verticalLineTo(y), close, moveTo(x, nextY). */
    @JvmStatic
    fun restartVerticalClose(builder: PathBuilder, y: Float, x: Float, nextY: Float) =
        PathShapes.restartVerticalClose(builder, y, x, nextY)

    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun restartStepPath(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        pathops.PathMoves.closeMoveHorizontalVertical(builder, moveX, moveY, x, y)
}
