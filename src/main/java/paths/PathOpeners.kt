package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** Opens a new path. */
object PathOpeners {
    /** A new builder at moveTo(x, y), then verticalLineTo(toY). */
    @JvmStatic
    fun moveVertical(x: Float, y: Float, toY: Float): PathBuilder = PathBuilder().moveTo(x, y).verticalLineTo(toY)
}
