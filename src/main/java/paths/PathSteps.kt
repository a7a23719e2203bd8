package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** Steps between the cells of the grid icons. */
object PathSteps {
    /** close, moveTo(moveX, moveY), verticalLineTo(y), horizontalLineTo(x). */
    @JvmStatic
    fun appendSteps(builder: PathBuilder, moveX: Float, moveY: Float, y: Float, x: Float) {
        builder.close().moveTo(moveX, moveY).verticalLineTo(y).horizontalLineTo(x)
    }
}
