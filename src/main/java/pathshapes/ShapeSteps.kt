package pathshapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** Axis-aligned steps. */
object ShapeSteps {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun horizontalVerticalSteps(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2).verticalLineTo(y2)
    }
}
