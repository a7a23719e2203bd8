package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Builders for the axis-aligned runs of the icon outlines; every coordinate is absolute.
 */
object PathShapes {
    /** moveTo(x, y), then horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2). */
    @JvmStatic
    fun buildStepUp(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2)

    /** moveTo(x, y), then verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2). */
    @JvmStatic
    fun buildZigzagPath(x: Float, y: Float, y1: Float, x1: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(y1).horizontalLineTo(x1).verticalLineTo(y2)

    /** verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2), horizontalLineTo(x2). */
    @JvmStatic
    fun drawZigzagRight(builder: PathBuilder, y1: Float, x1: Float, y2: Float, x2: Float) {
        builder.verticalLineTo(y1).horizontalLineTo(x1).verticalLineTo(y2).horizontalLineTo(x2)
    }

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
    @JvmStatic
    fun drawZigzagDown(builder: PathBuilder, y1: Float, x: Float, y2: Float) {
        builder.verticalLineTo(y1).horizontalLineTo(x).verticalLineTo(y2)
    }

    /** moveTo(x, y), verticalLineTo(y1), horizontalLineTo(x1). */
    @JvmStatic
    fun buildCornerDown(x: Float, y: Float, y1: Float, x1: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(y1).horizontalLineTo(x1)
}
