package pathshapes

import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.paths.VectorPathShapes

/** Axis-aligned steps. */
object ShapeSteps {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun horizontalVerticalSteps(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        VectorPathShapes.traceHVHV(builder, x1, y1, x2, y2)
}
