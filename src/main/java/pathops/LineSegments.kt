package pathops

import androidx.compose.ui.graphics.vector.PathBuilder

/** Straight lines that end a subpath. */
object LineSegments {
    /** lineTo(x1, y1), lineTo(x2, y2), close. */
    @JvmStatic
    fun twoLinesAndClose(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.lineTo(x1, y1).lineTo(x2, y2).close()
    }
}
