package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** Joins one subpath of an icon outline to the next. */
object PathJoins {
    /** verticalLineTo(y), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun appendJoin(builder: PathBuilder, y: Float, nextX: Float, nextY: Float) {
        builder.verticalLineTo(y).close().moveTo(nextX, nextY)
    }
}
