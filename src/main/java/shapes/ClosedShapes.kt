package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.StepSegments

/** Axis-aligned runs that close a box, as the map point icons draw their windows. */
object ClosedShapes {
    /** horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2), verticalLineTo(y2), close. */
    @JvmStatic
    fun rectangleClosed(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2).verticalLineTo(y2).close()
    }

    /** horizontalLineTo(x1), verticalLineTo(y), horizontalLineTo(x2). */
    @JvmStatic
    fun horizontalZigzagAbs(builder: PathBuilder, x1: Float, y: Float, x2: Float) =
        StepSegments.horizontalVerticalHorizontal(builder, x1, y, x2)
}
