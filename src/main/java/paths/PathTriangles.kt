package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/** Triangle helpers under the name some icons import from this package. */
object PathTriangles {
    /** lineTo(x1, y1), lineTo(x2, y2), close: the second point is the subpath start. */
    @JvmStatic
    fun addDiagonalTriangle(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        IconPathsSecondary.addDiagonalTriangle(builder, x1, y1, x2, y2)
}
