package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Opens a new PathBuilder at a point; the icons keep appending commands to the builder returned.
 */
object PathStarter {
    /** A builder whose first command is moveTo(x, y). */
    @JvmStatic
    fun start(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    @JvmStatic
    fun startAt(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun startPath(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun newPath(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun moveTo(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun moveToStart(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun startOn(x: Float, y: Float): PathBuilder = start(x, y)
}
