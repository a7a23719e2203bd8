package gdsicons.path.segments

import androidx.compose.ui.graphics.vector.PathBuilder

/** The line runs of segments.VectorPaths under the name some icons import. */
object VectorPaths {
    @JvmStatic
    fun startLinePath(x: Float, y: Float, lineX: Float, lineY: Float, toY: Float): PathBuilder =
        segments.VectorPaths.startLinePath(x, y, lineX, lineY, toY)

    @JvmStatic
    fun lineRectHalf(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) =
        segments.VectorPaths.lineRectHalf(builder, x1, y1, x2, y2)
}
