package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** Steps between the cells of the grid icons. */
object PathSteps {
    /** close, moveTo(moveX, moveY), verticalLineTo(y), horizontalLineTo(x). */
    @JvmStatic
    fun appendSteps(builder: PathBuilder, moveX: Float, moveY: Float, y: Float, x: Float) {
        builder.close().moveTo(moveX, moveY).verticalLineTo(y).horizontalLineTo(x)
    }

    /** lineTo(lineX, lineY), horizontalLineTo(x), verticalLineTo(y). */
    @JvmStatic
    fun addDiagonalStep(builder: PathBuilder, lineX: Float, lineY: Float, x: Float, y: Float) {
        builder.lineTo(lineX, lineY).horizontalLineTo(x).verticalLineTo(y)
    }
}
