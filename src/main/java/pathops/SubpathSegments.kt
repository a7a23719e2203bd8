package pathops

import androidx.compose.ui.graphics.vector.PathBuilder

/** Steps that close one subpath and start the next. */
object SubpathSegments {
    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun closeMoveHorizontalVertical(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathMoves.closeMoveHorizontalVertical(builder, moveX, moveY, x, y)

    /** verticalLineTo(y), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun closeAndMoveTo(builder: PathBuilder, y: Float, nextX: Float, nextY: Float) {
        builder.verticalLineTo(y).close().moveTo(nextX, nextY)
    }
}
