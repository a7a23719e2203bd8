package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.StepSegments

/** Axis-aligned runs of the icon outlines. */
object ShapeSegments {
    /** horizontalLineTo(x1), verticalLineTo(y), horizontalLineTo(x2). */
    @JvmStatic
    fun horizontalVerticalHorizontal(builder: PathBuilder, x1: Float, y: Float, x2: Float) =
        StepSegments.horizontalVerticalHorizontal(builder, x1, y, x2)
}
