package app.icons.paths

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Starts and continues icon outlines made of horizontal and vertical runs; every coordinate is
 * absolute.
 */
object VectorPathShapes {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun traceHVHV(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2).verticalLineTo(y2)
    }

    /** moveTo(x, y), horizontalLineTo(x1), lineTo(x2, y2). */
    @JvmStatic
    fun newPathMoveHLineTo(x: Float, y: Float, x1: Float, x2: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineTo(x1).lineTo(x2, y2)

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1). */
    @JvmStatic
    fun newPathMoveHV(x: Float, y: Float, x1: Float, y1: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineTo(x1).verticalLineTo(y1)
}
