package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.PathMoves

/** Corners where one subpath ends and the next begins. */
object PathCorners {
    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun closeStepPath(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathMoves.closeMoveHorizontalVertical(builder, moveX, moveY, x, y)

    /** lineTo(x, y), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun moveLineTo(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) {
        builder.lineTo(x, y).close().moveTo(nextX, nextY)
    }

    /** verticalLineToRelative(dy), close, moveTo(x, y), horizontalLineToRelative(dx). */
    @JvmStatic
    fun moveCornerTo(builder: PathBuilder, dy: Float, x: Float, y: Float, dx: Float) {
        builder.verticalLineToRelative(dy).close().moveTo(x, y).horizontalLineToRelative(dx)
    }

    /** horizontalLineToRelative(dx), lineTo(x, y), horizontalLineToRelative(dx2). */
    @JvmStatic
    fun cornerStepTo(builder: PathBuilder, dx: Float, x: Float, y: Float, dx2: Float) {
        builder.horizontalLineToRelative(dx).lineTo(x, y).horizontalLineToRelative(dx2)
    }
}
