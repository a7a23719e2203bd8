package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** The restart helpers of PathShapes under the name some icons import. */
object PathRestarts {
    /** verticalLineTo(y), close, moveTo(x, nextY). */
    @JvmStatic
    fun restartVerticalClose(builder: PathBuilder, y: Float, x: Float, nextY: Float) =
        PathShapes.restartVerticalClose(builder, y, x, nextY)

    /** Same as PathShapes.restartStepPath; the name some icons call it by. */
    @JvmStatic
    fun restartStepPath(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float): Unit = paths.PathShapes.restartStepPath(builder, v1, v2, v3, v4)
}
