package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** Closing runs for the icon outlines; every coordinate is absolute. */
object PathClosers {
    /** lineTo(x, y), verticalLineTo(toY), close. */
    @JvmStatic
    fun diagonalCloseDown(builder: PathBuilder, x: Float, y: Float, toY: Float) {
        builder.lineTo(x, y).verticalLineTo(toY).close()
    }
}
