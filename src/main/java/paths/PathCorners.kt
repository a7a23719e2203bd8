package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.PathMoves

/** Corners where one subpath ends and the next begins. */
object PathCorners {
    /** close, moveTo(moveX, moveY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun closeStepPath(builder: PathBuilder, moveX: Float, moveY: Float, x: Float, y: Float) =
        PathMoves.closeMoveHorizontalVertical(builder, moveX, moveY, x, y)

    /** horizontalLineToRelative(dx), lineTo(x, y), horizontalLineToRelative(dx2). */
    @JvmStatic
    fun cornerStepTo(builder: PathBuilder, dx: Float, x: Float, y: Float, dx2: Float) {
        builder.horizontalLineToRelative(dx).lineTo(x, y).horizontalLineToRelative(dx2)
    }
}
