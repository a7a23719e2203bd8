package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.StepSegments

/** Axis-aligned steps of the icon outlines. */
object ShapeSteps {
    /** horizontalLineTo(x1), verticalLineTo(y), horizontalLineTo(x2). */
    @JvmStatic
    fun appendSteps(builder: PathBuilder, x1: Float, y: Float, x2: Float) =
        StepSegments.horizontalVerticalHorizontal(builder, x1, y, x2)

    /** horizontalLineToRelative(dx), lineToRelative(lineDx, lineDy), verticalLineToRelative(dy): the z's top edge, its diagonal and the bottom bar's left side. */
    @JvmStatic
    fun relativeStepDown(builder: PathBuilder, dx: Float, lineDx: Float, lineDy: Float, dy: Float) {
        builder.horizontalLineToRelative(dx).lineToRelative(lineDx, lineDy).verticalLineToRelative(dy)
    }
}
