package segments

import androidx.compose.ui.graphics.vector.PathBuilder

/** Step helpers under the name some icons import from this package. */
object PathSteps {
    /** horizontalLineTo(x1), lineTo(x2, y), horizontalLineTo(x3), as steps.PathSteps does. */
    @JvmStatic
    fun drawHorizontalStep(builder: PathBuilder, x1: Float, x2: Float, x3: Float, y: Float) =
        steps.PathSteps.drawHorizontalStep(builder, x1, x2, x3, y)
}
