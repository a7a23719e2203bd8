package iconpathsteps

import androidx.compose.ui.graphics.vector.PathBuilder
import pathshapes.ShapeSteps

/** Pairs of axis-aligned steps. */
object StepRuns {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2). */
    @JvmStatic
    fun horizontalVerticalPairs(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        ShapeSteps.horizontalVerticalSteps(builder, x1, y1, x2, y2)
}
