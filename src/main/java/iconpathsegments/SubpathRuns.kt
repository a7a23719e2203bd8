package iconpathsegments

import androidx.compose.ui.graphics.vector.PathBuilder

/** Runs across the end of one subpath and the start of the next. */
object SubpathRuns {
    /** verticalLineTo(y), close, moveTo(moveX, moveY), then verticalLineTo(toY). */
    @JvmStatic
    fun verticalCloseMoveVertical(builder: PathBuilder, y: Float, moveX: Float, moveY: Float, toY: Float) {
        builder.verticalLineTo(y).close().moveTo(moveX, moveY).verticalLineTo(toY)
    }

    /** verticalLineTo(y), horizontalLineTo(x), lineTo(lineX, lineY). */
    @JvmStatic
    fun verticalHorizontalLine(builder: PathBuilder, y: Float, x: Float, lineX: Float, lineY: Float) {
        builder.verticalLineTo(y).horizontalLineTo(x).lineTo(lineX, lineY)
    }
}
