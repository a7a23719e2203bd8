package pathlines

import androidx.compose.ui.graphics.vector.PathBuilder
import pathshapes.ShapeSteps

/** Axis-aligned steps. */
object LineSteps {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun horizontalVerticalSteps(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        ShapeSteps.horizontalVerticalSteps(builder, x1, y1, x2, y2)

    /** A new builder at moveTo(x, y), then verticalLineTo(toY), lineTo(lineX, lineY). */
    @JvmStatic
    fun startWithLines(x: Float, y: Float, toY: Float, lineX: Float, lineY: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(toY).lineTo(lineX, lineY)
}
