package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** The closing run of PathClosers under the name some icons import. */
object VectorPathsKt {
    /** lineTo(x, y), verticalLineTo(toY), close. */
    @JvmStatic
    fun diagonalCloseDown(builder: PathBuilder, x: Float, y: Float, toY: Float) = PathClosers.diagonalCloseDown(builder, x, y, toY)

    /** Same as VectorPathShapes.addRelativeSegments; the name some icons call it by. */
    @JvmStatic
    fun addRelativeSegments(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float): Unit = app.icons.paths.VectorPathShapes.addRelativeSegments(builder, v1, v2, v3, v4)

    /** Same as VectorPaths.lineRectHalf; the name some icons call it by. */
    @JvmStatic
    fun lineRectHalf(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float): Unit = segments.VectorPaths.lineRectHalf(builder, v1, v2, v3, v4)
}
