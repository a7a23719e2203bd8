package steps

import androidx.compose.ui.graphics.vector.PathBuilder

/** Step helpers of the bike icons; every coordinate is absolute. */
object PathSteps {
    /**
     * horizontalLineTo(x1), lineTo(x2, y), horizontalLineTo(x3): two horizontal edges joined by a
     * slanted one, as under the trainer wheel of BikeIndoor.
     */
    @JvmStatic
    fun drawHorizontalStep(builder: PathBuilder, x1: Float, x2: Float, x3: Float, y: Float) {
        builder.horizontalLineTo(x1).lineTo(x2, y).horizontalLineTo(x3)
    }
}
