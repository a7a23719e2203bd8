package iconpaths

import androidx.compose.ui.graphics.vector.PathBuilder

/** A line followed by axis-aligned runs. */
object LineRuns {
    /** lineTo(x, y), horizontalLineTo(toX), verticalLineTo(toY). */
    @JvmStatic
    fun lineHorizontalVertical(builder: PathBuilder, x: Float, y: Float, toX: Float, toY: Float) {
        builder.lineTo(x, y).horizontalLineTo(toX).verticalLineTo(toY)
    }
}
