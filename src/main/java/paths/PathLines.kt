package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** Lines that end one cell of the grid icons and start the next. */
object PathLines {
    /** verticalLineTo(y), horizontalLineTo(x), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun appendLines(builder: PathBuilder, y: Float, x: Float, nextX: Float, nextY: Float) {
        builder.verticalLineTo(y).horizontalLineTo(x).close().moveTo(nextX, nextY)
    }

    /** lineTo(x, y), close, then moveTo(nextX, nextY). */
    @JvmStatic
    fun appendLineSteps(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        PathStarter.closeAndMoveTo(builder, x, y, nextX, nextY)
}
