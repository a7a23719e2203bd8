package paths

import androidx.compose.ui.graphics.vector.PathBuilder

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
}
