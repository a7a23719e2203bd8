package segments

import androidx.compose.ui.graphics.vector.PathBuilder

/** Steps between the subpaths of the grid icons. */
object SegmentSteps {
    /** verticalLineTo(y), close, moveTo(moveX, moveY), then horizontalLineTo(x). */
    @JvmStatic
    fun appendSteps(builder: PathBuilder, y: Float, moveX: Float, moveY: Float, x: Float) {
        builder.verticalLineTo(y).close().moveTo(moveX, moveY).horizontalLineTo(x)
    }
}
