package segments

import androidx.compose.ui.graphics.vector.PathBuilder

/** Runs of straight lines for the icon outlines; every coordinate is absolute. */
object VectorPaths {
    /** moveTo(x, y), lineTo(lineX, lineY), verticalLineTo(toY). */
    @JvmStatic
    fun startLinePath(x: Float, y: Float, lineX: Float, lineY: Float, toY: Float): PathBuilder =
        PathBuilder().moveTo(x, y).lineTo(lineX, lineY).verticalLineTo(toY)

    /** moveTo(x, y), then horizontalLineTo(toX); the subpath before is left as it is. */
    @JvmStatic
    fun moveHLineTo(builder: PathBuilder, x: Float, y: Float, toX: Float) {
        builder.moveTo(x, y).horizontalLineTo(toX)
    }

    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun lineRectHalf(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2).verticalLineTo(y2)
    }
}
