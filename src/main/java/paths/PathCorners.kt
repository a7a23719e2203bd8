package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.PathMoves

/** Corners where one subpath ends and the next begins. */
object PathCorners {
    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun closeStepPath(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathMoves.closeMoveHorizontalVertical(builder, moveX, moveY, x, y)
}
