package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** The closing run of PathClosers under the name some icons import. */
object VectorPathsKt {
    /** lineTo(x, y), verticalLineTo(toY), close. */
    @JvmStatic
    fun diagonalCloseDown(builder: PathBuilder, x: Float, y: Float, toY: Float) = PathClosers.diagonalCloseDown(builder, x, y, toY)
}
