package pathshapes

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.PathSegments

/** Starts and axis-aligned runs of the map point outlines. */
object ShapeStarts {
    /** A new builder at moveTo(x, y), then verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2). */
    @JvmStatic
    fun startWithSteps(x: Float, y: Float, y1: Float, x1: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(y1).horizontalLineTo(x1).verticalLineTo(y2)

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
    @JvmStatic
    fun verticalHorizontalVertical(builder: PathBuilder, y1: Float, x: Float, y2: Float) =
        PathSegments.verticalHorizontalVertical(builder, y1, x, y2)

    /** horizontalLineTo(x1), lineTo(lineX, lineY), horizontalLineTo(x2). */
    @JvmStatic
    fun appendStepsWithLine(builder: PathBuilder, x1: Float, lineX: Float, lineY: Float, x2: Float) {
        builder.horizontalLineTo(x1).lineTo(lineX, lineY).horizontalLineTo(x2)
    }

    /** verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2), horizontalLineTo(x2). */
    @JvmStatic
    fun appendFourSteps(builder: PathBuilder, y1: Float, x1: Float, y2: Float, x2: Float) {
        builder.verticalLineTo(y1).horizontalLineTo(x1).verticalLineTo(y2).horizontalLineTo(x2)
    }

    /** horizontalLineTo(x), lineTo(lineX, lineY), verticalLineTo(toY). */
    @JvmStatic
    fun appendSteps(builder: PathBuilder, x: Float, lineX: Float, lineY: Float, toY: Float) {
        builder.horizontalLineTo(x).lineTo(lineX, lineY).verticalLineTo(toY)
    }
}
